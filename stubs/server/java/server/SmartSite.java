package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The smart-site paths that compute something: counts over the stored devices and alarms, area trees, cursor paging. */
public class SmartSite {

    /** Camera areas under the requested organizationId (the top level when it is empty). */
    public static JsonObject cameraAreas(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("cameraArea")) {
            if (r.get("projectId").getAsString().equals(req.str("projectId"))
                    && str(r, "parentId").equals(req.str("organizationId"))) {
                a.add(r);
            }
        }
        return result(a);
    }

    /** Pressure alarms of the day, ten after the rowId cursor; the last row's rowId is the next cursor. */
    public static JsonObject pressures(Request req) {
        JsonArray a = new JsonArray();
        long from = req.str("rowId").isEmpty() ? 0 : Long.parseLong(req.str("rowId"));
        String last = req.str("rowId");
        for (JsonObject r : Store.list("pressureAlarm")) {
            if (a.size() < 10 && str(r, "projectId").equals(req.str("projectId"))
                    && str(r, "alarmTime").startsWith(req.str("alarmDate")) && r.get("rowId").getAsLong() > from) {
                a.add(r);
                last = str(r, "rowId");
            }
        }
        JsonObject entry = result(a);
        entry.addProperty("rowId", last);
        return entry;
    }

    /** The project's smoke detectors with their counts: all, normal (alarmStatus 0) and alarming. */
    public static JsonObject smokeDetectors(Request req) {
        List<JsonObject> found = Store.query("smokeDetector", req);
        JsonArray list = new JsonArray();
        int normal = 0;
        for (JsonObject r : found) {
            list.add(r);
            normal += "0".equals(str(r, "alarmStatus")) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", found.size());
        o.addProperty("normalCount", normal);
        o.addProperty("warningCount", found.size() - normal);
        o.add("list", list);
        JsonObject entry = new JsonObject();
        entry.add("result", o);
        return entry;
    }

    public static JsonObject smokeAlarms(Request req) {
        JsonObject entry = counted("smokeAlarm", req);
        entry.addProperty("totalCount", Store.query("smokeDetector", req).size());
        return entry;
    }

    public static JsonObject electricAlarms(Request req) {
        return counted("electricAlarm", req);
    }

    public static JsonObject dustAlarms(Request req) {
        return counted("dustAlarm", req);
    }

    /** Edge-protection locks: all, online (status 1) and the list. */
    public static JsonObject limbMachines(Request req) {
        List<JsonObject> found = Store.query("limbMachine", req);
        JsonObject entry = result(toArray(found));
        entry.addProperty("total", found.size());
        entry.addProperty("online", found.stream().filter(r -> "1".equals(str(r, "status"))).count());
        return entry;
    }

    /** High-formwork terminals with their sensor count online (stationStatus 1). */
    public static JsonObject formworkTerminals(Request req) {
        List<JsonObject> found = Store.query("formworkTerminal", req);
        long online = 0;
        for (JsonObject r : found) {
            for (int i = 0; r.has("sensorList") && i < r.getAsJsonArray("sensorList").size(); i++) {
                online += "1".equals(str(r.getAsJsonArray("sensorList").get(i).getAsJsonObject(), "stationStatus")) ? 1 : 0;
            }
        }
        JsonObject entry = result(toArray(found));
        entry.addProperty("sn", found.isEmpty() ? "" : str(found.get(0), "terminalId"));
        entry.addProperty("machineCount", found.size());
        entry.addProperty("onlineSensorCount", online);
        return entry;
    }

    /** Vehicles in (direction 1) and out (direction 2) of the project, and those still inside. */
    public static JsonObject carCounts(Request req) {
        int in = 0, out = 0;
        for (JsonObject r : Store.query("carRecord", req)) {
            in += "1".equals(str(r, "direction")) ? 1 : 0;
            out += "2".equals(str(r, "direction")) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("enterCount", in);
        o.addProperty("exitProjectCount", out);
        o.addProperty("externalVehicleCount", in - out);
        JsonObject entry = new JsonObject();
        entry.add("result", o);
        return entry;
    }

    /** Renames the project's danger areas: params is a JSON list of {areaType, areaName}. */
    public static JsonObject renameDangerAreas(Request req) {
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(req.str("params")).getAsJsonArray()) {
            JsonObject change = e.getAsJsonObject();
            for (JsonObject r : Store.list("dangerArea")) {
                if (str(r, "projectId").equals(req.str("projectId")) && str(r, "areaType").equals(str(change, "areaType"))) {
                    r.addProperty("areaName", str(change, "areaName"));
                }
            }
        }
        return new JsonObject();
    }

    private static JsonObject counted(String collection, Request req) {
        List<JsonObject> found = Store.query(collection, req);
        JsonObject entry = result(toArray(found));
        entry.addProperty("alarmCount", found.size());
        return entry;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject result(JsonArray a) {
        JsonObject entry = new JsonObject();
        entry.add("result", a);
        return entry;
    }

    private static String str(JsonObject r, String key) {
        return r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsString() : "";
    }
}
