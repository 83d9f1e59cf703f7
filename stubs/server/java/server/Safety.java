package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The safety, quality and evaluation paths that compute something: alarm handling and audit states, records with
 * uploaded photos or videos (stored as file addresses), patrol filters, side-station steps and their counts.
 */
public class Safety {

    static final String[] ALARM_STATES = {"待处理", "待审核", "已完成", "审核驳回"};

    // ---- alarms (smartSite/foundation): status -1 unconfirmed, 0 to handle, 1 to audit, 2 done, 3 refused

    /** The project's alarms of one kind: to handle (disposeType 1: -1, 0, 3) or to audit (disposeType 2: 1). */
    public static JsonObject warnList(Request req) {
        List<String> states = "2".equals(req.str("disposeType")) ? Arrays.asList("1") : Arrays.asList("-1", "0", "3");
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("foundationWarn")) {
            if (str(r, "projectId").equals(req.str("projectId")) && str(r, "machineType").equals(req.str("machineType"))
                    && states.contains(str(r, "status"))) {
                JsonObject row = r.deepCopy();
                int s = r.get("status").getAsInt();
                row.addProperty("disposeStatus", s < 0 ? "待确认" : ALARM_STATES[s]);
                a.add(row);
            }
        }
        return result(a);
    }

    /** An unconfirmed alarm confirmed as real (auditingStatus 0) or false (1): either way it is then handled. */
    public static JsonObject falsePositives(Request req) {
        JsonObject r = find("foundationWarn", "disposeId", req.str("disposeId"));
        r.addProperty("status", 0);
        r.addProperty("falsePositives", req.str("auditingStatus"));
        return new JsonObject();
    }

    /** The alarm with what this account may do: handle it (to handle or refused) or audit it (to audit). */
    public static JsonObject warnDetail(Request req) {
        JsonObject r = find("foundationWarn", "disposeId", req.str("disposeId")).deepCopy();
        int s = r.get("status").getAsInt();
        r.addProperty("disposeStatus", s);
        r.addProperty("allowDispose", s == 0 || s == 3 ? 1 : 0);
        r.addProperty("allowApply", s == 1 ? 1 : 0);
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        return entry;
    }

    /** How the alarm was handled, with its photos: it goes to audit. */
    public static JsonObject disposeWarm(Request req) {
        JsonObject r = find("foundationWarn", "disposeId", req.str("disposeId"));
        r.addProperty("treatmentProcess", req.str("treatmentProcess"));
        r.add("picList", files(req.params.get("picList"), "alarm/" + str(r, "disposeId")));
        r.addProperty("disposeTime", Attend.now());
        r.addProperty("status", 1);
        return new JsonObject();
    }

    /** The audit: passed (auditingStatus 1) or refused (0), to be handled again. */
    public static JsonObject auditDispose(Request req) {
        JsonObject r = find("foundationWarn", "disposeId", req.str("disposeId"));
        r.addProperty("status", "1".equals(req.str("auditingStatus")) ? 2 : 3);
        return new JsonObject();
    }

    // ---- records with uploads

    /** A new safety training (its photo stored as a file address); its id in entry.trainId. */
    public static JsonObject insertTrain(Request req) {
        JsonObject r = record(req, "safetyTrain", "trainId");
        JsonObject entry = new JsonObject();
        entry.add("trainId", r.get("trainId"));
        return entry;
    }

    /** The training's video, sent after the training itself. */
    public static JsonObject trainVideo(Request req) {
        find("safetyTrain", "trainId", req.str("trainId")).add("video", files(req.params.get("video"), "train/" + req.str("trainId")));
        return new JsonObject();
    }

    /** A hidden hazard reported by this account, at a place of the project; its id in entry.result. */
    public static JsonObject uploadRisk(Request req) {
        JsonObject r = record(req, "risk", "riskId");
        JsonObject place = Store.first("riskPosition", "positionCode", req.str("riskPositionCode"));
        r.addProperty("riskPositionValue", place == null ? "" : str(place, "positionName"));
        r.addProperty("uploadUserName", str(req.account(), "name"));
        r.addProperty("riskStatus", "待整改");
        r.addProperty("createTime", Attend.now());
        JsonObject entry = new JsonObject();
        entry.add("result", r.get("riskId"));
        return entry;
    }

    public static JsonObject riskVideo(Request req) {
        find("risk", "riskId", req.str("riskId")).add("video", files(req.params.get("video"), "risk/" + req.str("riskId")));
        return new JsonObject();
    }

    // ---- patrols

    /** The project's patrols; patrolState 10 is every patrol already due (all but the pending, 0). */
    public static JsonObject patrolList(Request req) {
        String state = req.str("patrolState");
        req.params.remove("patrolState");
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.query("patrol", req)) {
            if (state.isEmpty() || state.equals(str(r, "patrolState")) || "10".equals(state) && !"0".equals(str(r, "patrolState"))) {
                a.add(r);
            }
        }
        return result(a);
    }

    // ---- helpers

    /** Stores the request's fields as a new record of the collection, uploads (Base64 text) as file addresses. */
    static JsonObject record(Request req, String collection, String key) {
        JsonObject r = Store.fields(req);
        r.addProperty(key, Store.newId());
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            if (isUpload(e.getValue())) {
                r.add(e.getKey(), files(e.getValue(), collection + "/" + r.get(key).getAsString() + "-" + e.getKey()));
            }
        }
        Store.add(collection, r);
        return r;
    }

    static boolean isUpload(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().length() > 512 || e.isJsonArray() && e.getAsJsonArray().size() > 0 && isUpload(e.getAsJsonArray().get(0));
    }

    /** An upload (one Base64 text or a list of them) as the address(es) the files would have. */
    static JsonElement files(JsonElement sent, String name) {
        if (sent == null || sent.isJsonNull()) {
            return new JsonArray();
        }
        if (!sent.isJsonArray()) {
            return new com.google.gson.JsonPrimitive("https://files.example/" + name + ".jpg");
        }
        JsonArray a = new JsonArray();
        for (int i = 0; i < sent.getAsJsonArray().size(); i++) {
            a.add("https://files.example/" + name + "-" + i + ".jpg");
        }
        return a;
    }

    static JsonObject find(String collection, String key, String value) {
        JsonObject r = Store.first(collection, key, value);
        if (r == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        return r;
    }

    static JsonObject result(JsonElement a) {
        JsonObject entry = new JsonObject();
        entry.add("result", a);
        return entry;
    }

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }
}
