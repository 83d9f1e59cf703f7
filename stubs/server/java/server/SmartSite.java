package server;

import static server.StubServer.entry;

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
        return entry("result", a);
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
        JsonObject entry = entry("result", a);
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
        return entry("result", o);
    }

    /** The project's smoke alarms: today's (alarmCount) and all of them (totalCount). */
    public static JsonObject smokeAlarms(Request req) {
        List<JsonObject> found = Store.query("smokeAlarm", req);
        JsonObject entry = entry("result", toArray(found));
        entry.addProperty("alarmCount", found.stream().filter(r -> str(r, "atTime").startsWith(Attend.today())).count());
        entry.addProperty("totalCount", found.size());
        return entry;
    }

    /** The project's tower-crane warnings (alarmLevel 1) and alarms (2), with how many of each came today. */
    public static JsonObject towerWarnings(Request req) {
        JsonArray early = new JsonArray(), alarms = new JsonArray();
        int[] today = new int[2];
        for (JsonObject r : Store.query("towerWarning", req)) {
            int level = "1".equals(str(r, "alarmLevel")) ? 0 : 1;
            (level == 0 ? early : alarms).add(r);
            today[level] += str(r, "dataTime").startsWith(Attend.today()) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("earlyWarningCount", today[0]);
        o.addProperty("warningCount", today[1]);
        o.add("earlyWarningList", early);
        o.add("warningList", alarms);
        return entry("result", o);
    }

    public static JsonObject electricAlarms(Request req) {
        return counted("electricAlarm", req);
    }

    /** A dust monitor's readings; one registered that has sent none yet is answered so, not with an empty record. */
    public static JsonObject dustReadings(Request req) {
        JsonObject r = Store.first("dustSiteData", "deviceNo", req.str("deviceNo"));
        if (r == null) {
            throw new StubServer.Refused(0, "该设备暂无监测数据");
        }
        return entry("result", r);
    }

    /** The project's sprayers: the dust-module devices registered as spray devices (spray true), off (openStatus 0) until switched. */
    public static JsonObject sprays(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.query("dustSite", req)) {
            if ("true".equals(str(r, "spray"))) {
                JsonObject row = new JsonObject();
                row.addProperty("deviceId", str(r, "deviceId"));
                row.addProperty("openStatus", str(r, "openStatus").isEmpty() ? "0" : str(r, "openStatus"));
                a.add(row);
            }
        }
        return entry("result", a);
    }

    public static JsonObject dustAlarms(Request req) {
        return counted("dustAlarm", req);
    }

    /** Edge-protection locks: all, online (status 1) and the list. */
    public static JsonObject limbMachines(Request req) {
        List<JsonObject> found = Store.query("limbMachine", req);
        JsonObject entry = entry("result", toArray(found));
        entry.addProperty("total", found.size());
        entry.addProperty("online", found.stream().filter(r -> "1".equals(str(r, "status"))).count());
        return entry;
    }

    /** The project's edge-protection locks by number, for the warnings' filter. */
    public static JsonObject limbTerminals(Request req) {
        JsonArray a = new JsonArray();
        Store.query("limbMachine", req).forEach(r -> a.add(str(r, "deviceNo")));
        return entry("result", a);
    }

    /** The project's edge-protection warnings, of the chosen lock (terminalId) when one is chosen. */
    public static JsonObject limbAlarms(Request req) {
        req.params.addProperty("deviceId", req.str("terminalId")); // before the page of 10 is cut
        return entry("result", toArray(Store.query("limbAlarm", req)));
    }

    /** High-formwork terminals with their sensor count online (stationStatus 1), each time as the screens show it. */
    public static JsonObject formworkTerminals(Request req) {
        List<JsonObject> found = new java.util.ArrayList<>();
        long online = 0;
        for (JsonObject t : Store.query("formworkTerminal", req)) {
            JsonObject r = t.deepCopy();
            // 最新预警时间: the newest of the terminal's warnings, where one is newer than its stored requestDate
            for (JsonObject w : Store.list("formworkAlarm")) {
                if (str(w, "terminalId").equals(str(r, "terminalId")) && str(w, "collectTime").compareTo(str(r, "requestDate")) > 0) {
                    r.addProperty("requestDate", str(w, "collectTime"));
                }
            }
            r.addProperty("requestDateStr", shown(str(r, "requestDate")));
            for (int i = 0; r.has("sensorList") && i < r.getAsJsonArray("sensorList").size(); i++) {
                JsonObject sensor = r.getAsJsonArray("sensorList").get(i).getAsJsonObject();
                sensor.addProperty("collectTimeStr", shown(str(sensor, "collectTime")));
                online += "1".equals(str(sensor, "stationStatus")) ? 1 : 0;
            }
            found.add(r);
        }
        JsonObject entry = entry("result", toArray(found));
        entry.addProperty("sn", found.isEmpty() ? "" : str(found.get(0), "terminalId"));
        entry.addProperty("machineCount", found.size());
        entry.addProperty("onlineSensorCount", online);
        return entry;
    }

    /** The project's high-formwork terminals by id, for the warnings' filter. */
    public static JsonObject formworkStations(Request req) {
        JsonArray a = new JsonArray();
        Store.query("formworkTerminal", req).forEach(r -> a.add(str(r, "terminalId")));
        return entry("station", a);
    }

    /** A page of the high-formwork warnings (of the chosen terminal), each with its time as the screens show it. */
    public static JsonObject formworkAlarms(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.query("formworkAlarm", req)) {
            JsonObject row = r.deepCopy();
            row.addProperty("collectTimeStr", shown(str(r, "collectTime")));
            a.add(row);
        }
        return entry("result", a);
    }

    /** A record's time (yyyy-MM-dd HH:mm:ss) as the screens show it: 今天 HH:mm today, else yyyy-MM-dd HH:mm. */
    static String shown(String time) {
        return time.startsWith(Attend.today()) ? "今天 " + time.substring(11, 16) : time.substring(0, Math.min(16, time.length()));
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
        return entry("result", o);
    }

    /** Renames the project's danger areas: params is a JSON list of {areaType, areaName}. */
    public static JsonObject renameDangerAreas(Request req) {
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(req.str("params")).getAsJsonArray()) {
            JsonObject change = e.getAsJsonObject();
            for (String c : new String[] {"dangerArea", "dangerAreaWorker"}) {
                for (JsonObject r : Store.list(c)) {
                    if (str(r, "projectId").equals(req.str("projectId")) && str(r, "areaType").equals(str(change, "areaType"))) {
                        r.addProperty("areaName", str(change, "areaName"));
                    }
                }
            }
            for (JsonObject r : Store.list("dangerAreaCount")) {
                for (com.google.gson.JsonElement d : str(r, "projectId").equals(req.str("projectId")) ? r.getAsJsonArray("detailList") : new JsonArray()) {
                    if (str(d.getAsJsonObject(), "areaType").equals(str(change, "areaType"))) {
                        d.getAsJsonObject().addProperty("areaName", str(change, "areaName"));
                    }
                }
            }
        }
        return new JsonObject();
    }

    /** AI-camera alarms of the type: today, yesterday, this month and last month (alarmTime is the phone's now). */
    public static JsonObject aiFrequency(Request req) {
        java.time.LocalDate now = java.time.Instant.ofEpochMilli(Long.parseLong(req.str("alarmTime")))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        String today = now.toString(), yesterday = now.minusDays(1).toString();
        String month = today.substring(0, 7), lastMonth = now.minusMonths(1).toString().substring(0, 7);
        int[] n = new int[4];
        for (JsonObject r : aiAlarms(req)) {
            String d = str(r, "dateTime");
            n[0] += d.startsWith(today) ? 1 : 0;
            n[1] += d.startsWith(yesterday) ? 1 : 0;
            n[2] += d.startsWith(month) ? 1 : 0;
            n[3] += d.startsWith(lastMonth) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("today", n[0]);
        o.addProperty("beforeOneDay", n[1]);
        o.addProperty("currentMonth", n[2]);
        o.addProperty("beforeOneMonth", n[3]);
        return entry("result", o);
    }

    /** AI-camera alarms per day (yyyy-MM-dd) between startTime and endTime (epoch ms). */
    public static JsonObject aiDaily(Request req) {
        JsonObject o = new JsonObject();
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(Long.parseLong(req.str("startTime"))).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        java.time.LocalDate end = java.time.Instant.ofEpochMilli(Long.parseLong(req.str("endTime"))).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            String d = day.toString();
            o.addProperty(d, aiAlarms(req).stream().filter(r -> str(r, "dateTime").startsWith(d)).count());
        }
        return entry("result", o);
    }

    /** AI-camera alarms per month (yyyy-MM) from startDate to endDate, with the ratio to the month before. */
    public static JsonObject aiMonthly(Request req) {
        JsonArray a = new JsonArray();
        java.time.YearMonth m = java.time.YearMonth.parse(req.str("startDate"));
        long before = count(aiAlarms(req), m.minusMonths(1).toString());
        for (; !m.isAfter(java.time.YearMonth.parse(req.str("endDate"))); m = m.plusMonths(1)) {
            long n = count(aiAlarms(req), m.toString());
            JsonObject o = new JsonObject();
            o.addProperty("signDate", m.toString());
            o.addProperty("alarmCount", n);
            o.addProperty("momRatio", before == 0 ? 0 : (double) (n - before) / before);
            a.add(o);
            before = n;
        }
        return entry("result", a);
    }

    /** AI-camera alarm records of the day, ten after the rowId cursor. */
    public static JsonObject aiRecords(Request req) {
        JsonArray a = new JsonArray();
        long from = req.str("rowId").isEmpty() ? 0 : Long.parseLong(req.str("rowId"));
        String last = req.str("rowId");
        for (JsonObject r : aiAlarms(req)) {
            if (a.size() < 10 && str(r, "dateTime").startsWith(req.str("signDate")) && r.get("rowId").getAsLong() > from) {
                a.add(r);
                last = str(r, "rowId");
            }
        }
        JsonObject entry = entry("result", a);
        entry.addProperty("rowId", last);
        return entry;
    }

    private static List<JsonObject> aiAlarms(Request req) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : Store.list("aiAlarm")) {
            if (str(r, "projectId").equals(req.str("projectId")) && str(r, "alarmType").equals(req.str("alarmType"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static long count(List<JsonObject> alarms, String prefix) {
        return alarms.stream().filter(r -> str(r, "dateTime").startsWith(prefix)).count();
    }

    /** The collection of the module screens that show the devices of 硬件管理's module (dustEquipment...): one set of records for both. */
    private static final java.util.Map<String, String> DEVICES = java.util.Map.of("dustEquipment", "dustSite",
            "videoMonitoringEquipment", "camera", "towerCraneEquipment", "towerCrane", "electricalEquipment", "electricityDevice");

    /** The names that the crane screen reads a crane's form fields under: its name, the form's name, and so on. */
    private static final String[] CRANE_NAMES = {"localcoordinatesx", "viewCoordinateX", "localcoordinatesy", "viewCoordinateY",
            "forearmlength", "forearmLength", "reararmlength", "posteriorArmLength", "armheight", "towerArmHeight",
            "cranemodel", "towerCraneModel", "towercranemodel", "manufacturer"};

    /** A module's hardware (hardwareManagement/{module}/...): the collection is the module's, or the screens' that show it. */
    static String devices(Request req) {
        String module = req.path.split("/")[1];
        return DEVICES.getOrDefault(module, module);
    }

    public static JsonObject hardwareList(Request req) {
        return entry("result", toArray(Store.query(devices(req), req)));
    }

    public static JsonObject hardwareById(Request req) {
        JsonObject r = Store.first(devices(req), "deviceId", req.str("deviceId"));
        return entry("result", r == null ? new JsonObject() : r);
    }

    /**
     * Binds a device to the module: a known id is edited, another device added with a new id and its number as deviceId;
     * a camera also keeps the names that the video and AI screens read (its id as cameraId, serial, channel, cameraName),
     * a crane those of the crane screen, a new meter a state (01 中断: it has sent nothing).
     */
    public static JsonObject hardwareManage(Request req) {
        String module = devices(req);
        JsonObject r = Store.first(module, "id", req.str("id"));
        if (r == null) {
            r = Store.add(module, new JsonObject());
            r.addProperty("id", Store.newId());
        }
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : Store.fields(req).entrySet()) {
            r.add(e.getKey(), e.getValue());
            if (e.getValue().isJsonArray()) {
                // a multiple choice (阿里云AI事件): sent as a list, read back as its values joined by commas
                List<String> chosen = new java.util.ArrayList<>();
                e.getValue().getAsJsonArray().forEach(c -> chosen.add(c.getAsString()));
                r.addProperty(e.getKey(), String.join(",", chosen));
            }
        }
        if (!r.has("deviceId")) {
            r.addProperty("deviceId", str(r, "deviceNo"));
        }
        if (module.equals("electricityDevice") && !r.has("state")) {
            r.addProperty("state", "01");
        }
        for (int i = 0; module.equals("towerCrane") && i < CRANE_NAMES.length; i += 2) {
            r.add(CRANE_NAMES[i], r.get(CRANE_NAMES[i + 1]));
        }
        if (module.equals("camera")) {
            if (!r.has("cameraId")) {
                r.addProperty("cameraId", str(r, "id"));
                // in no area: listed under 全部, not under each area's 直属
                r.addProperty("organizationId", "");
            }
            r.addProperty("cameraName", str(r, "deviceName"));
            r.addProperty("deviceSerial", str(r, "deviceNo"));
            r.addProperty("channelNo", str(r, "deviceChannel"));
        }
        return new JsonObject();
    }

    public static JsonObject hardwareDelete(Request req) {
        return Store.operate("delete", devices(req), "id", req);
    }

    /** hardwareActivation: an AI algorithm activated on the camera whose cameraId the app sends as deviceId. */
    public static JsonObject aiActivation(Request req) {
        JsonObject r = Store.first("camera", "cameraId", req.str("deviceId"));
        if (r == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : Store.fields(req).entrySet()) {
            if (!e.getKey().equals("deviceId")) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return new JsonObject();
    }

    /** The project's video cameras, split into those with an AI algorithm activated and the others. */
    public static JsonObject aiCameras(Request req) {
        JsonArray in = new JsonArray(), out = new JsonArray();
        for (JsonObject r : Store.query("camera", req)) {
            (str(r, "algorithmId").isEmpty() ? out : in).add(r);
        }
        JsonObject entry = new JsonObject();
        entry.add("allocated", in);
        entry.add("unallocated", out);
        return entry;
    }

    private static JsonObject counted(String collection, Request req) {
        List<JsonObject> found = Store.query(collection, req);
        JsonObject entry = entry("result", toArray(found));
        entry.addProperty("alarmCount", found.size());
        return entry;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The workers of the project's subcontractor (a past signDate's those on it that day, as Projects.temperatures counts them) with their days measured up to signDate and readings over the project's standard that day. */
    public static JsonObject temperatureWorkers(Request req) {
        JsonObject standard = Store.first("temperatureStandard", "projectId", req.str("projectId"));
        JsonArray a = new JsonArray();
        for (JsonObject w : Attend.workersOn(req.str("projectId"), req.str("signDate"))) {
            if (Workers.subcontractorOfWorker(w).equals(req.str("subcontractorId"))) {
                a.add(measured(str(w, "workerId"), str(w, "workerName"), req, standard));
            }
        }
        return entry("result", a);
    }

    /** A person's row of the temperature board: the days measured up to signDate, the readings over the standard that day, the last reading's signType. */
    static JsonObject measured(String personId, String name, Request req, JsonObject standard) {
        JsonObject row = new JsonObject();
        java.util.Set<String> days = new java.util.HashSet<>();
        int over = 0;
        for (JsonObject r : Store.list("temperatureWorker")) {
            if (str(r, "workerId").equals(personId) && str(r, "projectId").equals(req.str("projectId"))
                    && str(r, "signDate").compareTo(req.str("signDate")) <= 0) {
                days.add(str(r, "signDate"));
                over += str(r, "signDate").equals(req.str("signDate")) && over(r, standard) ? 1 : 0;
                row.addProperty("signType", str(r, "signType"));
            }
        }
        row.addProperty("workerId", personId);
        row.addProperty("name", name);
        row.addProperty("machineCount", String.valueOf(days.size()));
        row.addProperty("overTemperatureCount", String.valueOf(over));
        return row;
    }

    /** A worker's readings of the day, with the project's standard range as standadrTemperature. */
    public static JsonObject temperatureReadings(Request req) {
        JsonObject entry = Store.operate("list", "temperatureWorker", null, req);
        JsonObject standard = Store.first("temperatureStandard", "projectId", req.str("projectId"));
        JsonObject range = new JsonObject();
        range.addProperty("start", str(standard, "start"));
        range.addProperty("end", str(standard, "end"));
        entry.addProperty("standadrTemperature", range.toString());
        return entry;
    }

    /** The warning notices: each of the signed-in subcontractor's projects, and each part it took on (its own readings), with readings over its standard, and how many. */
    public static JsonObject temperatureNotices(Request req) {
        JsonArray a = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        List<JsonObject> parts = new java.util.ArrayList<>();
        for (JsonObject p : Store.list("project")) {
            if (str(p, "subcontractorId").equals(req.str("userId"))) {
                parts.add(p);
            }
        }
        parts.addAll(Home.takenOn(req.str("userId")));
        for (JsonObject p : parts) {
            String id = str(p, "projectId");
            if (!seen.add(id)) {
                continue;
            }
            List<JsonObject> over = overReadings(id, str(p, "subProjectId"));
            if (over.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("rowId", id);
            row.addProperty("projectId", id);
            row.addProperty("subProjectId", str(p, "subProjectId"));
            row.addProperty("projectName", str(p, "projectName"));
            row.addProperty("untreatedTotal", String.valueOf(over.size()));
            row.addProperty("processedTotal", "0");
            a.add(row);
        }
        return entry("result", a);
    }

    /** A notice's readings over the project's standard (a part taken on: its unit's), each with its worker's name and team (none is handled here). */
    public static JsonObject temperatureWarnings(Request req) {
        JsonArray a = new JsonArray();
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        JsonObject taken = Store.first("subcontract", "subProjectId", req.str("subProjectId"));
        for (JsonObject r : overReadings(req.str("projectId"), req.str("subProjectId"))) {
            JsonObject row = r.deepCopy();
            // a worker's reading, else a visitor's (临时人员)
            JsonObject worker = Store.first("worker", "workerId", str(r, "workerId"));
            JsonObject visitor = worker == null ? Store.first("visitor", "visitorId", str(r, "workerId")) : null;
            row.addProperty("workerName", worker != null ? str(worker, "workerName") : visitor != null ? str(visitor, "visitorName") : "");
            row.addProperty("subContractorName", str(taken != null ? taken : project, "contractName"));
            row.addProperty("signTime", str(r, "checkInTime"));
            row.addProperty("sourceType", worker != null ? "1" : "2");
            a.add(row);
        }
        JsonObject entry = entry("untreatedList", a);
        entry.add("processedList", new JsonArray());
        return entry;
    }

    /** The project's readings over its standard; for a sub-project taken on, those of its unit's workers and visitors only. */
    private static List<JsonObject> overReadings(String projectId, String subProjectId) {
        JsonObject standard = Store.first("temperatureStandard", "projectId", projectId);
        JsonObject taken = Store.first("subcontract", "subProjectId", subProjectId);
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : Store.list("temperatureWorker")) {
            JsonObject worker = Store.first("worker", "workerId", str(r, "workerId")), visitor = Store.first("visitor", "visitorId", str(r, "workerId"));
            String unit = worker != null ? Workers.subcontractorOfWorker(worker) : visitor != null ? str(visitor, "subcontractorId") : "";
            if (str(r, "projectId").equals(projectId) && over(r, standard) && (taken == null || unit.equals(str(taken, "childSubcontractorId")))) {
                out.add(r);
            }
        }
        return out;
    }

    static boolean over(JsonObject reading, JsonObject standard) {
        return standard != null && !str(reading, "temperature").isEmpty()
                && Float.parseFloat(str(reading, "temperature")) > Float.parseFloat(str(standard, "end"));
    }

    /** A picture at the path: the file uploaded under its name, else a placeholder where a record names it; null if neither. */
    static byte[] picture(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (Multipart.FILES.containsKey(name)) {
            return Multipart.FILES.get(name);
        }
        if (!name.matches(".*\\.(jpg|jpeg|png)") || !Store.names("/" + path)) {
            return null;
        }
        try {
            return java.nio.file.Files.readAllBytes(new java.io.File(StubServer.dir(), "../../src/main/res/drawable/pictures_no.png").toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject r, String key) {
        return Accounts.str(r, key);
    }
}
