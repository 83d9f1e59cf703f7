package server;

import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in's attendance and work-record paths that compute something. */
public class Attend {

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }

    /** The request's field as a JSON value: sent as JSON, or as text holding JSON. */
    static JsonElement json(Request req, String key) {
        JsonElement e = req.params.get(key);
        if (e != null && e.isJsonPrimitive()) {
            return JsonParser.parseString(e.getAsString());
        }
        return e == null ? new JsonArray() : e;
    }

    /**
     * attendance/subcontractor/queryAttendBySignDate/v5, groups/attendance/queryAttendBySignDate/v2 (a group's
     * sub-account) and .../queryAttendBySignDateToTotalProject/v1 (the projects under the sent authorityId, of its
     * projectStatus): each asked project's day, counted from its records of the signDate: the whole project (total),
     * the asking unit's own share (subcontractor) and that of each unit right below it (detailList).
     */
    public static JsonObject attendDay(Request req) {
        String date = req.str("signDate").isEmpty() ? today() : req.str("signDate");
        String group = req.str("authorityId").isEmpty() ? group(req) : req.str("authorityId");
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            String sent = maker(req, p, req.str("subcontractorId"));
            if (!asked(req, p, group, sent) || !ofStatus(req, p)) {
                continue;
            }
            // a group's: the contractor's, or the unit below it that it opened
            String own = Home.reads(sent.isEmpty() || group != null && Home.part(sent, str(p, "projectId")) == null
                    ? str(p, "subcontractorId") : sent, str(p, "projectId"));
            // a unit that took on part of the project: its own figures, its subcontract's units below it (a supervisor: those of the unit that approved him)
            JsonObject mine = str(p, "subcontractorId").equals(own) ? null : Home.part(own, str(p, "projectId"));
            JsonObject total = dayCount(p, mine == null ? null : own, date);
            total.addProperty("projectCreaterFlag", group == null && str(p, "subcontractorId").equals(own) ? "1" : "0");
            total.addProperty("attType", 1);
            total.addProperty("floorFlag", str(p, "floorFlag").isEmpty() ? "02" : str(p, "floorFlag"));
            JsonObject sub = dayCount(p, own, date);
            if (mine != null) {
                sub.addProperty("contractName", str(mine, "contractName"));
                sub.addProperty("projectScope", str(mine, "projectScope"));
            }
            JsonArray detail = new JsonArray();
            for (JsonObject s : Workers.sons(str(mine == null ? p : mine, "subProjectId"))) {
                JsonObject d = dayCount(p, str(s, "childSubcontractorId"), date);
                d.addProperty("contractName", str(s, "contractName"));
                d.addProperty("projectScope", str(s, "projectScope"));
                d.addProperty("hasNext", Workers.sons(str(s, "subProjectId")).isEmpty() ? "0" : "1");
                detail.add(d);
            }
            sub.addProperty("hasNext", detail.size() > 0 ? "1" : "0");
            sub.add("detailList", detail);
            JsonObject row = new JsonObject();
            row.add("total", total);
            row.add("subcontractor", sub);
            result.add(row);
        }
        return entry("result", result);
    }

    /** Whether the project is of the request's projectStatus (none: any), in the contractor's code or the group's (Home.groupStatus). */
    static boolean ofStatus(Request req, JsonObject p) {
        String s = req.str("projectStatus");
        return s.isEmpty() || s.equals(str(p, "projectStatus")) || s.equals(Home.groupStatus(p));
    }

    /** The authority of a group account (role 8, or its sub-account 9) that sent the request, else null. */
    static String group(Request req) {
        JsonObject a = Store.first("account", "userId", req.str("userId"));
        return a != null && Accounts.family("8").contains(str(a, "roleId")) ? str(a, "currId") : null;
    }

    /** The unit sent, or where a sub-account sends its own (a company's sends its company) on a project its company made, the project's unit. */
    static String maker(Request req, JsonObject p, String unit) {
        JsonObject a = Store.first("account", "userId", req.str("userId"));
        return a != null && Home.subAccount(a) && unit.equals(Home.owner(a)) && Home.made(a, p) ? str(p, "subcontractorId") : unit;
    }

    /** Whether the request asks for the project: the one it names, else a group's projects under its authority, else the unit's own and those it took on part of. */
    static boolean asked(Request req, JsonObject p, String group, String unit) {
        return !req.str("projectId").isEmpty() ? str(p, "projectId").equals(req.str("projectId"))
                : group != null ? Home.inAuthority(p, group) : str(p, "subcontractorId").equals(unit) || Home.part(unit, str(p, "projectId")) != null;
    }

    /**
     * The unit that records work on the project for the signed-in account, and whose workers it records: the project's
     * contractor for its maker (or a request that names no account), else the account's own (a unit that took on part of it).
     */
    static String unitOn(Request req, String projectId) {
        JsonObject p = Store.first("project", "projectId", projectId), a = Store.first("account", "userId", req.str("userId"));
        return p == null || a == null || Home.made(a, p) ? Workers.str(p, "subcontractorId") : Home.owner(a);
    }

    /** The day the worker first entered the project (his project row's first start, else its start), "" when not known. */
    static String entered(String workerId, String projectId) {
        return WorkerRecords.firstStart(rowOn(workerId, projectId));
    }

    /** The project's workers on the day (yyyy-MM-dd): a past day's those on it that day (WorkerRecords.onDate), else its roster now. */
    static List<JsonObject> workersOn(String projectId, String date) {
        if (date.compareTo(today()) >= 0) {
            return Workers.workers(projectId);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Store.list("worker")) {
            if (WorkerRecords.onDate(rowOn(str(w, "workerId"), projectId), date)) {
                out.add(w);
            }
        }
        return out;
    }

    /**
     * One project's day (of one unit's workers, or all for null; managers apart): roster, who signed by machine or by hand, hours,
     * late, early, missing. A past day reads as it was: its roster those on the project that day, the records of those gone since
     * counted; today's its roster now, without those gone from it.
     */
    static JsonObject dayCount(JsonObject p, String unit, String date) {
        int roster = 0, machine = 0, real = 0, hand = 0, onSite = 0, late = 0, early = 0, missing = 0;
        double work = 0, hours = 0;
        List<String> workers = new ArrayList<>();
        boolean past = date.compareTo(today()) < 0;
        for (JsonObject w : past ? Store.list("worker") : Workers.workers(str(p, "projectId"))) {
            roster += !"1".equals(str(w, "isAdmin")) && (unit == null || unit.equals(Workers.subcontractorOfWorker(w)))
                    && (!past || WorkerRecords.onDate(rowOn(str(w, "workerId"), str(p, "projectId")), date)) ? 1 : 0;
            if (!"1".equals(str(w, "isAdmin"))) {
                workers.add(str(w, "workerId"));
            }
        }
        for (JsonObject r : Store.list("attendRecord")) {
            if (!str(r, "projectId").equals(str(p, "projectId")) || !day(r).startsWith(date) || unit != null && !unit.equals(str(r, "subcontractorId"))
                    || !workers.contains(str(r, "workerId"))) {
                continue;
            }
            boolean byMachine = Wages.num(r, "machineSignCount") > 0;
            machine += byMachine ? 1 : 0;
            real += Wages.num(r, "realSignCount") > 0 ? 1 : 0;
            hand += !byMachine && Wages.num(r, "realSignCount") > 0 ? 1 : 0;
            work += Wages.num(r, "realSignCount");
            hours += Wages.num(r, "avgTime");
            onSite += !str(r, "earlySign").isEmpty() && str(r, "lateSign").isEmpty() ? 1 : 0;
            late += (int) Wages.num(r, "late");
            early += (int) Wages.num(r, "leftEarly");
            missing += (int) Wages.num(r, "missingCard");
        }
        JsonObject c = new JsonObject();
        c.addProperty("projectId", str(p, "projectId"));
        c.addProperty("projectName", str(p, "projectName"));
        c.addProperty("projectScope", str(p, "projectScope"));
        c.addProperty("contractName", str(p, "contractName"));
        c.addProperty("subcontractorId", unit == null ? str(p, "subcontractorId") : unit);
        c.addProperty("rosterCount", String.valueOf(roster));
        c.addProperty("machineCount", String.valueOf(machine));
        c.addProperty("realCount", String.valueOf(real));
        c.addProperty("handWorkloadCount", String.valueOf(hand));
        c.addProperty("electronWorkCount", amount(work));
        c.addProperty("onProjectTime", amount(hours));
        c.addProperty("inBuildingSite", String.valueOf(onSite));
        c.addProperty("late", String.valueOf(late));
        c.addProperty("leftEarly", String.valueOf(early));
        c.addProperty("missingCard", String.valueOf(missing));
        c.addProperty("leaveDaysWorkerNumber", "0");
        String called = lastCall(str(p, "projectId"), unit == null ? str(p, "subcontractorId") : unit, date);
        c.addProperty("rollCount", called.isEmpty() ? "0" : called);
        return c;
    }

    /**
     * A sign of the worker on the project at the time (by QR code, face or ID number), as the sign chose (type):
     * 进场 (machineType 2) signs him in, 出场 (3) out, any other is the day's first machine sign in and a later one out.
     * The day's record holds his first sign-in and last sign-out, and the hours between them; a day his team reported
     * by hand (updateDays) is signed by machine from its first sign.
     */
    static void signed(JsonObject w, String projectId, String time, String type) {
        String date = time.substring(0, 10), at = time.substring(11, 16);
        JsonObject r = null;
        for (JsonObject d : Store.list("attendRecord")) {
            r = str(d, "workerId").equals(str(w, "workerId")) && str(d, "projectId").equals(projectId) && day(d).equals(date) ? d : r;
        }
        boolean out = "3".equals(type) || !"2".equals(type) && r != null && Wages.num(r, "machineSignCount") > 0;
        if (r == null) {
            r = record(w, projectId, date);
        }
        r.addProperty("machineSignCount", "1");
        if (!out && str(r, "earlySign").isEmpty()) {
            r.addProperty("earlySign", at);
        }
        // a sign-in (back on site too): his sign-out is still to come
        r.addProperty("lateSign", out ? at : "");
        boolean both = !str(r, "earlySign").isEmpty() && !str(r, "lateSign").isEmpty();
        r.addProperty("missingCard", both ? 0 : 1);
        r.addProperty("avgTime", both ? String.valueOf(java.time.Duration.between(java.time.LocalTime.parse(str(r, "earlySign")),
                java.time.LocalTime.parse(str(r, "lateSign"))).toHours()) : "0");
    }

    /** A new record of the worker's day on the project, signed by machine and counted once, with no sign yet. */
    static JsonObject record(JsonObject w, String projectId, String date) {
        JsonObject team = Workers.teamOn(w, projectId);
        JsonObject leader = leader(w, projectId, date);
        String unit = Workers.subcontractorOfWorker(w);
        JsonObject r = new JsonObject();
        r.addProperty("recordId", Store.newId());
        r.addProperty("workerId", str(w, "workerId"));
        r.addProperty("name", str(w, "name"));
        r.addProperty("workerName", str(w, "name"));
        r.addProperty("projectId", projectId);
        r.addProperty("projectName", Workers.str(Store.first("project", "projectId", projectId), "projectName"));
        r.addProperty("subcontractorId", unit);
        r.addProperty("contractName", Workers.str(Store.first("account", "userId", unit), "name"));
        r.addProperty("teamLeaderId", Workers.str(leader, "workerId"));
        r.addProperty("teamLeaderName", Workers.str(team, "leaderName"));
        r.addProperty("signDate", date);
        r.addProperty("realSignCount", "1");
        r.addProperty("machineSignCount", "1");
        r.addProperty("avgTime", "0");
        r.addProperty("isEdit", "0");
        r.addProperty("usedCharacters", "0");
        r.addProperty("late", 0);
        r.addProperty("leftEarly", 0);
        r.addProperty("missingCard", 0);
        r.addProperty("earlySign", "");
        r.addProperty("lateSign", "");
        return Store.add("attendRecord", r);
    }

    /** The worker's team leader on the project on the day (the worker of his team's leaderName there on it, Workers.teamOn), else null. */
    static JsonObject leader(JsonObject w, String projectId, String date) {
        JsonObject team = Workers.teamOn(w, projectId);
        JsonObject leader = null;
        for (JsonObject m : workersOn(projectId, date)) {
            leader = team != null && str(m, "name").equals(str(team, "leaderName")) ? m : leader;
        }
        return leader;
    }

    /** The day of an attendance record or sign event: its signDate, else the day of its check-in time. */
    static String day(JsonObject r) {
        String d = str(r, "signDate").isEmpty() ? str(r, "checkinTimeStr") : str(r, "signDate");
        return d.length() >= 10 ? d.substring(0, 10) : today();
    }

    /** The collection's records that match the request, of the request's day (signDate) when it sends one. */
    static List<JsonObject> onDay(String collection, Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.query(collection, req)) {
            if (req.str("signDate").isEmpty() || day(r).equals(req.str("signDate"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** attendance/floor/floorAttendanceDetailBySignDate, .../geographic/GeographicDetailGroupWorker: the day's records. */
    public static JsonObject records(Request req) {
        JsonArray a = new JsonArray();
        onDay("attendRecord", req).forEach(a::add);
        JsonObject entry = entry("result", a);
        entry.addProperty("total", a.size());
        return entry;
    }

    /**
     * attendance/floor/floorAttendanceBySignDate, attendance/all/queryGeographicAddressList/v2: the project's floors (or sign
     * addresses), each with the signDate's records there, as records() lists them (a record that names no place is at each).
     */
    public static JsonObject places(Request req) {
        boolean floor = req.path.startsWith("attendance/floor");
        JsonArray a = new JsonArray();
        for (JsonObject place : Store.query(floor ? "attendFloor" : "attendAddress", req)) {
            String key = floor ? "floorNum" : "address";
            int n = 0;
            for (JsonObject r : onDay("attendRecord", req)) {
                n += !r.has(key) || str(r, key).equals(str(place, floor ? "floor" : "address")) ? 1 : 0;
            }
            JsonObject o = place.deepCopy();
            o.addProperty(floor ? "workerCount" : "workerNumber", String.valueOf(n));
            a.add(o);
        }
        return entry("result", a);
    }

    /** attendance/geographic/GeographicDetailGroupWorkerList: the worker's signs of the day, each at its time, at the project's sign address. */
    public static JsonObject track(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        JsonObject place = Store.first("attendAddress", "projectId", req.str("projectId"));
        JsonArray a = new JsonArray();
        for (JsonObject s : onDay("attendSign", req)) {
            JsonObject o = new JsonObject();
            o.addProperty("workerId", str(s, "workerId"));
            o.addProperty("name", Workers.str(w, "name"));
            o.addProperty("address", Workers.str(place, "address"));
            o.addProperty("signDate", str(s, "checkinTimeStr"));
            a.add(o);
        }
        return entry("result", a);
    }

    /** project/subcontractor/queryCoordinatesByProjectId/v1: the project's sign addresses as stored, else those its workers signed at. */
    public static JsonObject coordinates(Request req) {
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        if (project == null) {
            throw new StubServer.Refused(0, "工程不存在");
        }
        JsonObject o = project.deepCopy();
        if (str(o, "coordinates").isEmpty()) {
            JsonArray a = new JsonArray();
            for (JsonObject r : Store.query("attendAddress", req)) {
                JsonObject c = new JsonObject();
                c.addProperty("address", str(r, "address"));
                c.addProperty("latitude", str(r, "latitude"));
                c.addProperty("longitude", str(r, "longitude"));
                c.addProperty("alias", str(r, "alias"));
                a.add(c);
            }
            o.addProperty("coordinates", a.toString());
        }
        return entry("result", o);
    }

    /** The worker's row of the project (WorkerRecords.projectsOf), else an empty one. */
    static JsonObject rowOn(String workerId, String projectId) {
        JsonObject on = new JsonObject();
        for (JsonObject p : WorkerRecords.projectsOf(workerId)) {
            on = str(p, "projectId").equals(projectId) ? p : on;
        }
        return on;
    }

    /** The days a worker counted on the project from the first day to the last, by day, but those he was away from it (for his bills). */
    static Map<String, JsonObject> counted(String workerId, String projectId, String from, String to) {
        return counted(workerId, projectId, from, to, true);
    }

    /** The days a worker counted on the project from the first day to the last, by day; those he was away from it left out for a bill (billed), kept for a board. */
    static Map<String, JsonObject> counted(String workerId, String projectId, String from, String to, boolean billed) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        JsonObject on = rowOn(workerId, projectId);
        for (JsonObject r : Store.list("attendRecord")) {
            String d = day(r);
            if (str(r, "workerId").equals(workerId) && str(r, "projectId").equals(projectId) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                    && !(billed && WorkerRecords.away(on, d))) {
                days.put(d, r);
            }
        }
        return days;
    }

    /**
     * The project's workers on site (with a period, those of them on it some day of it), and those gone from it with days counted
     * there from the first day to the last.
     */
    static List<JsonObject> workedOn(String projectId, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Store.list("worker")) {
            if (Workers.on(w, projectId) && (to.isEmpty() || LocalDate.parse(from).datesUntil(LocalDate.parse(to).plusDays(1))
                    .anyMatch(d -> WorkerRecords.onDate(rowOn(str(w, "workerId"), projectId), d.toString())))
                    || !counted(str(w, "workerId"), projectId, from, to).isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    /** The days a worker worked on the project from the first day to the last: the counts (realSignCount) of his days summed. */
    static double worked(String workerId, String projectId, String from, String to) {
        double n = 0;
        for (JsonObject r : counted(workerId, projectId, from, to).values()) {
            n += Wages.num(r, "realSignCount");
        }
        return n;
    }

    /** attendance/queryWorkOrderByWorkers/v2: per worker sent (detailList), the days counted from his start to endTime. */
    public static JsonObject workOrder(Request req) {
        JsonArray a = new JsonArray();
        for (JsonElement e : json(req, "detailList").getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("workerId", str(w, "workerId"));
            o.addProperty("realCount", amount(worked(str(w, "workerId"), req.str("projectId"), str(w, "startTime"), req.str("endTime"))));
            a.add(o);
        }
        return entry("result", a);
    }

    /**
     * attendance/queryWorkerAttBySWP/v2: each day from startTime to endTime (json), keyed by its date: its record, or null;
     * its sign times (earlySign, lateSign, stored as HH:mm) in epoch milliseconds, as the app reads them ("" for none); and (time) the days
     * he was away, in a spell between an exit from the project and his re-entry (WorkerRecords.away), which the app keeps as they are.
     */
    public static JsonObject workerDays(Request req) {
        JsonObject q = json(req, "json").getAsJsonObject();
        Map<String, JsonObject> days = counted(str(q, "workerId"), str(q, "projectId"), str(q, "startTime"), str(q, "endTime"));
        JsonArray a = new JsonArray();
        LocalDate end = LocalDate.parse(str(q, "endTime"));
        JsonObject on = rowOn(str(q, "workerId"), str(q, "projectId"));
        JsonArray away = new JsonArray();
        for (LocalDate d = LocalDate.parse(str(q, "startTime")); !d.isAfter(end); d = d.plusDays(1)) {
            if (WorkerRecords.away(on, d.toString())) {
                away.add(d.toString());
            }
            JsonObject one = new JsonObject(), r = days.containsKey(d.toString()) ? days.get(d.toString()).deepCopy() : null;
            for (String f : new String[] {"earlySign", "lateSign"}) {
                if (r != null) {
                    r.addProperty(f, str(r, f).isEmpty() ? "" : String.valueOf(d.atTime(java.time.LocalTime.parse(str(r, f))).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                }
            }
            one.add(d.toString(), r == null ? JsonNull.INSTANCE : r);
            a.add(one);
        }
        JsonObject entry = entry("result", a);
        entry.add("time", away);
        return entry;
    }

    /**
     * workload/queryWorkloadByDayD/v2: the workers sent (jsonStr) on the project that day (signDate) from their bill's start (the day
     * after their last bill, else their entry): each his record of the day with its count as countNum, or, with none, a row with no
     * sign and no count.
     */
    public static JsonObject billDay(Request req) {
        JsonArray a = new JsonArray();
        String p = req.str("projectId"), day = req.str("signDate");
        for (JsonElement id : json(req, "jsonStr").getAsJsonArray()) {
            String w = id.getAsString(), last = nextBill(w, p), start = last.isEmpty() ? entered(w, p) : last;
            if (day.compareTo(start) < 0 || !WorkerRecords.onDate(rowOn(w, p), day)) {
                continue;
            }
            JsonObject r = counted(w, p, day, day).get(day), one = r == null ? new JsonObject() : r.deepCopy();
            if (r == null) {
                one.addProperty("workerId", w);
                one.addProperty("workerName", str(Store.first("worker", "workerId", w), "name"));
                one.addProperty("earlySign", "");
                one.addProperty("lateSign", "");
            }
            one.add("countNum", r == null ? JsonNull.INSTANCE : r.get("realSignCount"));
            a.add(one);
        }
        return entry("result", a);
    }

    /** attendance/updateRealChickInDate/v2: the days changed (json): a day with a record (flag 1) gets its count, a day without one a new record of his unit and team, signed by no machine. */
    public static JsonObject updateDays(Request req) {
        for (JsonElement e : json(req, "json").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject r = "1".equals(str(d, "flag")) ? Store.first("attendRecord", "recordId", str(d, "recordId")) : null;
            if (r == null) {
                r = record(Store.first("worker", "workerId", str(d, "workerId")), str(d, "projectId"), str(d, "signDate"));
                r.addProperty("machineSignCount", "0");
            }
            r.addProperty("realSignCount", str(d, "realSignCount"));
        }
        return new JsonObject();
    }

    /** attendance/subcontractor/queryWorkerAttendanceGroupSub/v7: the day's records of a unit, by team leader, each group's avgTime the mean of its records' in two decimals. */
    public static JsonObject teamGroups(Request req) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject r : onDay("attendRecord", req)) {
            String leader = str(r, "teamLeaderId");
            JsonObject g = groups.get(leader);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("teamLeaderId", leader);
                g.addProperty("teamLeaderName", str(r, "teamLeaderName"));
                g.addProperty("equipmentAttendanceNumber", 0);
                g.addProperty("teamLeaderReportingNumber", 0);
                g.add("subcontractorAttendanceDetailResult", new JsonArray());
                groups.put(leader, g);
            }
            g.addProperty("equipmentAttendanceNumber", g.get("equipmentAttendanceNumber").getAsInt() + (Wages.num(r, "machineSignCount") > 0 ? 1 : 0));
            g.addProperty("teamLeaderReportingNumber", g.get("teamLeaderReportingNumber").getAsInt() + (Wages.num(r, "realSignCount") > 0 ? 1 : 0));
            g.getAsJsonArray("subcontractorAttendanceDetailResult").add(r.deepCopy());
        }
        JsonObject entry = new JsonObject();
        JsonArray a = new JsonArray();
        for (JsonObject g : groups.values()) {
            double hours = 0;
            for (JsonElement d : g.getAsJsonArray("subcontractorAttendanceDetailResult")) {
                hours += Wages.num(d.getAsJsonObject(), "avgTime");
            }
            g.addProperty("avgTime", hundredths(hours / g.getAsJsonArray("subcontractorAttendanceDetailResult").size()));
            a.add(g);
        }
        entry.add("result", a);
        entry.addProperty("allEdit", "1");
        return entry;
    }

    /** attendance/all/queryWorkerAttendanceGroupWorker/v4: one worker's counted day and sign events, each with his name. */
    public static JsonObject workerSigns(Request req) {
        List<JsonObject> found = onDay("attendRecord", req);
        JsonObject entry = new JsonObject();
        entry.add("realTimeResult", found.isEmpty() ? new JsonObject() : found.get(0).deepCopy());
        JsonArray signs = new JsonArray();
        for (JsonObject s : onDay("attendSign", req)) {
            JsonObject row = s.deepCopy();
            row.addProperty("name", Workers.str(Store.first("worker", "workerId", str(s, "workerId")), "name"));
            signs.add(row);
        }
        entry.add("signResult", signs);
        return entry;
    }

    /** attendance/subcontractor/updateWorkersRealSign/v2: sets the counted days of the sent records. */
    public static JsonObject updateWorkersRealSign(Request req) {
        for (JsonElement w : json(req, "workers").getAsJsonArray()) {
            JsonObject sent = w.getAsJsonObject();
            JsonObject r = Store.first("attendRecord", "recordId", str(sent, "recordId"));
            if (r != null) {
                r.addProperty("realSignCount", str(sent, "realSignCount"));
            }
        }
        return new JsonObject();
    }

    /**
     * attendance/all/queryAttendanceKanBoard/v6 (and the groups' board): each asked project's month, counted from its records:
     * the whole project for its contractor or a group, else the asking unit's (currId) share.
     */
    public static JsonObject board(Request req) {
        String group = req.str("authorityId").isEmpty() ? group(req) : req.str("authorityId");
        // no month: the ended projects' list (type 03), each counted over the month to this day
        YearMonth month = req.str("month").isEmpty() ? YearMonth.now() : YearMonth.parse(req.str("month"), DateTimeFormatter.ofPattern("yyyyMM"));
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            String sent = maker(req, p, req.str("currId"));
            if (asked(req, p, group, sent)) {
                String unit = Home.reads(sent, str(p, "projectId"));
                unit = group != null || str(p, "subcontractorId").equals(unit) ? null : unit;
                // a part taken on, in the state of that part (as its 项目 tab reads it)
                JsonObject part = unit == null ? null : Home.part(unit, str(p, "projectId"));
                String state = part == null ? str(p, "projectStatus") : Home.partState(part);
                if (req.str("type").isEmpty() || req.str("type").equals(state)) {
                    result.add(month(p, unit, month));
                }
            }
        }
        return entry("result", result);
    }

    /** queryAttendanceKanBoardEndByMonth/v2: an ended project's months, newest first, from its start to its end (else this month), each as the board counts it. */
    public static JsonObject boardEnd(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonArray result = new JsonArray();
        if (p != null) {
            String sent = Home.reads(req.str("currId"), str(p, "projectId"));
            String unit = group(req) != null || str(p, "subcontractorId").equals(sent) ? null : sent;
            String start = str(p, "startTimeStr"), end = str(p, "endTimeStr");
            YearMonth first = start.length() >= 7 ? YearMonth.parse(start.substring(0, 7)) : YearMonth.now();
            for (YearMonth m = end.length() >= 7 ? YearMonth.parse(end.substring(0, 7)) : YearMonth.now(); !m.isBefore(first); m = m.minusMonths(1)) {
                JsonObject row = month(p, unit, m);
                row.addProperty("month", m.format(DateTimeFormatter.ofPattern("yyyyMM")));
                result.add(row);
            }
        }
        return entry("result", result);
    }

    /** A project's month (of one unit's workers, or all for null) from its days up to today: averages per day, sums, rates. */
    static JsonObject month(JsonObject p, String unit, YearMonth month) {
        LocalDate end = month.atEndOfMonth().isAfter(LocalDate.now()) ? LocalDate.now() : month.atEndOfMonth();
        JsonObject row = dayCount(p, unit, end.toString());
        double days = 0, rosters = 0, ele = 0, hand = 0, work = 0, hours = 0, calls = 0;
        for (LocalDate d = month.atDay(1); !d.isAfter(end); d = d.plusDays(1)) {
            JsonObject c = dayCount(p, unit, d.toString());
            days++;
            rosters += Wages.num(c, "rosterCount");
            ele += Wages.num(c, "machineCount");
            hand += Wages.num(c, "realCount");
            work += Wages.num(c, "electronWorkCount");
            hours += Wages.num(c, "onProjectTime");
            calls += Wages.num(c, "rollCount");
        }
        days = Math.max(days, 1);
        double roster = rosters / days;
        JsonObject m = new JsonObject();
        for (String key : new String[] {"projectId", "projectName", "projectScope", "contractName", "subcontractorId"}) {
            m.add(key, row.get(key));
        }
        JsonObject mine = unit == null ? null : Home.part(unit, str(p, "projectId"));
        if (mine != null) {
            // a unit that took on part of the project: the name and scope of its subcontract
            m.addProperty("contractName", str(mine, "contractName"));
            m.addProperty("projectScope", str(mine, "projectScope"));
        }
        m.addProperty("attType", str(p, "attType").isEmpty() ? "1" : str(p, "attType"));
        m.addProperty("startTime", month.atDay(1).toString());
        m.addProperty("endTime", month.atEndOfMonth().toString());
        m.addProperty("rosterAvg", amount(Math.round(roster)));
        m.addProperty("electronAttAvg", amount(Math.round(ele / days)));
        m.addProperty("electronWorkAvg", amount(Math.round(work / days)));
        m.addProperty("handAttAvg", amount(Math.round(hand / days)));
        m.addProperty("handWorkloadCount", amount(work));
        m.addProperty("onProjectTotalTimeCount", amount(hours));
        m.addProperty("totalEleSum", amount(ele));
        m.addProperty("totalHandSum", amount(hand));
        m.addProperty("rollcall", amount(calls));
        m.addProperty("eleAttPre", rate(ele / days, roster));
        m.addProperty("handAttPre", rate(hand / days, roster));
        m.addProperty("rollcallPre", rate(calls / days, roster));
        // no screen records a leave: the rate adjusted for those on leave is the devices' rate, as the dashboard's
        m.addProperty("leaveDaysWorkerNumber", "0");
        m.add("adjustSignPre", m.get("eleAttPre"));
        return m;
    }

    /**
     * groups/authority/queryAttendanceRecordByAuthRoleId/v1 and .../queryAttendanceBoardByAuthRoleId/v1: the asked authority
     * (authRoleId, else the group's own) counted over the projects under it; .../querySon...List/v1: each authority right below it.
     */
    public static JsonObject authority(Request req) {
        String asked = req.str("authRoleId").isEmpty() ? group(req) : req.str("authRoleId");
        if (!req.path.contains("querySon")) {
            JsonObject a = Store.first("authority", "authorityId", asked);
            if (a == null) {
                throw new StubServer.Refused(0, "组织不存在");
            }
            return entry("currentAuthRoleInfo", authorityCount(a, req));
        }
        JsonArray result = new JsonArray();
        for (JsonObject son : Store.list("authority")) {
            if (str(son, "parentId").equals(asked)) {
                result.add(authorityCount(son, req));
            }
        }
        return entry("result", result);
    }

    /** The authority's day (signDate) or month (signMonth, averages per day) over its projects of the request's projectStatus. */
    static JsonObject authorityCount(JsonObject a, Request req) {
        String id = str(a, "authorityId");
        List<String> counted = new ArrayList<>();
        double roster = 0, machine = 0, real = 0, missing = 0, late = 0, early = 0;
        for (JsonObject p : Store.list("project")) {
            if (!Home.inAuthority(p, id) || !ofStatus(req, p)) {
                continue;
            }
            counted.add(str(p, "projectId"));
            if (!req.str("signMonth").isEmpty()) {
                continue;
            }
            JsonObject c = dayCount(p, null, req.str("signDate").isEmpty() ? today() : req.str("signDate"));
            late += Wages.num(c, "late");
            early += Wages.num(c, "leftEarly");
        }
        // the day's workers (present) and their signs only
        java.util.function.BiFunction<String, String, Integer> with = (date, count) -> {
            Set<String> signed = workersWith(counted, date, count);
            signed.retainAll(present(id, counted, date));
            return signed.size();
        };
        if (req.str("signMonth").isEmpty()) {
            String date = req.str("signDate").isEmpty() ? today() : req.str("signDate");
            roster = present(id, counted, date).size();
            machine = with.apply(date, "machineSignCount");
            real = with.apply(date, "realSignCount");
            missing = with.apply(date, "missingCard");
        } else {
            YearMonth month = YearMonth.parse(req.str("signMonth"), DateTimeFormatter.ofPattern("yyyyMM"));
            LocalDate end = month.atEndOfMonth().isAfter(LocalDate.now()) ? LocalDate.now() : month.atEndOfMonth();
            double days = 0;
            for (LocalDate d = month.atDay(1); !d.isAfter(end); d = d.plusDays(1), days++) {
                roster += present(id, counted, d.toString()).size();
                machine += with.apply(d.toString(), "machineSignCount");
            }
            // in two decimals, as the app shows them
            roster = Math.round(roster / Math.max(days, 1) * 100) / 100.0;
            machine = Math.round(machine / Math.max(days, 1) * 100) / 100.0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("authRoleId", id);
        o.addProperty("authRoleName", str(a, "authorityName"));
        o.addProperty("reincarnation", Store.first("authority", "parentId", id) != null);
        if (!req.str("signMonth").isEmpty()) {
            o.addProperty("bePresentWorkerAvg", amount(roster));
            o.addProperty("equipmentAttendanceAvg", amount(machine));
            return o;
        }
        o.addProperty("projectTotal", String.valueOf(counted.size()));
        o.addProperty("bePresentWorkerTotal", amount(roster));
        o.addProperty("equipmentAttendanceTotal", amount(machine));
        // a fraction: the app shows it times 100
        o.addProperty("equipmentAttendanceRate", roster == 0 ? "0" : amount(Math.round(machine * 100 / roster) / 100.0));
        o.addProperty("teamSelfReportingTotal", amount(real));
        o.addProperty("missingCardTotal", amount(missing));
        o.addProperty("arriveLateTotal", amount(late));
        o.addProperty("leaveEarlyTotal", amount(early));
        return o;
    }

    /**
     * The workers on the authority's counted projects on the day (yyyy-MM-dd), each once, on one project or on several, managers
     * apart: today those on them now, as 首页's 在场工人 counts them (Home.roster); a past day those on them that day, as dayCount reads its roster.
     */
    static Set<String> present(String authorityId, List<String> counted, String date) {
        Set<String> ids = new HashSet<>();
        boolean past = date.compareTo(today()) < 0;
        for (JsonObject w : past ? Store.list("worker") : Home.roster(authorityId)) {
            if (!"1".equals(str(w, "isAdmin")) && counted.stream().anyMatch(projectId -> past
                    ? WorkerRecords.onDate(rowOn(str(w, "workerId"), projectId), date) : Workers.on(w, projectId))) {
                ids.add(str(w, "workerId"));
            }
        }
        return ids;
    }

    /**
     * The workers whose day (yyyy-MM-dd) on any of the projects has the count (machineSignCount: signed by machine,
     * realSignCount: counted, missingCard), each once, managers apart (Home.signedToday).
     */
    static Set<String> workersWith(List<String> projectIds, String date, String count) {
        Set<String> signed = new HashSet<>();
        for (JsonObject r : Store.list("attendRecord")) {
            if (projectIds.contains(str(r, "projectId")) && day(r).equals(date) && Wages.num(r, count) > 0
                    && !"1".equals(Workers.str(Store.first("worker", "workerId", str(r, "workerId")), "isAdmin"))) {
                signed.add(str(r, "workerId"));
            }
        }
        return signed;
    }

    /** A share in percent, 0 of nothing. */
    static String rate(double part, double whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100 / whole));
    }

    /**
     * attendance/all/queryAttendanceKanBanByProject/v5: the project's board of the month sent: the asking unit (myself),
     * the units under its subcontract, and their total, counted from the records.
     */
    public static JsonObject boardProject(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonArray result = new JsonArray();
        JsonObject entry = entry("result", result);
        if (p == null) {
            return entry;
        }
        YearMonth month = YearMonth.parse(req.str("month"), DateTimeFormatter.ofPattern("yyyyMM"));
        JsonObject myself = month(p, req.str("subcontractorId"), month);
        JsonArray subordinate = new JsonArray();
        JsonObject own = str(p, "subcontractorId").equals(req.str("subcontractorId")) ? p : Home.part(req.str("subcontractorId"), str(p, "projectId"));
        if (own != null) {
            for (JsonObject s : Workers.sons(str(own, "subProjectId"))) {
                JsonObject sub = month(p, str(s, "childSubcontractorId"), month);
                sub.addProperty("contractName", str(s, "contractName"));
                sub.addProperty("projectScope", str(s, "projectScope"));
                sub.addProperty("flag", Workers.sons(str(s, "subProjectId")).isEmpty() ? "0" : "1");
                subordinate.add(sub);
            }
        }
        JsonObject total = myself.deepCopy();
        for (JsonElement e : subordinate) {
            for (String key : new String[] {"rosterAvg", "electronAttAvg", "handAttAvg", "totalEleSum", "totalHandSum", "rollcall",
                    "onProjectTotalTimeCount", "leaveDaysWorkerNumber"}) {
                total.addProperty(key, Wages.num(total, key) + Wages.num(e.getAsJsonObject(), key));
            }
        }
        JsonObject project = new JsonObject();
        project.add("myself", myself);
        project.add("subordinate", subordinate);
        project.add("total", total);
        result.add(project);
        entry.addProperty("attType", str(myself, "attType"));
        return entry;
    }

    /** attendance/all/kanboard/queryAttendanceKanBanByDate/v4: each day from startTime up to endTime and today, the last first, of the project (flag 0) or the unit. */
    public static JsonObject boardDays(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonArray a = new JsonArray();
        LocalDate end = LocalDate.parse(req.str("endTime")).isAfter(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(req.str("endTime"));
        for (LocalDate d = end; p != null && !d.isBefore(LocalDate.parse(req.str("startTime"))); d = d.minusDays(1)) {
            JsonObject c = dayCount(p, "1".equals(req.str("flag")) ? req.str("subcontractorId") : null, d.toString());
            JsonObject o = new JsonObject();
            o.addProperty("signDate", d.toString());
            o.add("rosterCount", c.get("rosterCount"));
            o.add("inProjectTime", c.get("onProjectTime"));
            o.add("electronAttCount", c.get("machineCount"));
            o.add("electronWorkCount", c.get("electronWorkCount"));
            o.add("handAttCount", c.get("realCount"));
            o.add("handWorkloadCount", c.get("handWorkloadCount"));
            o.add("rollcallCount", c.get("rollCount"));
            o.add("leaveDaysWorkerNumber", c.get("leaveDaysWorkerNumber"));
            a.add(o);
        }
        JsonObject entry = entry("result", a);
        entry.addProperty("attType", p == null || str(p, "attType").isEmpty() ? "1" : str(p, "attType"));
        return entry;
    }

    /** attendance/all/queryAttendanceKanBanByWorker/v4: each of the unit's workers on the project (or gone from it with days counted) over startTime to endTime: days signed, days counted, hours. */
    public static JsonObject boardWorkers(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonArray a = new JsonArray();
        for (JsonObject w : workedOn(req.str("projectId"), req.str("startTime"), req.str("endTime"))) {
            if ("1".equals(str(w, "isAdmin")) || !Workers.ofUnitSent(req, w)) {
                continue;
            }
            double ele = 0, eleWork = 0, hand = 0, handWork = 0, hours = 0;
            for (JsonObject r : counted(str(w, "workerId"), req.str("projectId"), req.str("startTime"), req.str("endTime"), false).values()) {
                boolean byMachine = Wages.num(r, "machineSignCount") > 0;
                ele += byMachine ? 1 : 0;
                eleWork += byMachine ? Wages.num(r, "realSignCount") : 0;
                hand += Wages.num(r, "realSignCount") > 0 ? 1 : 0;
                handWork += Wages.num(r, "realSignCount");
                hours += Wages.num(r, "avgTime");
            }
            JsonObject o = new JsonObject();
            o.addProperty("workerId", str(w, "workerId"));
            o.addProperty("name", str(w, "name"));
            o.addProperty("eleCount", amount(ele));
            o.addProperty("eleWork", amount(eleWork));
            o.addProperty("handCount", amount(hand));
            o.addProperty("handWorkerCount", amount(handWork));
            o.addProperty("inProjectCount", amount(hours));
            o.addProperty("leaveDaysWorkerNumber", "0");
            a.add(o);
        }
        JsonObject entry = entry("result", a);
        entry.addProperty("attType", p == null || str(p, "attType").isEmpty() ? "1" : str(p, "attType"));
        return entry;
    }

    /** attendance/rollCall/queryRollCallSubV1: the asked unit's own roll call of the day on the project (its subcontract, or the project its own) and the units right below it. */
    public static JsonObject rollCallSub(Request req) {
        String date = req.str("signDate").isEmpty() ? today() : req.str("signDate");
        String unit = req.str("subcontractorId");
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonObject own = p != null && str(p, "subcontractorId").equals(unit) ? p : null;
        for (JsonObject s : Store.list("subcontract")) {
            own = str(s, "projectId").equals(req.str("projectId")) && str(s, "childSubcontractorId").equals(unit) ? s : own;
        }
        JsonArray son = new JsonArray();
        for (JsonObject s : own == null ? new ArrayList<JsonObject>() : Workers.sons(str(own, "subProjectId"))) {
            son.add(callUnit(s, str(s, "childSubcontractorId"), date));
        }
        JsonObject entry = new JsonObject();
        entry.add("curr", own == null ? new JsonObject() : callUnit(own, unit, date));
        entry.add("son", son);
        return entry;
    }

    /** A unit's roll-call row of its project or subcontract: its workers on the roster (managers apart), its last head-count of the day, whether units lie below it. */
    static JsonObject callUnit(JsonObject r, String unit, String date) {
        int roster = 0;
        for (JsonObject w : Workers.workers(str(r, "projectId"))) {
            roster += !"1".equals(str(w, "isAdmin")) && unit.equals(Workers.subcontractorOfWorker(w)) ? 1 : 0;
        }
        String called = lastCall(str(r, "projectId"), unit, date);
        JsonObject o = new JsonObject();
        o.addProperty("projectId", str(r, "projectId"));
        o.addProperty("subcontractorId", unit);
        o.addProperty("contractName", str(r, "contractName"));
        o.addProperty("projectScope", str(r, "projectScope"));
        o.addProperty("rosterCount", String.valueOf(roster));
        o.addProperty("rollCallCount", called);
        o.addProperty("recordRollCallCount", called);
        o.addProperty("wirterName", "");
        o.addProperty("isNext", Workers.sons(str(r, "subProjectId")).isEmpty() ? "0" : "1");
        o.addProperty("isWirter", roster > 0 ? "1" : "0");
        return o;
    }

    static String lastCall(String projectId, String subcontractorId, String date) {
        String count = "";
        for (JsonObject c : Store.list("rollCall")) {
            if (str(c, "projectId").equals(projectId) && str(c, "subcontractorId").equals(subcontractorId)
                    && str(c, "rollDate").equals(date)) {
                count = str(c, "callCount");
            }
        }
        return count;
    }

    /** attendance/rollcall/writerRollCall (today) and .../alterRollcallByDate (callDate): a unit's head-count. */
    public static JsonObject writeRollCall(Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("projectId", req.str("projectId"));
        r.addProperty("subcontractorId", req.str("subcontractorId"));
        r.addProperty("callCount", req.str("callCount"));
        r.addProperty("roleId", req.str("roleId"));
        r.addProperty("accountName", str(req.account(), "name"));
        r.addProperty("createTime", now());
        r.addProperty("rollDate", req.str("callDate").isEmpty() ? today() : req.str("callDate"));
        r.addProperty("contractName", Workers.str(Store.first("account", "userId", req.str("subcontractorId")), "name"));
        Store.add("rollCall", r);
        return new JsonObject();
    }

    /** attendance/rollCall/queryRollCallWorker/v2: the unit's workers on the project's roster (managers apart) with their roll call, by team leader. */
    public static JsonObject rollCallWorkers(Request req) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject w : Workers.workers(req.str("projectId"))) {
            if ("1".equals(str(w, "isAdmin")) || !Workers.subcontractorOfWorker(w).equals(req.str("subcontractorId"))) {
                continue;
            }
            JsonObject l = leader(w, req.str("projectId"), today());
            String leader = Workers.str(l, "workerId");
            JsonObject g = groups.get(leader);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("teamLeaderId", leader);
                g.addProperty("teamLeaderName", Workers.str(l, "name"));
                g.addProperty("rollCallNumber", 0);
                g.add("haveWorkers", new JsonArray());
                groups.put(leader, g);
            }
            JsonObject one = new JsonObject();
            one.addProperty("workerId", str(w, "workerId"));
            one.addProperty("workerName", str(w, "name"));
            String n = called(w, req.str("projectId"), req.str("signDate"));
            one.addProperty("rollCallNumber", n);
            g.getAsJsonArray("haveWorkers").add(one);
            g.addProperty("rollCallNumber", g.get("rollCallNumber").getAsInt() + Integer.parseInt(n));
        }
        JsonObject entry = new JsonObject();
        JsonArray a = new JsonArray();
        groups.values().forEach(a::add);
        entry.add("result", a);
        entry.addProperty("isOld", "0");
        return entry;
    }

    /** The worker's last roll call on the project on that date, "0" when none. */
    static String called(JsonObject worker, String projectId, String date) {
        String n = "0";
        for (JsonObject r : Store.list("rollCallRecord")) {
            if (str(r, "workerId").equals(str(worker, "workerId")) && str(r, "projectId").equals(projectId)
                    && str(r, "signDate").equals(date)) {
                n = str(r, "rollCallNumber");
            }
        }
        return n;
    }

    /** attendance/rollCall/multipartWriteRollCallWorker/v1: one roll-call record per sent worker. */
    public static JsonObject writeRollCallWorkers(Request req) {
        String name = str(req.account(), "name");
        for (JsonElement id : json(req, "workerIds").getAsJsonArray()) {
            JsonObject r = new JsonObject();
            r.addProperty("workerId", id.getAsString());
            r.addProperty("projectId", req.str("projectId"));
            r.addProperty("subcontractorId", req.str("subContractorId"));
            r.addProperty("signDate", req.str("signDate"));
            r.addProperty("rollCallNumber", req.str("rollCallNumber"));
            r.addProperty("accountName", name);
            r.addProperty("createTime", now());
            Store.add("rollCallRecord", r);
        }
        return new JsonObject();
    }

    /** workload/subcontractor/insertWorkloadNewDB/v3: a bill (jsonZ) and its lines per worker (jsonD), each at the amount confirmed on it (payConfirm, after 补款 / 扣减), of the unit recording it, unconfirmed; money in two decimals; the rewards and penalties it takes (RPJson) are on it. */
    public static JsonObject insertWorkload(Request req) {
        JsonObject z = json(req, "jsonZ").getAsJsonObject();
        String id = Store.newId();
        JsonObject bill = new JsonObject();
        bill.addProperty("workloadId", id);
        bill.addProperty("projectId", str(z, "projectId"));
        bill.addProperty("projectname", str(z, "projectName"));
        bill.addProperty("loadType", str(z, "loadType"));
        bill.addProperty("workernum", str(z, "workerNum"));
        bill.addProperty("paynum", money(z, "payNum"));
        bill.addProperty("endTimeStr", str(z, "endTime"));
        String start = "", unit = unitOn(req, str(z, "projectId"));
        bill.addProperty("subcontractorId", unit);
        for (JsonElement e : json(req, "jsonD").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("workloadDetailId", Store.newId());
            line.addProperty("workloadId", id);
            line.addProperty("projectId", str(d, "projectId"));
            line.addProperty("projectname", str(d, "projectName"));
            line.addProperty("loadType", str(d, "loadType"));
            line.addProperty("workerId", str(d, "workerId"));
            line.addProperty("workername", str(d, "workerName"));
            line.addProperty("subcontractorId", unit);
            line.addProperty("startTimeStr", str(d, "startTime"));
            line.addProperty("endTimeStr", str(d, "endTime"));
            line.addProperty("signdays", str(d, "signDays"));
            line.addProperty("payconfirm", money(d, "payConfirm"));
            line.addProperty("confirmmark", str(d, "confirmMark"));
            line.addProperty("confirmstatus", "01");
            line.addProperty("createTimeStr", now());
            Store.add("workloadDetail", line);
            if (start.isEmpty() || str(d, "startTime").compareTo(start) < 0) {
                start = str(d, "startTime");
            }
        }
        bill.addProperty("startTimeStr", start);
        Store.add("workload", bill);
        for (JsonElement rp : json(req, "RPJson").getAsJsonArray()) {
            Store.first("rewardsPenalties", "rewardsId", rp.getAsString()).addProperty("workloadId", id);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("workloadId", id);
        return entry;
    }

    /**
     * workload/worker/queryWorkerCurrDateWirterWorkloadProject: the worker's projects (the one sent, else all) where he has
     * counted days after the end of his last bill line there; with any, the code 102010 (work to record before he leaves).
     */
    public static JsonObject unbilled(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            String last = lastRecorded(req.str("workerId"), str(p, "projectId"));
            if ((req.str("projectId").isEmpty() || req.str("projectId").equals(str(p, "projectId")))
                    && worked(req.str("workerId"), str(p, "projectId"), last.isEmpty() ? "" : last + "~", "9999") > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("projectId", str(p, "projectId"));
                o.addProperty("projectName", str(p, "projectName"));
                o.addProperty("startTimeStr", str(p, "startTimeStr"));
                a.add(o);
            }
        }
        JsonObject entry = entry("result", a);
        if (a.size() > 0) {
            entry.addProperty("respCode", 102010);
        }
        return entry;
    }

    /** workload/subcontractor/queryWorkerOutProjectWorkload/v4: the leaving worker's bill, saved as insertWorkload does; then he leaves the project sent (jsonStr) as 进退场管理's exit does. */
    public static JsonObject billAndLeave(Request req) {
        JsonObject bill = insertWorkload(req);
        JsonObject leaving = json(req, "jsonStr").getAsJsonObject();
        Request exit = new Request(req.path);
        exit.params.addProperty("workerId", str(leaving, "workerId"));
        exit.params.add("projectIdList", new JsonArray());
        exit.params.getAsJsonArray("projectIdList").add(str(leaving, "projectId"));
        exit.params.addProperty("status", "2");
        exit.params.addProperty("time", now());
        Workers.assignProject(exit);
        return bill;
    }

    /** project/subcontractor/queryWorkerProject/v1: the projects the worker is on, as 进退场管理 shows them, each from his start there, else as queryWorkerInWorkload/v3 starts it. */
    public static JsonObject workerProjects(Request req) {
        JsonObject entry = WorkerRecords.stillOnProjects(req);
        for (JsonElement e : entry.getAsJsonArray("result")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject project = Store.first("project", "projectId", str(r, "projectId"));
            if (str(r, "startTimeStr").isEmpty()) {
                r.addProperty("startTimeStr", project != null && !str(project, "startTimeStr").isEmpty() ? str(project, "startTimeStr") : today());
            }
        }
        return entry;
    }

    /**
     * The work-record history's bills: those of the signed-in account's projects (its 项目 tab's, Home.projects), of the project sent if one is;
     * on a project it took on part of, its unit's own (a bill of no unit is the project's contractor's).
     */
    public static JsonObject workloads(Request req) {
        String mine = Home.projects(req, "").toString();
        JsonArray a = new JsonArray();
        for (JsonObject w : Store.query("workload", req)) {
            if (mine.contains("\"projectId\":\"" + str(w, "projectId") + "\"") && ownBill(req, w)) {
                a.add(w);
            }
        }
        return entry("result", a);
    }

    /** Whether the bill is the signed-in account's: any on a project of its unit, its unit's own on one it took on part of. */
    static boolean ownBill(Request req, JsonObject w) {
        String by = unitOn(req, str(w, "projectId"));
        return by.equals(Workers.str(Store.first("project", "projectId", str(w, "projectId")), "subcontractorId")) || by.equals(str(w, "subcontractorId"));
    }

    /** workload/queryUnWorkloadBWorkerIdAndProjectIdV1: the worker's bill lines not signed yet. */
    public static JsonObject unconfirmedWorkload(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject d : Store.query("workloadDetail", req)) {
            if (str(d, "confirmstatus").equals("01")) {
                a.add(d);
            }
        }
        return entry("result", a);
    }

    /** workload/subcontractor/uploadWorkloadSignature/v2, workload/uploadSignature: the worker signs a bill line. */
    public static JsonObject signWorkload(Request req) {
        JsonObject d = Store.first("workloadDetail", "workloadDetailId", req.str("workloadDetailId"));
        if (d == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        d.addProperty("confirmstatus", "02");
        d.addProperty("confirmType", "01");
        d.addProperty("confirmDateStr", today());
        d.addProperty("signature", req.str("signature"));
        d.addProperty("photo", req.str("photo"));
        JsonObject entry = new JsonObject();
        entry.addProperty("result", req.str("workloadDetailId"));
        return entry;
    }

    /** workload/subcontractor/combinedSignature/comfirmCombinedSignature/v3: one signature for a worker's bill and pay lines. */
    public static JsonObject confirmCombinedSignature(Request req) {
        JsonObject r = Store.fields(req);
        r.addProperty("createTime", now());
        Store.add("combinedSignature", r);
        for (JsonElement id : json(req, "workloadDetailIds").getAsJsonArray()) {
            JsonObject d = Store.first("workloadDetail", "workloadDetailId", id.getAsString());
            if (d != null) {
                d.addProperty("confirmstatus", "02");
                d.addProperty("confirmType", "01");
                d.addProperty("confirmDateStr", today());
            }
        }
        for (JsonElement p : json(req, "payDetailIds").getAsJsonArray()) {
            for (JsonObject s : Store.list("paySheet")) {
                for (JsonElement w : s.getAsJsonArray("workerPayList")) {
                    if (str(w.getAsJsonObject(), "payDetailId").equals(str(p.getAsJsonObject(), "payDetailId"))) {
                        w.getAsJsonObject().addProperty("payConfirm", "02");
                        w.getAsJsonObject().addProperty("signature", req.str("signature"));
                    }
                }
            }
        }
        return new JsonObject();
    }

    /** The worker's lines on the project that wait for his signature: bill lines unsigned (01), paid pay lines he hasn't confirmed. */
    static JsonObject toSign(String workerId, String projectId) {
        JsonObject o = new JsonObject();
        JsonArray work = new JsonArray();
        JsonArray pay = new JsonArray();
        JsonArray rows = new JsonArray();
        String[] workTime = {"", ""};
        String[] payTime = {"", ""};
        double days = 0;
        double workMoney = 0;
        double payMoney = 0;
        for (JsonObject d : Store.list("workloadDetail")) {
            if (str(d, "workerId").equals(workerId) && str(d, "projectId").equals(projectId) && str(d, "confirmstatus").equals("01")) {
                JsonObject line = new JsonObject();
                line.addProperty("workloadDetailId", str(d, "workloadDetailId"));
                line.addProperty("remark", str(d, "confirmmark"));
                work.add(line);
                span(workTime, str(d, "startTimeStr"), str(d, "endTimeStr"));
                days += Wages.num(d, "signdays");
                workMoney += Wages.num(d, "payconfirm");
                o.addProperty("name", str(d, "workername"));
                rows.add(row("1", str(d, "workloadDetailId"), str(d, "startTimeStr"), str(d, "endTimeStr"), str(d, "signdays"),
                        Wages.num(d, "payconfirm"), str(d, "confirmmark")));
            }
        }
        for (JsonObject w : Wages.lines()) {
            if (str(w, "workerId").equals(workerId) && str(w, "projectId").equals(projectId) && Wages.paidOut(w) && !Wages.confirmed(w)) {
                JsonObject line = new JsonObject();
                line.add("payType", w.get("payType"));
                line.addProperty("payDetailId", str(w, "payDetailId"));
                line.addProperty("payId", str(w, "payId"));
                pay.add(line);
                span(payTime, str(w, "createTimeStr"), str(w, "createTimeStr"));
                payMoney += Wages.num(w, "thisPay");
                o.addProperty("name", str(w, "workerName"));
                rows.add(row("2", str(w, "payDetailId"), str(w, "createTimeStr"), str(w, "createTimeStr"), "0", Wages.num(w, "thisPay"), ""));
            }
        }
        if (rows.size() == 0) {
            return null;
        }
        JsonObject project = Store.first("project", "projectId", projectId);
        o.addProperty("workerId", workerId);
        o.addProperty("projectId", projectId);
        o.addProperty("projectName", project == null ? "" : str(project, "projectName"));
        o.addProperty("workloadEarliestTime", workTime[0]);
        o.addProperty("workloadLatestTime", workTime[1]);
        o.addProperty("attDays", amount(days));
        o.addProperty("workloadTotalMoney", amount(workMoney));
        o.addProperty("workloadCount", work.size());
        o.addProperty("payEarliestTime", payTime[0]);
        o.addProperty("payLatestTime", payTime[1]);
        o.addProperty("payTotalMoney", amount(payMoney));
        o.addProperty("payCount", pay.size());
        o.addProperty("workerSignCount", rows.size());
        o.add("workloadDetailList", work);
        o.add("payDetailList", pay);
        for (JsonElement e : rows) {
            e.getAsJsonObject().add("workerId", o.get("workerId"));
            e.getAsJsonObject().add("projectId", o.get("projectId"));
            e.getAsJsonObject().add("projectName", o.get("projectName"));
            e.getAsJsonObject().add("name", o.get("name"));
        }
        o.add("rows", rows);
        return o;
    }

    /** A sum as the app shows it, as its parts add up (15 digits, not 0.30000000000000004): 300, 2.5. */
    static String amount(double x) {
        return java.math.BigDecimal.valueOf(x).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
    }

    /** The field's sum of money (as the app's double text: 2528.3999999999996) in two decimals: 2528.4. */
    static String money(JsonObject o, String key) {
        return hundredths(Wages.num(o, key));
    }

    /** The figure in two decimals, as the app's text of it. */
    static String hundredths(double x) {
        return amount(Math.round(x * 100) / 100.0);
    }

    static void span(String[] span, String from, String to) {
        span[0] = span[0].isEmpty() || from.compareTo(span[0]) < 0 ? from : span[0];
        span[1] = to.compareTo(span[1]) > 0 ? to : span[1];
    }

    static JsonObject row(String type, String keyId, String from, String to, String days, double money, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("keyId", keyId);
        r.addProperty("earliestTime", from);
        r.addProperty("latestTime", to);
        r.addProperty("attDays", days);
        r.addProperty("money", amount(money));
        r.addProperty("remark", remark);
        return r;
    }

    /** workload/combinedSignature/queryNeedSignInfoV2: per project of the account (on one it took on part of, of its unit's workers), the workers with lines to sign. */
    public static JsonObject combinedSigns(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject project : Store.list("project")) {
            boolean made = Home.made(req.account(), project);
            if (!made && Home.part(Home.owner(req.account()), str(project, "projectId")) == null) {
                continue;
            }
            Map<String, JsonObject> workers = new LinkedHashMap<>();
            for (JsonObject d : Store.list("workloadDetail")) {
                workers.computeIfAbsent(str(d, "workerId"), w -> toSign(w, str(project, "projectId")));
            }
            for (JsonObject w : Wages.lines()) {
                workers.computeIfAbsent(str(w, "workerId"), id -> toSign(id, str(project, "projectId")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject w : workers.values()) {
                if (w != null && (made || Home.owner(req.account()).equals(Workers.subcontractorOfWorker(Store.first("worker", "workerId", str(w, "workerId")))))) {
                    JsonObject one = w.deepCopy();
                    one.remove("rows");
                    list.add(one);
                }
            }
            if (list.size() > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("projectId", str(project, "projectId"));
                p.addProperty("projectName", str(project, "projectName"));
                p.addProperty("signTotalCount", list.size());
                p.add("workerList", list);
                a.add(p);
            }
        }
        return entry("result", a);
    }

    /** workload/combinedSignature/queryWorkerCombinedSignatureV2: the worker's lines to sign on the project. */
    public static JsonObject combinedSignWorker(Request req) {
        JsonObject o = toSign(req.str("workerId"), req.str("projectId"));
        if (o != null) {
            o.remove("rows");
        }
        return entry("result", o == null ? new JsonObject() : o);
    }

    /** workload/combinedSignature/queryWorkerCombinedSignatureDetailV2: those lines one by one (type 1 bill, 2 pay). */
    public static JsonObject combinedSignDetail(Request req) {
        JsonObject o = toSign(req.str("workerId"), req.str("projectId"));
        return entry("result", o == null ? new JsonArray() : o.get("rows"));
    }

    /** workload/subcontractor/queryWorkerInWorkload/v3: the project's workers of the unit recording (unitOn), and from when each one's next bill runs: the day after his last bill's end, else his entry. */
    public static JsonObject workersInWorkload(Request req) {
        JsonObject entry = new JsonObject();
        JsonArray workers = new JsonArray();
        JsonArray time = new JsonArray();
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        JsonObject start = new JsonObject();
        start.add("workerId", null);
        start.addProperty("createTimeStr", project != null && !str(project, "startTimeStr").isEmpty() ? str(project, "startTimeStr") : today());
        time.add(start);
        String unit = unitOn(req, req.str("projectId"));
        for (JsonObject w : req.str("endTime").isEmpty() ? Workers.workers(req.str("projectId")) : workersOn(req.str("projectId"), req.str("endTime"))) {
            if (!unit.equals(Workers.subcontractorOfWorker(w))) {
                continue;
            }
            JsonObject one = new JsonObject();
            one.addProperty("workerId", str(w, "workerId"));
            one.addProperty("name", str(w, "name").isEmpty() ? str(w, "workerName") : str(w, "name"));
            one.addProperty("jobType", str(w, "jobName"));
            workers.add(one);
            String last = nextBill(str(w, "workerId"), req.str("projectId")), in = entered(str(w, "workerId"), req.str("projectId"));
            if (!last.isEmpty() || !in.isEmpty()) {
                JsonObject t = new JsonObject();
                t.addProperty("workerId", str(w, "workerId"));
                t.addProperty("createTimeStr", last.isEmpty() ? in : last);
                if (!last.isEmpty()) {
                    t.addProperty("endTimeStr", last);
                }
                time.add(t);
            }
        }
        entry.add("result", workers);
        entry.add("time", time);
        entry.add("rewardsPenaltiesList", rewardsByWorker(req));
        return entry;
    }

    /** The day the worker's next bill on the project runs from: the day after the end of his last bill line there, "" if none. */
    static String nextBill(String workerId, String projectId) {
        String last = lastRecorded(workerId, projectId);
        return last.isEmpty() ? "" : LocalDate.parse(last).plusDays(1).toString();
    }

    /** The end of the worker's last bill line on the project, "" if none. */
    static String lastRecorded(String workerId, String projectId) {
        String last = "";
        for (JsonObject d : Store.list("workloadDetail")) {
            if (str(d, "workerId").equals(workerId) && str(d, "projectId").equals(projectId) && str(d, "endTimeStr").compareTo(last) > 0) {
                last = str(d, "endTimeStr");
            }
        }
        return last;
    }

    /** The request's reward and penalty records (project, worker) on no bill yet, up to its endTime if sent, grouped by worker as rpList, with their time in ms. */
    static JsonArray rewardsByWorker(Request req) {
        Map<String, JsonArray> byWorker = new LinkedHashMap<>();
        for (JsonObject r : Store.query("rewardsPenalties", req)) {
            if (!str(r, "workloadId").isEmpty() || !req.str("endTime").isEmpty() && str(r, "recordTime").compareTo(req.str("endTime")) > 0) {
                continue;
            }
            JsonObject one = r.deepCopy();
            String day = str(r, "recordTime");
            one.addProperty("recordTimeStr", day);
            try {
                one.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime());
            } catch (java.text.ParseException e) {
                one.addProperty("recordTime", 0);
            }
            byWorker.computeIfAbsent(str(r, "workerId"), k -> new JsonArray()).add(one);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byWorker.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("workerId", e.getKey());
            w.add("rpList", e.getValue());
            a.add(w);
        }
        return a;
    }

    /** workload/queryPackageWorkerExistV2: the worker's rewards and penalties on the project. */
    public static JsonObject packageRewards(Request req) {
        return entry("rewardsPenaltiesList", rewardsByWorker(req));
    }

    /** workload/queryProTimeAndWorkloadTimeWorkIdsV1: per worker sent, the project's start, his entry on it and the day after the end of his last bill. */
    public static JsonObject workStarts(Request req) {
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        JsonArray a = new JsonArray();
        for (JsonElement id : json(req, "workerIds").getAsJsonArray()) {
            JsonObject t = new JsonObject();
            t.addProperty("workerId", id.getAsString());
            t.addProperty("createTimeStr", project != null && !str(project, "startTimeStr").isEmpty() ? str(project, "startTimeStr") : today());
            String last = nextBill(id.getAsString(), req.str("projectId")), in = entered(id.getAsString(), req.str("projectId"));
            if (!last.isEmpty()) {
                t.addProperty("endTimeStr", last);
            }
            if (!in.isEmpty()) {
                t.addProperty("enterTimeStr", in);
            }
            a.add(t);
        }
        return entry("result", a);
    }
}
