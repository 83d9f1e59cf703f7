package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: the JDK's HTTP server on port 80 for the placeholder hosts
 * that the code names (stubs/server/hosts maps them to this machine). Every path goes through one table,
 * routes*.txt beside this folder: a line "path op collection [key]" answers from the in-memory {@link Store}
 * (seeded from seed*.json), and op "call" names a static method "Class.method(Request)" where the path computes
 * something. Answers are in the app's envelope: {"respCode":1,"entry":{"respMsg":..., "result":...}}.
 */
public class StubServer {
    public static final int PORT = 80;
    public static final String PREFIX = "/gomeet/webapi/";

    private static HttpServer http;
    private static final Map<String, String[]> ROUTES = new HashMap<>();

    /** Starts the server once per JVM; waits while another run on this machine holds the port. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        File dir = dir();
        Store.load(dir);
        loadRoutes(dir);
        long giveUp = System.currentTimeMillis() + 15 * 60 * 1000L;
        while (true) {
            try {
                // the address that the hosts file (-Djdk.net.hosts.file) gives the app's server names
                http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("server.example"), PORT), 50);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > giveUp) {
                    throw new IllegalStateException("port " + PORT + " stays busy", e);
                }
                sleep(500);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    static File dir() {
        String d = System.getProperty("stub.server.dir");
        return new File(d != null ? d : "stubs/server");
    }

    private static void loadRoutes(File dir) {
        File[] files = dir.listFiles((d, n) -> n.startsWith("routes") && n.endsWith(".txt"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            try {
                for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] parts = line.split("\\s+");
                    String[] rest = new String[parts.length - 1];
                    System.arraycopy(parts, 1, rest, 0, rest.length);
                    if (ROUTES.put(parts[0], rest) != null) {
                        // one answer per path: a second route file must not override the first by load order
                        throw new IllegalStateException("path routed twice (again in " + f.getName() + "): " + parts[0]);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String answer;
        int status = 200;
        try {
            Request req = parse(ex);
            String[] route = ROUTES.get(req.path);
            byte[] picture = route == null ? SmartSite.picture(req.path) : null;
            if (picture != null) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, picture.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(picture);
                }
                return;
            } else if (route == null) {
                status = 404;
                answer = "no such path: " + req.path;
            } else {
                JsonObject entry;
                // one answer at a time: the paths read and write the same store
                synchronized (Store.class) {
                    entry = answer(route, req);
                }
                // a path whose success has a code of its own names it in the entry
                JsonElement code = entry.remove("respCode");
                answer = envelope(code != null ? code.getAsInt() : 1, entry).toString();
            }
        } catch (Refused r) {
            JsonObject entry = new JsonObject();
            entry.addProperty("respMsg", r.getMessage());
            answer = envelope(r.code, entry).toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json;charset=UTF-8" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An answer's entry holding one value under the key (most paths answer their data under "result"). */
    static JsonObject entry(String key, JsonElement value) {
        JsonObject entry = new JsonObject();
        entry.add(key, value);
        return entry;
    }

    static JsonObject envelope(int code, JsonObject entry) {
        if (!entry.has("respMsg")) {
            entry.addProperty("respMsg", code == 1 ? "成功" : "失败");
        }
        JsonObject o = new JsonObject();
        o.addProperty("respCode", code);
        o.add("entry", entry);
        return o;
    }

    private static JsonObject answer(String[] route, Request req) {
        String op = route[0];
        if (op.equals("call")) {
            return call(route[1], req);
        }
        String collection = route.length > 1 ? route[1] : null;
        String key = route.length > 2 ? route[2] : null;
        return Store.operate(op, collection, key, req);
    }

    private static JsonObject call(String target, Request req) {
        int dot = target.lastIndexOf('.');
        try {
            Class<?> c = Class.forName("server." + target.substring(0, dot));
            Method m = c.getMethod(target.substring(dot + 1), Request.class);
            return (JsonObject) m.invoke(null, req);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(target, e);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        String uriPath = ex.getRequestURI().getPath();
        int at = uriPath.indexOf(PREFIX);
        String path = at >= 0 ? uriPath.substring(at + PREFIX.length()) : uriPath.replaceFirst("^/", "");
        Request req = new Request(path);
        readForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/")) {
            Multipart.read(type, body, req);
        } else if (text.trim().startsWith("{")) {
            JsonElement json = JsonParser.parseString(text);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                req.params.add(e.getKey(), e.getValue());
            }
        } else if (text.trim().startsWith("[")) {
            req.params.add("list", JsonParser.parseString(text));
        } else {
            readForm(text, req.params);
        }
        return req;
    }

    static void readForm(String form, JsonObject into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A refusal: answered with this respCode and respMsg. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
