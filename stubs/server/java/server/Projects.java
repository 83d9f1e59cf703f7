package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/** The project paths that compute something: ending and restoring projects, subcontract edits sent as "params", shifts. */
public class Projects {

    /** Ends the project (or the one subcontract when subProjectId is sent): its state becomes 03 (ended). */
    public static JsonObject endProject(Request req) {
        return setState(req, "03");
    }

    /** Puts an ended project back to 01 (ongoing). */
    public static JsonObject cancelEnd(Request req) {
        return setState(req, "01");
    }

    private static JsonObject setState(Request req, String state) {
        int n = 0;
        synchronized (Store.class) {
            for (JsonObject r : Store.list("project")) {
                if (matches(r, "projectId", req) && matches(r, "subProjectId", req)) {
                    r.addProperty("projectState", state);
                    r.addProperty("projectStatus", state);
                    n++;
                }
            }
        }
        if (n == 0) {
            throw new StubServer.Refused(0, "工程不存在");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("endCount", 0);
        return entry;
    }

    /** A subcontract's scope or amount (whichever is not empty), sent as one JSON text in "params". */
    public static JsonObject scopeOrMoney(Request req) {
        JsonObject p = JsonParser.parseString(req.str("params")).getAsJsonObject();
        JsonObject r = Store.first("project", "projectId", p.get("projectId").getAsString());
        if (r == null) {
            throw new StubServer.Refused(0, "工程不存在");
        }
        if (!p.get("projectSocpe").getAsString().isEmpty()) {
            r.addProperty("projectScope", p.get("projectSocpe").getAsString());
        }
        if (!p.get("projectPay").getAsString().isEmpty()) {
            r.addProperty("projectPay", p.get("projectPay").getAsString());
        }
        return new JsonObject();
    }

    /** A shift sent as "params": stored (or replaced, by shiftsId) with its periods as shiftsDependence text. */
    public static JsonObject insertShift(Request req) {
        JsonObject p = JsonParser.parseString(req.str("params")).getAsJsonObject();
        JsonObject shift = Store.first("shift", "shiftsId", req.str("shiftsId"));
        if (shift == null) {
            shift = Store.add("shift", new JsonObject());
            shift.addProperty("shiftsId", Store.newId());
        }
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().equals("detailList")) {
                shift.add(e.getKey(), e.getValue());
            }
        }
        shift.addProperty("shiftsDependence", String.valueOf(p.get("detailList")));
        return new JsonObject();
    }

    /** The project's payroll bank: opera 0 binds the bank of bankId (from the bank list), 1 unbinds it. */
    public static JsonObject bindBank(Request req) {
        synchronized (Store.class) {
            Store.list("bank").removeIf(r -> r.has("projectId") && r.get("projectId").getAsString().equals(req.str("projectId")));
            if (req.str("opera").equals("0")) {
                JsonObject bank = Store.first("bankList", "bankId", req.str("bankId"));
                if (bank == null) {
                    throw new StubServer.Refused(0, "银行不存在");
                }
                JsonObject r = bank.deepCopy();
                r.addProperty("projectId", req.str("projectId"));
                Store.add("bank", r);
            }
        }
        return new JsonObject();
    }

    private static boolean matches(JsonObject r, String field, Request req) {
        return req.str(field).isEmpty() || (r.has(field) && r.get(field).getAsString().equals(req.str(field)));
    }
}
