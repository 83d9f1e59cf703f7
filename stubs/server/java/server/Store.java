package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/** The stand-in's state: records (JSON objects) by collection, first filled from seed*.json. */
public class Store {
    /** Fields that the app's request signing adds to every request: never stored, never a filter. */
    static final Set<String> SIGNING = new HashSet<>(Arrays.asList("device", "oemType", "deviceType", "userId",
            "roleId", "accountId", "isTopGroups", "roles", "timestamp", "tokenSign", "bindId", "loginUrl",
            "deviceInfo", "pageId", "pageSize", "currPage", "currentPage", "pageNum", "pageNo"));

    private static final Map<String, List<JsonObject>> DATA = new LinkedHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(10000);

    static synchronized void load(File dir) {
        File[] files = dir.listFiles((d, n) -> n.startsWith("seed") && n.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> c : seed.entrySet()) {
                    for (JsonElement r : c.getValue().getAsJsonArray()) {
                        list(c.getKey()).add(r.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Back to the seed files' records alone. */
    public static synchronized void reset() {
        DATA.clear();
        load(StubServer.dir());
    }

    /** The records of a collection (live list: hold the Store's lock to change it). */
    public static synchronized List<JsonObject> list(String collection) {
        return DATA.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The first record whose field equals value, or null. */
    public static synchronized JsonObject first(String collection, String field, String value) {
        for (JsonObject r : list(collection)) {
            if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** Whether a stored record holds this text in a value. */
    static synchronized boolean names(String text) {
        return DATA.toString().contains(text);
    }

    public static synchronized JsonObject add(String collection, JsonObject record) {
        list(collection).add(record);
        return record;
    }

    public static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    /** The request's own fields (signing left out), as a record to store. */
    public static JsonObject fields(Request req) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            if (!SIGNING.contains(e.getKey())) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    /** The records whose fields equal each of the request's own fields that they hold. */
    public static synchronized List<JsonObject> query(String collection, Request req) {
        JsonObject wanted = fields(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(collection)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> w : wanted.entrySet()) {
                JsonElement v = w.getValue();
                if (!r.has(w.getKey()) || !v.isJsonPrimitive() || v.getAsString().isEmpty()) {
                    continue;
                }
                JsonElement have = r.get(w.getKey());
                if (have.isJsonNull() || !have.isJsonPrimitive() || !have.getAsString().equals(v.getAsString())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(r);
            }
        }
        String size = req.str("pageSize");
        String page = !req.str("currPage").isEmpty() ? req.str("currPage")
                : !req.str("currentPage").isEmpty() ? req.str("currentPage") : req.str("pageNum");
        if (!size.isEmpty() && !page.isEmpty()) {
            int n = Integer.parseInt(size);
            int from = Math.min(out.size(), (Integer.parseInt(page) - 1) * n);
            out = new ArrayList<>(out.subList(Math.max(0, from), Math.min(out.size(), from + n)));
        }
        return out;
    }

    /**
     * The table's plain operations: list (entry.result, or entry.[key], = matching records), one (entry.result = the first),
     * fields (the first one's fields in entry itself), account (entry.result = a list field of the signed-in account, [] if absent),
     * insert (stores the request's fields, key gets a new id
     * unless sent), update (merges them into the record with the request's key), delete, ok (nothing stored).
     */
    static synchronized JsonObject operate(String op, String collection, String key, Request req) {
        JsonObject entry = new JsonObject();
        switch (op) {
            case "list": {
                JsonArray a = new JsonArray();
                query(collection, req).forEach(a::add);
                entry.add(key != null ? key : "result", a);
                entry.addProperty("total", a.size());
                return entry;
            }
            case "one": {
                List<JsonObject> found = query(collection, req);
                entry.add("result", found.isEmpty() ? new JsonObject() : found.get(0).deepCopy());
                return entry;
            }
            case "fields": {
                List<JsonObject> found = query(collection, req);
                if (!found.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : found.get(0).entrySet()) {
                        entry.add(e.getKey(), e.getValue());
                    }
                }
                return entry;
            }
            case "insert": {
                JsonObject r = fields(req);
                if (key != null && req.str(key).isEmpty()) {
                    r.addProperty(key, newId());
                }
                list(collection).add(r);
                if (key != null) {
                    entry.add("result", r.get(key));
                }
                return entry;
            }
            case "update": {
                JsonObject r = first(collection, key, req.str(key));
                if (r == null) {
                    throw new StubServer.Refused(0, "记录不存在");
                }
                for (Map.Entry<String, JsonElement> e : fields(req).entrySet()) {
                    r.add(e.getKey(), e.getValue());
                }
                return entry;
            }
            case "delete": {
                JsonObject r = first(collection, key, req.str(key));
                if (r == null) {
                    throw new StubServer.Refused(0, "记录不存在");
                }
                list(collection).remove(r);
                return entry;
            }
            case "account":
                entry.add("result", req.account().has(collection) ? req.account().get(collection) : new JsonArray());
                return entry;
            case "ok":
                return entry;
            default:
                throw new IllegalStateException("unknown operation " + op);
        }
    }
}
