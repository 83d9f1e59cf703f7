package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The project paths that compute something: the detail with its rights and platforms, ending and restoring projects,
 * subcontract edits sent as "params", shifts.
 */
public class Projects {

    /** The project's detail: may the signed-in account modify it (it is the project's contractor), and its platforms. */
    public static JsonObject detail(Request req) {
        JsonObject entry = Store.operate("one", "project", null, req);
        JsonObject r = entry.getAsJsonObject("result");
        r.addProperty("isAllowModify", req.str("userId").equals(r.has("subcontractorId") ? r.get("subcontractorId").getAsString() : "") ? "1" : "0");
        entry.add("joinCity", joinCities(req.str("projectId")));
        return entry;
    }

    /** The codes of the project's functions open to the signed-in account: the account's own, and the project's. */
    public static JsonObject authCodes(Request req) {
        JsonArray codes = req.account().has("resCodes") ? req.account().getAsJsonArray("resCodes").deepCopy() : new JsonArray();
        for (JsonObject r : Store.query("projectAuth", req)) {
            codes.add(r.get("resCode"));
        }
        JsonObject entry = new JsonObject();
        entry.add("result", codes);
        return entry;
    }

    /** The platforms the project joins: "json" holds the codes to add (addCity) and to drop (deleteCity). */
    public static JsonObject joinCity(Request req) {
        JsonObject p = JsonParser.parseString(req.str("json")).getAsJsonObject();
        synchronized (Store.class) {
            for (JsonElement code : p.getAsJsonArray("deleteCity")) {
                Store.list("projectPlatform").removeIf(r -> r.get("projectId").getAsString().equals(req.str("projectId"))
                        && r.get("joinCity").getAsString().equals(code.getAsString()));
            }
            for (JsonElement code : p.getAsJsonArray("addCity")) {
                JsonObject platform = Store.first("platform", "joinCity", code.getAsString());
                if (platform == null) {
                    throw new StubServer.Refused(0, "平台不存在");
                }
                JsonObject r = platform.deepCopy();
                r.addProperty("projectId", req.str("projectId"));
                r.addProperty("automatic", 0);
                Store.add("projectPlatform", r);
            }
        }
        return new JsonObject();
    }

    private static JsonArray joinCities(String projectId) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("projectPlatform")) {
            if (r.get("projectId").getAsString().equals(projectId)) {
                a.add(r.get("joinCity"));
            }
        }
        return a;
    }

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
