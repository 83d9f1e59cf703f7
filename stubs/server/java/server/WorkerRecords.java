package server;

import static server.StubServer.entry;
import static server.Wages.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in's worker-record paths that compute something: a worker's month of attendance, salary by project,
 * trainings, projects, vaccination record, reward or punishment, NFC sign-ins awaiting approval.
 */
public class WorkerRecords {

    static String str(JsonObject o, String key) {
        return Workers.str(o, key);
    }

    /**
     * The days the worker (workerId) attended the project (projectId, or any when not sent) from one day to another:
     * each day's record counted or signed by machine, or for a day he only signed on a machine (a sign event without a record), a machine sign.
     */
    static Map<String, JsonObject> attended(Request req, String from, String to) {
        Map<String, JsonObject> days = new TreeMap<>();
        JsonObject machine = new JsonObject();
        machine.addProperty("machineSignCount", "1");
        for (String c : new String[]{"attendRecord", "attendSign"}) {
            for (JsonObject r : Store.list(c)) {
                String d = Attend.day(r);
                if (str(r, "workerId").equals(req.str("workerId")) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                        && (req.str("projectId").isEmpty() || str(r, "projectId").equals(req.str("projectId")))
                        && (c.equals("attendSign") || num(r, "realSignCount") > 0 || num(r, "machineSignCount") > 0)) {
                    days.putIfAbsent(d, c.equals("attendRecord") ? r : machine);
                }
            }
        }
        return days;
    }

    /**
     * attendance/all/worker/list/v7: every day of the month (yyyyMM), status 1 where the worker attended the project
     * and 0 elsewhere, and the month's totals: the days signed on a machine and the hours on site.
     */
    public static JsonObject workerMonth(Request req) {
        YearMonth month = YearMonth.parse(req.str("month"), DateTimeFormatter.ofPattern("yyyyMM"));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            JsonObject day = new JsonObject();
            day.addProperty("signDate", month.atDay(d).toString());
            day.addProperty("projectCount", "0");
            day.addProperty("status", "0");
            days.put(month.atDay(d).toString(), day);
        }
        double ele = 0;
        double hours = 0;
        for (Map.Entry<String, JsonObject> e : attended(req, month.atDay(1).toString(), month.atEndOfMonth().toString()).entrySet()) {
            days.get(e.getKey()).addProperty("projectCount", "1");
            days.get(e.getKey()).addProperty("status", "1");
            ele += num(e.getValue(), "machineSignCount") > 0 ? 1 : 0;
            hours += num(e.getValue(), "avgTime");
        }
        JsonObject total = new JsonObject();
        total.addProperty("eleCount", String.valueOf((long) ele));
        total.addProperty("inProjectCount", String.valueOf((long) hours));
        JsonArray projects = new JsonArray();
        projects.add(total);
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        JsonObject entry = new JsonObject();
        entry.add("projectList", projects);
        entry.add("projectCountList", list);
        return entry;
    }

    /**
     * attendance/all/queryWorkerMonthAttendanceByProject/v4: each day of the month (yyyyMM) the worker attended the project,
     * counted as the board's workers are (Attend.boardWorkers): signed on a machine, days counted, hours.
     */
    public static JsonObject workerMonthDays(Request req) {
        YearMonth month = YearMonth.parse(req.str("month"), DateTimeFormatter.ofPattern("yyyyMM"));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonObject> e : attended(req, month.atDay(1).toString(), month.atEndOfMonth().toString()).entrySet()) {
            JsonObject r = e.getValue();
            boolean byMachine = num(r, "machineSignCount") > 0;
            JsonObject o = new JsonObject();
            o.addProperty("signDate", e.getKey());
            o.addProperty("eleCount", byMachine ? "1" : "0");
            o.addProperty("eleWork", Attend.amount(byMachine ? num(r, "realSignCount") : 0));
            o.addProperty("handCount", num(r, "realSignCount") > 0 ? "1" : "0");
            o.addProperty("handWorkerCount", Attend.amount(num(r, "realSignCount")));
            o.addProperty("inProjectCount", Attend.amount(num(r, "avgTime")));
            a.add(o);
        }
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonObject entry = entry("result", a);
        entry.addProperty("attType", str(p, "attType").isEmpty() ? "1" : str(p, "attType"));
        return entry;
    }

    /**
     * workload/queryWorkloadByDayZ/v2: each day from the first start sent (jsonStr: workerId, startTime) to endTime, with
     * how many of the workers sent have a counted day on the project then (from their start).
     */
    public static JsonObject workloadDays(Request req) {
        JsonArray sent = Attend.json(req, "jsonStr").getAsJsonArray();
        LocalDate end = LocalDate.parse(req.str("endTime"));
        LocalDate start = end;
        for (JsonElement w : sent) {
            String from = str(w.getAsJsonObject(), "startTime");
            start = !from.isEmpty() && LocalDate.parse(from).isBefore(start) ? LocalDate.parse(from) : start;
        }
        List<Map<String, JsonObject>> counted = new ArrayList<>();
        for (JsonElement w : sent) {
            counted.add(Attend.counted(str(w.getAsJsonObject(), "workerId"), req.str("projectId"), str(w.getAsJsonObject(), "startTime"), req.str("endTime")));
        }
        JsonArray a = new JsonArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            int people = 0;
            for (Map<String, JsonObject> days : counted) {
                JsonObject r = days.get(d.toString());
                people += r != null && num(r, "realSignCount") > 0 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ymday", d.toString());
            o.addProperty("peopleCount", String.valueOf(people));
            a.add(o);
        }
        return entry("result", a);
    }

    /** payoff/querySalarySummarize: per project, what the worker's settlement lines owe and what his pay lines paid out. */
    public static JsonObject salarySummary(Request req) {
        Map<String, JsonObject> byProject = new LinkedHashMap<>();
        for (String[] c : new String[][]{{"workerNeedPay", "needPay", "needPay"}, {"workerPaid", "alreadyPay", "realPay"}}) {
            for (JsonObject r : c[0].equals("workerNeedPay") ? Wages.owed(req.str("workerId"), "") : Wages.paid(req.str("workerId"), "")) {
                JsonObject p = byProject.computeIfAbsent(str(r, "projectId"), k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("projectId", k);
                    String name = str(Store.first("project", "projectId", k), "projectName"); // an ended project is the cost board's
                    n.addProperty("projectName", !name.isEmpty() ? name : str(Store.first("costProject", "projectId", k), "projectName"));
                    n.addProperty("needPay", 0.0);
                    n.addProperty("alreadyPay", 0.0);
                    return n;
                });
                p.addProperty(c[1], p.get(c[1]).getAsDouble() + num(r, c[2]));
            }
        }
        JsonArray result = new JsonArray();
        byProject.values().forEach(result::add);
        return entry("result", result);
    }

    /**
     * The worker's trainings: his training records, and the trainings made with him among their workers (involveType 1)
     * or with his ID number among their people (a manager signed in by device: involveType 2),
     * in the row shape of his list (title, content, trainType, addName, createTimeStr the training's date).
     */
    static List<JsonObject> trainings(String workerId) {
        List<JsonObject> out = new ArrayList<>(Store.query("workerTrain", Workers.only("workerId", workerId)));
        String idNumber = str(Store.first("worker", "workerId", workerId), "idNumber");
        for (JsonObject t : Store.list("training")) {
            for (JsonElement u : array(t, "userList")) {
                JsonObject user = u.getAsJsonObject();
                if (workerId.equals(str(user, "involveUserId")) && "1".equals(str(user, "involveType"))
                        || !idNumber.isEmpty() && idNumber.equals(str(user, "idNumber"))) {
                    JsonObject r = new JsonObject();
                    for (String[] k : new String[][]{{"trainId", "trainId"}, {"projectId", "projectId"}, {"projectName", "projectName"},
                            {"title", "trainTitle"}, {"content", "trainContent"}, {"addName", "addName"}, {"createTimeStr", "trainDate"}}) {
                        r.addProperty(k[0], str(t, k[1]));
                    }
                    if (!str(t, "trainLevel").isEmpty()) {
                        r.addProperty("trainType", str(t, "trainLevel"));
                    }
                    r.addProperty("workerId", workerId);
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** training/all/queryWorkerTrainList/v2: the worker's trainings. */
    public static JsonObject workerTrainings(Request req) {
        JsonArray result = new JsonArray();
        trainings(req.str("workerId")).forEach(result::add);
        return entry("result", result);
    }

    /** Stores the request's fields into the record with the request's key value, or adds one. */
    static JsonObject save(String collection, String key, Request req) {
        JsonObject r = Store.first(collection, key, req.str(key));
        if (r == null) {
            r = Store.add(collection, new JsonObject());
        }
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    /** worker/vaccines/modifyWorkerVaccines/v1: the worker's one vaccination record, made or changed. */
    public static JsonObject saveVaccines(Request req) {
        save("workerVaccines", "workerId", req);
        return new JsonObject();
    }

    /** rewardsPenalties/modifyRewardsPenalties/v2: a new record, with its project's name and who made it. */
    public static JsonObject saveRewardPenalty(Request req) {
        JsonObject r = Store.fields(req);
        r.addProperty("rewardsId", Store.newId());
        r.addProperty("projectName", str(Store.first("project", "projectId", req.str("projectId")), "projectName"));
        r.addProperty("createId", str(req.account(), "userId"));
        r.addProperty("createName", str(req.account(), "name"));
        r.addProperty("roleid", str(req.account(), "roleId"));
        Store.add("rewardsPenalties", r);
        return new JsonObject();
    }

    /** attendance/subcontractor/listNfcAttendanceBySubcontractorIdV2: the NFC sign-ins still awaiting approval (one page). */
    public static JsonObject pendingNfcSigns(Request req) {
        JsonObject page = JsonParser.parseString(req.str("json").isEmpty() ? "{}" : req.str("json")).getAsJsonObject();
        JsonArray result = new JsonArray();
        if (!page.has("start") || "1".equals(page.get("start").getAsString())) {
            for (JsonObject r : Store.list("nfcSign")) {
                if ("0".equals(str(r, "attStatus"))) {
                    result.add(r);
                }
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        entry.addProperty("maxId", "0");
        return entry;
    }

    /** attendance/subcontractor/auditingSign: the sent sign-ins get the status (1 passed, 2 refused). */
    public static JsonObject auditNfcSigns(Request req) {
        for (JsonElement id : JsonParser.parseString(req.str("attendanceIdsJson")).getAsJsonArray()) {
            JsonObject r = Store.first("nfcSign", "attendanceId", id.getAsString());
            if (r == null) {
                throw new StubServer.Refused(0, "记录不存在");
            }
            r.addProperty("attStatus", req.str("attStatus"));
        }
        return new JsonObject();
    }
    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * The worker's projects, each once, from his records: his project rows, the project he is on and the projects that the
     * last entry or exit sent (status 1 entry, 2 exit, at its time). He is on site ("01") on the project he is on, on those
     * the last entry sent and on those whose row keeps an earlier entry, else not ("02"); an entry sent dates his start there
     * (startTimeStr, 进场时间) unless he was on site there since before it, save registering's entry, which marks his row
     * (it enters him now, before the 入场时间 that 添加工人 sends; the first send dates it and takes the mark off, and the spell
     * away that it ended moves with it); his first start there, the earliest, stays (firstStartTimeStr); an exit sent dates his
     * leaving (endTimeStr).
     */
    static List<JsonObject> projectsOf(String workerId) {
        JsonObject w = Store.first("worker", "workerId", workerId);
        if (w == null) {
            return new ArrayList<>();
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        JsonArray sent = array(w, "projectIdList");
        // the time sent, epoch milliseconds as the screens send it, as a day
        String time = str(w, "time");
        String day = time.matches("\\d{11,}") ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(time)))
                : time.length() >= 10 ? time.substring(0, 10) : "";
        for (JsonObject r : Store.query("workerProject", Workers.only("workerId", workerId))) {
            rows.putIfAbsent(str(r, "projectId"), r.deepCopy());
        }
        List<String> ids = new ArrayList<>();
        ids.add(str(w, "projectId"));
        sent.forEach(id -> ids.add(id.getAsString()));
        for (String id : ids) {
            JsonObject p = Store.first("project", "projectId", id);
            if (p != null && !rows.containsKey(id)) {
                JsonObject r = new JsonObject();
                r.addProperty("workerId", workerId);
                r.addProperty("projectId", id);
                r.addProperty("projectName", str(p, "projectName"));
                r.addProperty("subcontractorId", Workers.subcontractorOfWorker(w));
                r.addProperty("startTimeStr", "");
                rows.put(id, r);
            }
        }
        for (JsonObject r : rows.values()) {
            boolean sentNow = sent.contains(new JsonPrimitive(str(r, "projectId")));
            // his start there while he was on site before the send (his row's status, else on the project he is on)
            String start = "01".equals(str(r, "workerStatus")) || !r.has("workerStatus") && str(r, "projectId").equals(str(w, "projectId")) ? str(r, "startTimeStr") : "";
            boolean on = str(r, "projectId").equals(str(w, "projectId")) || (sentNow ? "1".equals(str(w, "status")) : "01".equals(str(r, "workerStatus")));
            r.addProperty("workerStatus", on ? "01" : "02");
            if (sentNow && "1".equals(str(w, "status")) && !day.isEmpty()) {
                if ("1".equals(str(r, "registering"))) {
                    for (JsonElement spell : array(r, "awayList")) {
                        if (start.equals(str(spell.getAsJsonObject(), "startTimeStr"))) {
                            spell.getAsJsonObject().addProperty("startTimeStr", day);
                        }
                    }
                    r.addProperty("startTimeStr", day);
                    r.addProperty("registering", "");
                    start = "";
                }
                String first = r.has("firstStartTimeStr") ? str(r, "firstStartTimeStr") : str(r, "startTimeStr");
                if (!first.isEmpty()) {
                    r.addProperty("firstStartTimeStr", first.compareTo(day) < 0 || !start.isEmpty() ? first : day);
                }
                r.addProperty("startTimeStr", start.isEmpty() ? day : start);
            } else if (!on && sentNow) {
                r.addProperty("endTimeStr", day);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** A worker registered on a project he is not on enters it today: his project row for it, dated, unless he has one. */
    static void registered(JsonObject w, String projectId) {
        for (JsonObject r : Store.query("workerProject", Workers.only("workerId", str(w, "workerId")))) {
            if (str(r, "projectId").equals(projectId)) {
                return;
            }
        }
        if (str(w, "projectId").equals(projectId)) {
            return;
        }
        JsonObject p = Store.first("project", "projectId", projectId);
        JsonObject r = new JsonObject();
        r.addProperty("workerId", str(w, "workerId"));
        r.addProperty("projectId", projectId);
        r.addProperty("projectName", str(p, "projectName"));
        r.addProperty("subcontractorId", Workers.subcontractorOfWorker(w));
        r.addProperty("startTimeStr", Attend.today());
        Store.add("workerProject", r);
    }

    /**
     * An entry or exit sent stays on the worker's stored row of its project (made if he has none); a re-entry keeps the spell
     * away it ends, from his exit (endTimeStr) to it (startTimeStr), on the row's spells away (awayList).
     */
    static void kept(JsonObject row) {
        JsonObject r = null;
        for (JsonObject s : Store.query("workerProject", Workers.only("workerId", str(row, "workerId")))) {
            r = str(s, "projectId").equals(str(row, "projectId")) ? s : r;
        }
        if (r == null) {
            r = Store.add("workerProject", new JsonObject());
        }
        String end = str(r, "endTimeStr"), status = str(r, "workerStatus");
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        if ("02".equals(status) && "01".equals(str(r, "workerStatus")) && !end.isEmpty()) {
            JsonObject spell = new JsonObject();
            spell.addProperty("endTimeStr", end);
            spell.addProperty("startTimeStr", str(r, "startTimeStr"));
            JsonArray away = array(r, "awayList");
            away.add(spell);
            r.add("awayList", away);
        }
    }

    /**
     * The worker leaves the project (each of his, for null) today, as an exit sent does: his row of it is kept not on site ("02")
     * with the day, the last entry sent names it no more, and leaving the one he is on puts him on another that he is still on site of, if any.
     */
    static void left(JsonObject w, String projectId) {
        List<JsonObject> rows = projectsOf(str(w, "workerId"));
        JsonArray sent = new JsonArray();
        for (JsonElement id : array(w, "projectIdList")) {
            if (projectId != null && !projectId.equals(id.getAsString())) {
                sent.add(id);
            }
        }
        w.add("projectIdList", sent);
        if (projectId == null || projectId.equals(str(w, "projectId"))) {
            w.addProperty("projectId", "");
        }
        for (JsonObject r : rows) {
            if (projectId == null || projectId.equals(str(r, "projectId"))) {
                if ("01".equals(str(r, "workerStatus"))) {
                    r.addProperty("endTimeStr", Attend.today());
                }
                r.addProperty("workerStatus", "02");
                kept(r);
            } else if (str(w, "projectId").isEmpty() && "01".equals(str(r, "workerStatus"))) {
                w.addProperty("projectId", str(r, "projectId"));
            }
        }
    }

    /** workerExitorentre/workerProject/queryWorkerProjectList (/v2): the worker's projects, on site ("01") or not ("02"). */
    public static JsonObject workerProjects(Request req) {
        JsonArray result = new JsonArray();
        projectsOf(req.str("workerId")).forEach(result::add);
        return entry("result", result);
    }

    /**
     * rewardsPenalties/project/workerInprojectByDateV2: the worker's projects on the day chosen (chooseDate): first begun by then,
     * not left before, nor in a spell away from it.
     */
    public static JsonObject projectsOnDate(Request req) {
        String day = req.str("chooseDate");
        JsonArray result = new JsonArray();
        for (JsonObject r : projectsOf(req.str("workerId"))) {
            if (onDate(r, day)) {
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** Whether the worker was on the project of his row on the day: first begun by then, not left before, nor in a spell away from it. */
    static boolean onDate(JsonObject row, String day) {
        return firstStart(row).compareTo(day) <= 0 && !away(row, day) && ("01".equals(str(row, "workerStatus")) || str(row, "endTimeStr").compareTo(day) >= 0);
    }

    /** The worker's first start on the project of his row (firstStartTimeStr), else his start there (startTimeStr). */
    static String firstStart(JsonObject row) {
        return str(row, "firstStartTimeStr").isEmpty() ? str(row, "startTimeStr") : str(row, "firstStartTimeStr");
    }

    /**
     * groups/worker/queryWorkerInAndOutSiteRecord/v1: the worker's entries ("01") and exits ("02") on each of his projects, from his
     * project rows: his first entry, each spell away's exit and re-entry, and his last exit where he is off site.
     */
    public static JsonObject inAndOutRecords(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject r : projectsOf(req.str("workerId"))) {
            List<String[]> moves = new ArrayList<>();
            moves.add(new String[]{"01", firstStart(r)});
            for (JsonElement spell : array(r, "awayList")) {
                moves.add(new String[]{"02", str(spell.getAsJsonObject(), "endTimeStr")});
                moves.add(new String[]{"01", str(spell.getAsJsonObject(), "startTimeStr")});
            }
            if ("02".equals(str(r, "workerStatus"))) {
                moves.add(new String[]{"02", str(r, "endTimeStr")});
            }
            for (String[] m : moves) {
                if (!m[1].isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("projectId", str(r, "projectId"));
                    o.addProperty("projectName", str(r, "projectName"));
                    o.addProperty("inAndOutStatus", m[0]);
                    o.addProperty("inAndOutDate", m[1]);
                    result.add(o);
                }
            }
        }
        return entry("result", result);
    }

    /**
     * Whether the day falls in a spell of the worker away from his project row: after his last exit (endTimeStr) and before his
     * re-entry (startTimeStr), or after an earlier exit and before the re-entry that ended it (awayList).
     */
    static boolean away(JsonObject row, String day) {
        String end = str(row, "endTimeStr");
        boolean away = !end.isEmpty() && end.compareTo(day) < 0 && day.compareTo(str(row, "startTimeStr")) < 0;
        for (JsonElement spell : array(row, "awayList")) {
            away |= away(spell.getAsJsonObject(), day);
        }
        return away;
    }

    /** groups/worker/queryStillExistWorkerProjectList/v1: the projects the worker is still on. */
    public static JsonObject stillOnProjects(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject r : projectsOf(req.str("workerId"))) {
            if ("01".equals(str(r, "workerStatus"))) {
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /**
     * The projects the worker is still on whose exit papers (his pay settlement confirmation, 10006) are not in yet, of those
     * that ask for them: the ones joined to the Xiamen platform (11), where the batch exit (工人退场) asks for them.
     */
    static List<JsonObject> papersAwaited(String workerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : projectsOf(workerId)) {
            boolean asked = false, in = false;
            for (JsonObject pl : Store.list("projectPlatform")) {
                asked |= str(pl, "projectId").equals(str(row, "projectId")) && str(pl, "joinCity").equals("11");
            }
            for (JsonObject ph : Store.list("workerUploadPhoto")) {
                in |= str(ph, "workerId").equals(workerId) && str(ph, "projectId").equals(str(row, "projectId")) && str(ph, "funcType").equals("10006");
            }
            if ("01".equals(str(row, "workerStatus")) && asked && !in) {
                row.addProperty("name", str(Store.first("worker", "workerId", workerId), "name"));
                row.addProperty("uploadStatus", "0");
                out.add(row);
            }
        }
        return out;
    }

    /** module/subcontractor/queryWorkerExitWaitUploadProject/v2: the projects whose exit papers of the worker are awaited. */
    public static JsonObject exitPapersAwaited(Request req) {
        JsonArray result = new JsonArray();
        papersAwaited(req.str("workerId")).forEach(result::add);
        return entry("result", result);
    }

    /**
     * module/subcontractor/queryWorkerExitProjectAttachment/v2 and /v3: the worker's exit (from the project sent, else from all
     * of his) waits (60005, uploadStatus 0) while his exit papers are awaited there.
     */
    public static JsonObject exitGate(Request req) {
        for (JsonObject r : papersAwaited(req.str("workerId"))) {
            if (req.str("projectId").isEmpty() || req.str("projectId").equals(str(r, "projectId"))) {
                JsonObject entry = entry("result", r);
                entry.addProperty("respCode", 60005);
                entry.addProperty("respMsg", "该工人在" + str(r, "projectName") + "的人员工资结算确认书还未上传，请先上传");
                return entry;
            }
        }
        return new JsonObject();
    }

    /**
     * module/subcontractor/modifyWorkerPhotoByFuncType/v1 (fields in "params") and /v3: the worker's documents of
     * that kind on the project get the sent paths and lose the sent ids.
     */
    public static JsonObject modifyWorkerPhotos(Request req) {
        JsonObject p = req.params.has("params") ? JsonParser.parseString(req.str("params")).getAsJsonObject() : req.params;
        for (JsonElement id : array(p, "deleteIds")) {
            Store.list("workerUploadPhoto").remove(Store.first("workerUploadPhoto", "attachId", id.getAsString()));
        }
        JsonArray paths = p.has("paths") ? array(p, "paths") : array(p, "photos");
        for (JsonElement path : paths) {
            JsonObject r = new JsonObject();
            r.addProperty("attachId", Store.newId());
            // v3 sends the images themselves (Base64): they are kept as stored files
            r.addProperty("attachPath", p.has("paths") ? path.getAsString() : Workers.kept(path.getAsString()));
            for (String k : new String[]{"funcType", "workerId", "projectId"}) {
                r.addProperty(k, str(p, k));
            }
            Store.add("workerUploadPhoto", r);
        }
        return new JsonObject();
    }

    /** module/subcontractor/queryJudgeWorkerUploadEnterPhoto/v1: the project's workers, uploadStatus 1 where their entry documents are in. */
    public static JsonObject entryDocuments(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject w : Workers.workers(req.str("projectId"))) {
            boolean in = false;
            for (JsonObject ph : Store.list("workerUploadPhoto")) {
                in |= str(ph, "workerId").equals(str(w, "workerId")) && str(ph, "funcType").equals("10005");
            }
            JsonObject r = new JsonObject();
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("name", str(w, "name"));
            r.addProperty("uploadStatus", in ? "1" : "0");
            result.add(r);
        }
        return entry("result", result);
    }

    /**
     * module/subcontractor/updateAuthWorkerEntre/v2: each audited worker waits no more ("0") or is refused ("2");
     * an approved exit (type 2) takes the worker off the project (sent, else the one he is on).
     */
    public static JsonObject auditWorkers(Request req) {
        for (JsonElement e : array(req.params, "workerJson")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject w = Store.first("worker", "workerId", str(a, "workerId"));
            if (w == null) {
                throw new StubServer.Refused(0, "工人不存在");
            }
            boolean passed = "1".equals(str(a, "auditingStatus"));
            w.addProperty("waitAudit", passed ? "0" : "2");
            if (passed && "2".equals(str(a, "type"))) {
                left(w, str(a, "projectId").isEmpty() ? str(w, "projectId") : str(a, "projectId"));
            }
        }
        return new JsonObject();
    }

    static boolean in(JsonArray wanted, String value) {
        return wanted.size() == 0 || wanted.contains(new com.google.gson.JsonPrimitive(value));
    }

    /**
     * groups/worker/queryWorkerLibraryList/v2: the group's workers (an organisation's, authRoleId, those on its projects, as its
     * panel counts them) whose name or ID number holds the key word, of the chosen kind (1 managers, 2 workers), job types,
     * native places and ethnic group (汉 or 非汉), one page.
     */
    public static JsonObject workerLibrary(Request req) {
        JsonArray result = new JsonArray();
        String word = req.str("queryKeyWord");
        String kind = req.str("personnelType");
        JsonArray races = array(req.params, "famousRaces");
        JsonArray places = array(req.params, "nativePlaces");
        JsonArray orgs = array(req.params, "authRoleId");
        for (JsonObject w : orgs.size() == 0 ? Store.list("worker") : Home.scope(new Request(""), orgs.get(0).getAsString())) {
            boolean manager = "1".equals(str(w, "isAdmin"));
            String minor = str(w, "minor").isEmpty() ? "汉" : str(w, "minor");
            boolean born = places.size() == 0;
            for (JsonElement p : places) {
                born |= str(w, "registryAddress").startsWith(p.getAsString());
            }
            if ((str(w, "name").contains(word) || str(w, "idNumber").contains(word))
                    && (kind.isEmpty() || kind.equals(manager ? "1" : "2"))
                    && in(array(req.params, "jobTypes"), str(w, "jobName"))
                    && born
                    && (races.size() == 0 || races.get(0).getAsString().equals("汉") == minor.equals("汉"))) {
                JsonObject r = w.deepCopy();
                r.addProperty("workerName", str(w, "name"));
                r.addProperty("jobType", str(w, "jobName"));
                r.addProperty("minor", minor);
                r.addProperty("workerStatus", str(w, "projectId").isEmpty() ? "02" : "01");
                result.add(r);
            }
        }
        int size = req.str("queryNumber").isEmpty() ? result.size() : Integer.parseInt(req.str("queryNumber"));
        int from = req.str("currentPage").isEmpty() ? 0 : (Integer.parseInt(req.str("currentPage")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(result.size(), from + size); i++) {
            page.add(result.get(i));
        }
        return entry("result", page);
    }

    /** groups/worker/queryBlacklistWorkerDetails/v1: a refused worker, the worker's rewards and punishments, and the projects still on. */
    public static JsonObject refusedWorker(Request req) {
        JsonObject r = Store.first("blacklistWorker", "rslId", req.str("rslId"));
        if (r == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        int total = 0;
        int bad = 0;
        for (JsonObject rp : Store.list("rewardsPenalties")) {
            if (str(rp, "workerId").equals(str(r, "workerId"))) {
                total++;
                bad += "1".equals(str(rp, "nature")) ? 1 : 0;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("totalRPCount", String.valueOf(total));
        count.addProperty("negativeCommentCount", String.valueOf(bad));
        JsonObject entry = new JsonObject();
        entry.add("result", r.deepCopy());
        entry.add("rpCount", count);
        entry.addProperty("bePresentCount", String.valueOf(stillOnProjects(workerOf(r)).getAsJsonArray("result").size()));
        return entry;
    }

    /** A query for the records of the worker of this record. */
    static Request workerOf(JsonObject r) {
        Request q = new Request("");
        q.params.addProperty("workerId", str(r, "workerId"));
        return q;
    }

    /** groups/worker/removeBlacklistWorker/v1: the sent records leave the refused list. */
    public static JsonObject removeRefused(Request req) {
        for (JsonElement id : array(req.params, "rslId")) {
            Store.list("blacklistWorker").remove(Store.first("blacklistWorker", "rslId", id.getAsString()));
        }
        return new JsonObject();
    }

    /** agreement/antiFraud/agreeAntiFraud/v1: the worker's signed declaration on the first project sent, kept as a stored file. */
    public static JsonObject agreeAntiFraud(Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("workerId", req.str("workerId"));
        JsonArray projects = array(req.params, "projectIdList");
        r.addProperty("projectId", projects.size() > 0 ? projects.get(0).getAsString() : "");
        r.addProperty("agreePhotoPath", Multipart.UPLOADS + Store.newId() + ".jpg");
        Store.add("antiFraud", r);
        return new JsonObject();
    }

    /** privatization/tiansong/uploadMaterialScience/v1: the sent files become the worker's materials of that kind. */
    public static JsonObject uploadMaterials(Request req) {
        for (JsonElement url : array(req.params, "fileUrl")) {
            JsonObject r = new JsonObject();
            r.addProperty("attachId", Store.newId());
            r.addProperty("attachPath", url.getAsString());
            r.addProperty("origin", "1");
            for (String k : new String[]{"workerId", "projectId", "subContractorId", "funcType"}) {
                r.addProperty(k, req.str(k));
            }
            Store.add("materialScience", r);
        }
        return new JsonObject();
    }

    /** privatization/tiansong/deleteMaterialScience/v1: the sent materials are taken away. */
    public static JsonObject deleteMaterials(Request req) {
        for (JsonElement id : array(req.params, "attachId")) {
            Store.list("materialScience").remove(Store.first("materialScience", "attachId", id.getAsString()));
        }
        return new JsonObject();
    }

    /** The asking unit's part of the project: the project where the account made it, else the sub-project it took on. */
    static JsonObject ownOn(Request req, JsonObject p) {
        JsonObject own = Home.part(Home.owner(req.account()), str(p, "projectId"));
        return own != null && !Home.made(req.account(), p) ? own : p;
    }

    /**
     * subproject/subcontractor/queryLowProjectSubcontractorList/v1: the asking unit on the project (the project's subcontractor,
     * or the unit that took on part of it) and the units of the sub-projects below it, and which of the asked government platforms it joins.
     */
    public static JsonObject projectSubcontractors(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonArray result = new JsonArray();
        if (p != null) {
            JsonObject own = ownOn(req, p);
            JsonObject r = new JsonObject();
            r.addProperty("subcontractorId", own == p ? str(p, "subcontractorId") : str(own, "childSubcontractorId"));
            r.addProperty("contractName", str(own, "contractName"));
            result.add(r);
            for (JsonObject s : Workers.sons(str(own, "subProjectId"), "01")) {
                result.add(Workers.subProjectRow(s));
            }
        }
        // of the platforms asked for (joinCity), those the project joins
        JsonArray joined = new JsonArray();
        for (JsonElement code : array(req.params, "joinCity")) {
            for (JsonObject r : Store.list("projectPlatform")) {
                if (str(r, "projectId").equals(req.str("projectId")) && str(r, "joinCity").equals(code.getAsString()) && !joined.contains(code)) {
                    joined.add(code);
                }
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        entry.add("joinList", joined);
        return entry;
    }

    /**
     * workerExitorentre/subcontractor/queryEnterWorkerWithAttachmentGroupTeam/v2: the project's workers of the unit sent by team, uploadStatus 1
     * where the worker's pay settlement confirmation (人员工资结算确认书, 10006) is in (a team's, where one of its workers' is), workloadStatus 0
     * where he has days there on no bill yet (Attend.unbilled; a team's, where one of its workers has), work lines in, each with his
     * face (headImage) and teamLeaderFlag 1 for his team's leader.
     */
    public static JsonObject workersByTeam(Request req) {
        Map<String, JsonObject> teams = new LinkedHashMap<>();
        for (JsonObject w : Workers.workers(req.str("projectId"))) {
            if (!Workers.ofUnitSent(req, w)) {
                continue;
            }
            JsonObject team = Workers.teamOn(w, req.str("projectId"));
            JsonObject t = teams.computeIfAbsent(str(team, "teamId"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("name", team != null ? str(team, "teamName") : "未分配班组");
                n.addProperty("uploadStatus", "0");
                n.addProperty("workloadStatus", "1");
                n.add("detailList", new JsonArray());
                return n;
            });
            boolean in = false;
            for (JsonObject ph : Store.list("workerUploadPhoto")) {
                in |= str(ph, "workerId").equals(str(w, "workerId")) && str(ph, "projectId").equals(req.str("projectId")) && str(ph, "funcType").equals("10006");
            }
            JsonObject r = new JsonObject();
            r.addProperty("name", str(w, "name"));
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("headImage", str(w, "idImage"));
            r.addProperty("teamLeaderFlag", Workers.rosterRow(w, team).get("isTeamLeader").getAsString());
            r.addProperty("uploadStatus", in ? "1" : "0");
            if (in) {
                t.addProperty("uploadStatus", "1");
            }
            Request days = workerOf(w);
            days.params.addProperty("projectId", req.str("projectId"));
            boolean billed = Attend.unbilled(days).getAsJsonArray("result").size() == 0;
            r.addProperty("workloadStatus", billed ? "1" : "0");
            if (!billed) {
                t.addProperty("workloadStatus", "0");
            }
            t.getAsJsonArray("detailList").add(r);
        }
        JsonArray result = new JsonArray();
        teams.values().forEach(result::add);
        return entry("result", result);
    }

    /**
     * attendance/subcontractor/insertQRAttendance/v4: the worker of the scanned badge signs in (machineType 2) or out (3)
     * on the project; the app reads code 998 with the worker as a sign-in made.
     */
    public static JsonObject qrSign(Request req) {
        return sign(Store.first("worker", "workerId", req.str("workerId")), req, "04");
    }

    /** The worker on site of the request's project signs there: a sign event stored, and the worker answered with code 998. */
    static JsonObject sign(JsonObject w, Request req, String signType) {
        if (w == null) {
            throw new StubServer.Refused(0, "二维码格式不正确或没有这个工人");
        }
        if (!Workers.on(w, req.str("projectId"))) {
            throw new StubServer.Refused(0, "项目查无此人");
        }
        String now = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject sign = new JsonObject();
        sign.addProperty("workerId", str(w, "workerId"));
        sign.addProperty("projectId", req.str("projectId"));
        sign.addProperty("machineType", req.str("machineType"));
        sign.addProperty("signType", signType);
        sign.addProperty("temperature", req.str("temperature"));
        sign.addProperty("checkinTimeStr", now);
        Store.add("attendSign", sign);
        // a sign that carries a temperature is also the day's reading of it
        if (!req.str("temperature").isEmpty()) {
            JsonObject reading = sign.deepCopy();
            reading.addProperty("attendanceId", Store.newId());
            reading.addProperty("signDate", now.substring(0, 10));
            reading.addProperty("checkInTime", now);
            Store.add("temperatureWorker", reading);
        }
        Attend.signed(w, req.str("projectId"), now, req.str("machineType"));
        JsonObject worker = new JsonObject();
        worker.addProperty("name", str(w, "name"));
        worker.addProperty("time", now);
        worker.addProperty("idImage", str(w, "idImage"));
        JsonObject entry = new JsonObject();
        entry.addProperty("respCode", 998);
        entry.add("worker", worker);
        return entry;
    }

    /** attendance/subcontractor/insertEmployeesFaceSign/v6: no face recognition here, so no face matches (104020). */
    public static JsonObject faceSign(Request req) {
        throw new StubServer.Refused(104020, "未匹配到该人员，请输入身份证号签到");
    }

    /** attendance/subcontractor/insertEmployeesFaceSignByIdCard/v6: the worker of the ID number signs. */
    public static JsonObject signByIdNumber(Request req) {
        return sign(req.str("idNumber").isEmpty() ? null : Store.first("worker", "idNumber", req.str("idNumber")), req, req.str("signType"));
    }

    /** attendance/subcontractor/insertEmployeesFaceSignByName/v1: the worker of the name whose ID number ends in the four digits sent signs. */
    public static JsonObject signByName(Request req) {
        JsonObject found = null;
        for (JsonObject w : Store.list("worker")) {
            if (str(w, "name").equals(req.str("workerName")) && req.str("idNumber").length() == 4 && str(w, "idNumber").endsWith(req.str("idNumber"))) {
                found = w;
            }
        }
        return sign(found, req, req.str("signType"));
    }

    /** notification/train/queryTrainWorkerByQR: the worker of the scanned badge, with the subcontractor's name. */
    public static JsonObject trainWorkerByQr(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "二维码格式不正确或没有这个工人");
        }
        return trainWorker(w);
    }

    /** notification/all/train/addWorkerByFace/v2: no face recognition here, so no face matches (11302). */
    public static JsonObject trainWorkerByFace(Request req) {
        throw new StubServer.Refused(11302, "未匹配到该人员，请输入身份证号添加");
    }

    /** notification/all/train/addWorkerByFaceIdNumber/v2: the project's worker of the ID number (also one registered on it as his second), or 11301. */
    public static JsonObject trainWorkerByIdNumber(Request req) {
        JsonObject w = req.str("idNumber").isEmpty() ? null : Store.first("worker", "idNumber", req.str("idNumber"));
        if (w == null || !Workers.on(w, req.str("projectId"))) {
            throw new StubServer.Refused(11301, "项目查无此人");
        }
        return trainWorker(w);
    }

    /** A worker as a training's worker list adds it: with the subcontractor's name. */
    static JsonObject trainWorker(JsonObject w) {
        String sub = Workers.subcontractorOfWorker(w);
        JsonObject r = new JsonObject();
        r.addProperty("workerId", str(w, "workerId"));
        r.addProperty("workerName", str(w, "name"));
        r.addProperty("subcontractorId", sub);
        r.addProperty("contractName", str(Store.first("account", "userId", sub), "name"));
        r.addProperty("idIdimage", str(w, "idImage"));
        return entry("result", r);
    }

    /** worker/subcontractor/querySubcontractorWorkerNoTeamList/v1: the subcontractor's (currId) workers in no team. */
    public static JsonObject workersWithoutTeam(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject w : Store.list("worker")) {
            if (str(w, "teamId").isEmpty() && req.str("currId").equals(Workers.subcontractorOfWorker(w))) {
                JsonObject r = new JsonObject();
                r.addProperty("workerId", str(w, "workerId"));
                r.addProperty("subcontractorId", req.str("currId"));
                r.addProperty("workerName", str(w, "name"));
                r.addProperty("idNumber", str(w, "idNumber"));
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /**
     * worker/subcontractor/insertDistributiveWorker/v2: the sent workers leave today each project they are on site of under the
     * giving unit (workerSubcontractorId), as an exit does, and pass to the target subcontractor, on the project (entering it now);
     * a target that is a team leader leading a team there takes them into that team, under the asking unit.
     */
    public static JsonObject allocateWorkers(Request req) {
        JsonObject leader = Store.first("teamLeader", "subcontractorId", req.str("subcontractorId"));
        JsonObject team = null;
        for (JsonObject t : Store.query("team", Workers.only("projectId", req.str("projectId")))) {
            team = Workers.leads(leader, t) ? t : team;
        }
        for (JsonElement id : array(req.params, "workerIds")) {
            JsonObject w = Store.first("worker", "workerId", id.getAsString());
            if (w == null) {
                throw new StubServer.Refused(0, "工人不存在");
            }
            boolean giving = Workers.subcontractorOfWorker(w).equals(req.str("workerSubcontractorId"));
            for (JsonObject r : projectsOf(str(w, "workerId"))) {
                if (giving && "01".equals(str(r, "workerStatus"))) {
                    left(w, str(r, "projectId"));
                }
            }
            w.addProperty("subcontractorId", team == null ? req.str("subcontractorId") : Workers.subcontractorOf(req));
            if (team != null) {
                Workers.joinOn(w, req.str("projectId"), str(team, "teamId"));
            }
            Workers.enters(w, req.str("projectId"));
        }
        return new JsonObject();
    }

    /**
     * subproject/subcontractor/querySubProjectWithoutSupervision/v1: the subcontractors below the asking one on the project: the
     * project's own (its contractor's), and the units of the sub-projects below the asking unit's part.
     */
    public static JsonObject lowerSubcontractors(Request req) {
        JsonArray result = new JsonArray();
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonObject own = p == null ? null : ownOn(req, p);
        for (JsonObject r : Store.list("lowSubcontractor")) {
            if (str(r, "projectId").equals(req.str("projectId")) && own == p) {
                result.add(r);
            }
        }
        for (JsonObject s : own == null ? new ArrayList<JsonObject>() : Workers.sons(str(own, "subProjectId"), "01")) {
            JsonObject r = Workers.subProjectRow(s);
            r.addProperty("levelStatus", "1");
            result.add(r);
        }
        return entry("result", result);
    }

    /**
     * subproject/subcontractor/querySubcontractorSuperiorLevel/v1: the project's team leaders (a profile's name, phone and
     * ID number under the unit's keys); a subcontractor that asks (the allocation's sources; else the signed-in account's)
     * is not a filter: its own unit comes first, then the team leaders under it.
     */
    public static JsonObject superiorLevel(Request req) {
        JsonObject own = Store.first("account", "userId", Attend.maker(req, Store.first("project", "projectId", req.str("projectId")), req.str("subcontractorId").isEmpty() ? Workers.subcontractorOf(req) : req.str("subcontractorId")));
        req.params.remove("subcontractorId");
        JsonObject entry = Store.operate("list", "teamLeader", null, req);
        JsonArray result = new JsonArray();
        if (own != null) {
            JsonObject unit = new JsonObject();
            unit.addProperty("subcontractorId", str(own, "userId"));
            unit.addProperty("contractName", str(own, "name"));
            unit.addProperty("contractPhone", str(own, "username"));
            unit.addProperty("idNumber", str(own, "idNumber"));
            unit.addProperty("vailStatus", str(own, "vailStatus"));
            result.add(unit);
        }
        for (JsonElement e : entry.getAsJsonArray("result")) {
            JsonObject leader = e.getAsJsonObject().deepCopy();
            if (!leader.has("contractName")) {
                leader.addProperty("contractName", str(leader, "name"));
                leader.addProperty("contractPhone", str(leader, "phone"));
                leader.addProperty("idNumber", leader.has("detailInfo") ? str(leader.getAsJsonObject("detailInfo"), "idNumber") : "");
            }
            result.add(leader);
        }
        entry.add("result", result);
        entry.addProperty("total", result.size());
        return entry;
    }

    /** workload/workUpdateWorkloadV1 (lines in "jsonStr"): each work line gets its new confirmed pay and remark; its bill's sum moves with it. */
    public static JsonObject updateWorkload(Request req) {
        for (JsonElement e : array(req.params, "jsonStr")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject r = Store.first("workloadDetail", "workloadDetailId", str(line, "workloadDetailId"));
            if (r == null) {
                throw new StubServer.Refused(0, "记录不存在");
            }
            JsonObject bill = Store.first("workload", "workloadId", str(r, "workloadId"));
            if (bill != null) {
                bill.addProperty("paynum", Attend.hundredths(num(bill, "paynum") - num(r, "payconfirm") + num(line, "afterSalary")));
            }
            r.addProperty("payconfirm", str(line, "afterSalary"));
            r.addProperty("confirmmark", str(line, "afterRemark"));
        }
        return new JsonObject();
    }

    /** teamLibrary/insertTeamLibrary/v1: the signed-in team leader, taking on the sub-project, applies to the company's team library (its interviews). */
    public static JsonObject joinTeamLibrary(Request req) {
        String leaderId = req.str("userId");
        JsonObject leader = Store.first("teamLeader", "subcontractorId", leaderId);
        JsonObject account = Store.first("account", "userId", leaderId);
        JsonObject r = new JsonObject();
        r.addProperty("enrollId", Store.newId());
        r.addProperty("companyId", req.str("companyId"));
        r.addProperty("subProjectId", req.str("subProjectId"));
        r.addProperty("subcontractorId", leaderId);
        JsonObject basic = new JsonObject();
        basic.addProperty("enrollId", str(r, "enrollId"));
        basic.addProperty("name", leader != null ? str(leader, "name") : str(account, "name"));
        basic.addProperty("phone", leader != null ? str(leader, "phone") : str(account, "username"));
        basic.addProperty("beginDate", Attend.today());
        r.add("basicInfo", basic);
        r.add("detailInfo", leader != null && leader.has("detailInfo") ? leader.get("detailInfo").deepCopy() : new JsonObject());
        Store.add("interview", r);
        return new JsonObject();
    }
}
