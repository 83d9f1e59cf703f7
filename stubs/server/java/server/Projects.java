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

    /** The detail of the subcontract's project, whatever its state: may the signed-in account modify it (it is the project's contractor), and its platforms. */
    public static JsonObject detail(Request req) {
        JsonObject found = Store.first("project", "subProjectId", req.str("subProjectId"));
        JsonObject r = found == null ? new JsonObject() : found.deepCopy();
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        r.addProperty("isAllowModify", req.str("userId").equals(r.has("subcontractorId") ? r.get("subcontractorId").getAsString() : "") ? "1" : "0");
        entry.add("joinCity", joinCities(r.has("projectId") ? r.get("projectId").getAsString() : ""));
        return entry;
    }

    /** queryCostKanBanV4 / queryCostKanBoard/v2: the cost board's projects, and their sums as entry.total. */
    public static JsonObject costBoard(Request req) {
        JsonObject entry = Store.operate("list", "costProject", null, req);
        JsonObject total = new JsonObject();
        for (String field : new String[]{"needPay", "alreadyPay", "toBePay"}) {
            double sum = 0;
            for (JsonElement r : entry.getAsJsonArray("result")) {
                sum += r.getAsJsonObject().get(field).getAsDouble();
            }
            total.addProperty(field, sum);
        }
        entry.add("total", total);
        return entry;
    }

    /** The project's fields for its edit screen, as entry.projectInfo. */
    public static JsonObject editDetail(Request req) {
        JsonObject entry = new JsonObject();
        entry.add("projectInfo", Store.operate("one", "project", null, req).get("result"));
        return entry;
    }

    /** A bound machine: bindType 1 unbinds it, otherwise its fields are changed. */
    public static JsonObject machine(Request req) {
        JsonObject r = null;
        for (JsonObject m : Store.list("machine")) {
            if (m.get("projectId").getAsString().equals(req.str("projectId")) && m.get("deviceSerialNo").getAsString().equals(req.str("deviceSerialNo"))) {
                r = m;
            }
        }
        if (r == null) {
            throw new StubServer.Refused(0, "设备未绑定");
        }
        if (req.str("bindType").equals("1")) {
            Store.list("machine").remove(r);
        } else {
            for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
                if (!e.getKey().equals("bindType")) {
                    r.add(e.getKey(), e.getValue());
                }
            }
        }
        return new JsonObject();
    }

    /** A request to take on (承接) the subcontract of the scanned code: waits for its contractor's approval. */
    public static JsonObject applyContract(Request req) {
        return apply(req, "1");
    }

    /** A request to supervise (监督) the scanned subcontract: waits for its contractor's approval. */
    public static JsonObject applyMonitor(Request req) {
        return apply(req, "2");
    }

    private static JsonObject apply(Request req, String undertakeMonitor) {
        JsonObject project = Store.first("project", "subProjectId", req.str("subProjectId"));
        if (project == null) {
            throw new StubServer.Refused(0, "工程不存在");
        }
        JsonObject applicant = req.account();
        JsonObject r = new JsonObject();
        r.addProperty("subProjectId", Store.newId());
        r.addProperty("parentSubProjectId", req.str("subProjectId"));
        r.add("projectId", project.get("projectId"));
        r.add("projectName", project.get("projectName"));
        r.addProperty("subcontractorId", req.str("subcontractorId"));
        r.add("childSubcontractorId", applicant.get("userId"));
        r.add("contractName", applicant.get("name"));
        r.addProperty("contractPhone", applicant.get("username").getAsString());
        r.addProperty("undertakeMonitor", undertakeMonitor);
        r.addProperty("realNameState", "02");
        Store.add("approval", r);
        return new JsonObject();
    }

    /** The contractor's answer to a request (state 1 agrees, 2 refuses): it leaves the waiting list and is kept as answered. */
    public static JsonObject approve(Request req) {
        JsonObject r = Store.first("approval", "subProjectId", req.str("subProjectId"));
        if (r == null) {
            throw new StubServer.Refused(0, "申请不存在");
        }
        Store.list("approval").remove(r);
        r.addProperty("approvalState", req.str("state"));
        for (String field : new String[]{"projectPay", "projectScope"}) {
            if (!req.str(field).isEmpty()) {
                r.addProperty(field, req.str(field));
            }
        }
        Store.add("subcontract", r);
        return new JsonObject();
    }

    /** The platform whose workers the project can pull (the first it joins), as entry.result; empty when it joins none. */
    public static JsonObject platformShow(Request req) {
        JsonArray cities = joinCities(req.str("projectId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("result", cities.size() == 0 ? "" : cities.get(0).getAsString());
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

    /** A day's body temperatures of the project: its totals (resultTotal) and its subcontractors' (result). */
    public static JsonObject temperatureOnDate(Request req) {
        JsonObject entry = new JsonObject();
        entry.add("resultTotal", Store.operate("one", "temperatureTotal", null, req).get("result"));
        entry.add("result", Store.operate("list", "temperatureTeam", null, req).get("result"));
        return entry;
    }

    /** Which data of the project the platform (joinCity) takes by automatic upload (uploadType). */
    public static JsonObject autoUpload(Request req) {
        for (JsonObject r : Store.list("projectPlatform")) {
            if (r.get("projectId").getAsString().equals(req.str("projectId")) && r.get("joinCity").getAsString().equals(req.str("joinCity"))) {
                r.addProperty("workerUploadType", req.str("uploadType"));
                return new JsonObject();
            }
        }
        throw new StubServer.Refused(0, "项目未接入该平台");
    }

    /** The platforms the project joins: "json" holds the codes to add (addCity) and to drop (deleteCity). */
    public static JsonObject joinCity(Request req) {
        JsonObject p = JsonParser.parseString(req.str("json")).getAsJsonObject();
        for (JsonElement code : cities(p, "deleteCity")) {
            Store.list("projectPlatform").removeIf(r -> r.get("projectId").getAsString().equals(req.str("projectId"))
                    && r.get("joinCity").getAsString().equals(code.getAsString()));
        }
        for (JsonElement code : cities(p, "addCity")) {
            JsonObject platform = Store.first("platform", "joinCity", code.getAsString());
            if (platform == null) {
                throw new StubServer.Refused(0, "平台不存在");
            }
            JsonObject r = platform.deepCopy();
            r.addProperty("projectId", req.str("projectId"));
            r.addProperty("automatic", 0);
            Store.add("projectPlatform", r);
        }
        return new JsonObject();
    }

    private static JsonArray cities(JsonObject p, String key) {
        return p.has(key) && p.get(key).isJsonArray() ? p.getAsJsonArray(key) : new JsonArray();
    }

    /** A new project of the signed-in contractor, ongoing, with its own subcontract: its id as entry.projectId. */
    public static JsonObject insertProject(Request req) {
        JsonObject r = Store.fields(req);
        r.addProperty("projectId", Store.newId());
        r.addProperty("subProjectId", Store.newId());
        r.add("subcontractorId", req.account().get("userId"));
        r.add("contractName", req.account().get("name"));
        for (String field : new String[]{"projectStatus", "projectState", "subProjectState"}) {
            r.addProperty(field, "01");
        }
        r.addProperty("approvalState", "1");
        r.addProperty("undertakeMonitor", "0");
        r.addProperty("newSubprojects", 0);
        Store.add("project", r);
        JsonObject entry = new JsonObject();
        entry.add("projectId", r.get("projectId"));
        return entry;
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

    /** Whether the project can be restored: it has ended (03); refused otherwise. */
    public static JsonObject cancelEndable(Request req) {
        JsonObject r = Store.first("project", "projectId", req.str("projectId"));
        if (r == null || !r.has("projectState") || !r.get("projectState").getAsString().equals("03")) {
            throw new StubServer.Refused(0, "没有可恢复的工程");
        }
        return new JsonObject();
    }

    /** Puts an ended project back to 01 (ongoing). */
    public static JsonObject cancelEnd(Request req) {
        return setState(req, "01");
    }

    private static JsonObject setState(Request req, String state) {
        int n = 0;
        for (JsonObject r : Store.list("project")) {
            if (matches(r, "projectId", req) && matches(r, "subProjectId", req)) {
                r.addProperty("projectState", state);
                r.addProperty("projectStatus", state);
                n++;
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
        return new JsonObject();
    }

    private static boolean matches(JsonObject r, String field, Request req) {
        return req.str(field).isEmpty() || (r.has(field) && r.get(field).getAsString().equals(req.str(field)));
    }
}
