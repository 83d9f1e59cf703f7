package server;

import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The safety, quality and evaluation paths that compute something: alarm handling and audit states, records with
 * uploaded photos or videos (kept as files, served from their addresses), patrol filters, side-station steps and their counts.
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
        return entry("result", a);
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
        return entry("result", r);
    }

    /** How the alarm was handled, with its photos: it goes to audit. */
    public static JsonObject disposeWarm(Request req) {
        JsonObject r = find("foundationWarn", "disposeId", req.str("disposeId"));
        r.addProperty("treatmentProcess", req.str("treatmentProcess"));
        r.add("picList", files(req.params.get("picList")));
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
        return entry("trainId", r.get("trainId"));
    }

    /** The training's video, sent after the training itself. */
    public static JsonObject trainVideo(Request req) {
        find("safetyTrain", "trainId", req.str("trainId")).add("video", files(req.params.get("video")));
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
        return entry("result", r.get("riskId"));
    }

    /** The project's safety officers: its contractor, and its managers posted 安全员 (adminType 04). */
    public static JsonObject safetyPersons(Request req) {
        JsonArray a = new JsonArray();
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        if (project != null) {
            a.add(person(str(project, "subcontractorId"), str(Store.first("account", "userId", str(project, "subcontractorId")), "name")));
        }
        for (JsonObject w : Workers.workers(req.str("projectId"))) {
            if ("1".equals(str(w, "isAdmin")) && "04".equals(str(w, "adminType"))) {
                a.add(person(str(w, "workerId"), str(w, "name").isEmpty() ? str(w, "workerName") : str(w, "name")));
            }
        }
        return entry("result", a);
    }

    static JsonObject person(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("userName", name);
        return o;
    }

    public static JsonObject riskVideo(Request req) {
        find("risk", "riskId", req.str("riskId")).add("video", files(req.params.get("video")));
        return new JsonObject();
    }

    // ---- patrols

    /** The project's patrols (of the person chosen, selectUser, when one is); patrolState 10 is every patrol already due (all but the pending, 0). */
    public static JsonObject patrolList(Request req) {
        String state = req.str("patrolState");
        req.params.remove("patrolState");
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.query("patrol", req)) {
            if ((state.isEmpty() || state.equals(str(r, "patrolState")) || "10".equals(state) && !"0".equals(str(r, "patrolState")))
                    && (req.str("selectUser").isEmpty() || String.valueOf(r.get("userList")).contains("\"involvedUserId\":\"" + req.str("selectUser") + "\""))) {
                JsonObject row = r.deepCopy();
                if (!str(r, "actualPatrolTime").isEmpty()) {
                    row.addProperty("actualPatrolTime", str(r, "actualPatrolTime") + ","); // the list drops the time's last character, its separator
                }
                a.add(row);
            }
        }
        return entry("result", a);
    }

    /** The people of the project's patrols to choose from: its contractor and the units of its sub-contracts agreed, supervision (undertakeMonitor 2) left out. */
    public static JsonObject patrolUnits(Request req) {
        JsonArray a = new JsonArray();
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        if (project != null) {
            a.add(patrolPerson(str(project, "subcontractorId"), str(Store.first("account", "userId", str(project, "subcontractorId")), "name")));
        }
        for (JsonObject s : Store.list("subcontract")) {
            JsonObject p = patrolPerson(str(s, "childSubcontractorId"), str(s, "contractName"));
            if (str(s, "projectId").equals(req.str("projectId")) && "1".equals(str(s, "approvalState")) && !"2".equals(str(s, "undertakeMonitor")) && !a.contains(p)) {
                a.add(p);
            }
        }
        return entry("result", a);
    }

    static JsonObject patrolPerson(String id, String name) {
        JsonObject account = Store.first("account", "userId", id);
        JsonObject o = new JsonObject();
        o.addProperty("involvedUserId", id);
        o.addProperty("involvedUserName", name);
        o.addProperty("roleId", account == null ? "3" : str(account, "roleId"));
        return o;
    }

    /** The project's group ID for the inspection app, kept in its record (made on the project's first save). */
    public static JsonObject inspectionGroup(Request req) {
        JsonObject r = Store.first("engineeringInspection", "projectId", req.str("projectId"));
        if (r == null) {
            r = Store.add("engineeringInspection", new JsonObject());
            r.addProperty("projectId", req.str("projectId"));
            r.addProperty("modAuthId", Store.newId());
        }
        r.addProperty("groupId", req.str("groupId"));
        return new JsonObject();
    }

    /** The account's projects (its 项目 tab's: made or taken on) that hold the code's function, each with the account that made it (the general contractor). */
    public static JsonObject authProjects(Request req) {
        JsonArray a = Home.projects(req, "").getAsJsonArray("result");
        for (JsonElement p : a) {
            p.getAsJsonObject().addProperty("projectCreateUser", str(Store.first("project", "projectId", str(p.getAsJsonObject(), "projectId")), "subcontractorId"));
        }
        return entry("result", a);
    }

    // ---- group patrols: the group's companies (authorities, their authorityId as dataRoleId) over companies, with their projects' patrols

    /** The company asked for (the top one when none is), its patrol counts of the day and its companies' below. */
    public static JsonObject companyPatrols(Request req) {
        JsonObject curr = company(req);
        JsonArray sons = new JsonArray();
        for (JsonObject c : Store.list("authority")) {
            if (str(c, "parentId").equals(str(curr, "authorityId"))) {
                JsonObject son = counts(c, req.str("date"));
                son.addProperty("reincarnation", Store.first("authority", "parentId", str(c, "authorityId")) != null);
                sons.add(son);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("currCompany", counts(curr, req.str("date")));
        entry.add("sonCompany", sons);
        return entry;
    }

    /** The company's projects, each with its patrols of the day due, done and abnormal, and the share done. */
    public static JsonObject companyProjectPatrols(Request req) {
        JsonObject curr = company(req);
        JsonArray projects = new JsonArray();
        for (String id : projectIds(curr)) {
            projects.add(Home.patrolCounts(Home.patrols(id, req.str("date"), "", ""), "projectId", id, "projectName", str(find("project", "projectId", id), "projectName")));
        }
        JsonObject entry = new JsonObject();
        entry.add("currCompany", counts(curr, req.str("date")));
        entry.add("projectList", projects);
        return entry;
    }

    private static JsonObject company(Request req) {
        for (JsonObject c : Store.list("authority")) {
            if (req.str("dataRoleId").isEmpty() ? str(c, "parentId").isEmpty() : str(c, "authorityId").equals(req.str("dataRoleId"))) {
                return c;
            }
        }
        throw new StubServer.Refused(0, "记录不存在");
    }

    /** The projects linked to the company and to every company below it. */
    private static List<String> projectIds(JsonObject company) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonObject link : Store.list("projectAuthority")) {
            if (str(link, "authorityId").equals(str(company, "authorityId")) && !ids.contains(str(link, "projectId"))) {
                ids.add(str(link, "projectId"));
            }
        }
        for (JsonObject c : Store.list("authority")) {
            if (str(c, "parentId").equals(str(company, "authorityId"))) {
                ids.addAll(projectIds(c));
            }
        }
        return ids;
    }

    private static JsonObject counts(JsonObject company, String date) {
        List<String> ids = projectIds(company);
        int total = 0, ok = 0, missed = 0, abnormal = 0;
        for (JsonObject p : Store.list("patrol")) {
            if (ids.contains(str(p, "projectId")) && (date.isEmpty() || str(p, "patrolDate").equals(date))) {
                total++;
                boolean done = "1".equals(str(p, "patrolState"));
                ok += done && "0".equals(str(p, "patrolResult")) ? 1 : 0;
                abnormal += done && "1".equals(str(p, "patrolResult")) ? 1 : 0;
                missed += done ? 0 : 1;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", str(company, "authorityName"));
        o.addProperty("dataRoleId", str(company, "authorityId"));
        o.addProperty("projectCount", ids.size());
        o.addProperty("totalPatrolCount", total);
        o.addProperty("okCount", ok);
        o.addProperty("notPatrolCount", missed);
        o.addProperty("exceptionPatrolCount", abnormal);
        return o;
    }

    // ---- side stations (quality or security by the path): stationStatus 0 to rectify, 3 to re-test, 1 no problem, 2 passed

    static String station(Request req) {
        return req.path.contains("/security/") ? "security" : "quality";
    }

    /**
     * The account's projects (its 项目 tab's, 在建 or not; a sub-account's those it is given 质量旁站 20094 or 安全旁站 20095 on, by
     * the kind), with their side stations' counts of the kind passed, to rectify and to re-test.
     */
    public static JsonObject stationProjects(Request req) {
        Map<String, JsonObject> projects = new java.util.LinkedHashMap<>();
        for (JsonElement e : Home.projects(req, "").getAsJsonArray("result")) {
            if (Home.subAccount(req.account())
                    && !Home.rights(req.account(), str(e.getAsJsonObject(), "projectId")).contains(station(req).equals("quality") ? "20094" : "20095")) {
                continue;
            }
            projects.computeIfAbsent(str(e.getAsJsonObject(), "projectId"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("projectId", id);
                o.addProperty("projectName", str(e.getAsJsonObject(), "projectName"));
                o.addProperty("pass", 0);
                o.addProperty("wait", 0);
                o.addProperty("verification", 0);
                return o;
            });
        }
        for (JsonObject r : Store.list(station(req) + "Station")) {
            JsonObject p = projects.get(str(r, "projectId"));
            if (p == null) {
                continue;
            }
            String s = str(r, "stationStatus");
            String count = s.equals("0") ? "wait" : s.equals("3") ? "verification" : "pass";
            p.addProperty(count, p.get(count).getAsInt() + 1);
        }
        JsonArray a = new JsonArray();
        projects.values().forEach(a::add);
        return firstPage(a, req);
    }

    /** querySingleProjectQuality/Security: the project's side stations of the kind, paged by rowId as firstPage pages. */
    public static JsonObject stations(Request req) {
        JsonArray a = new JsonArray();
        Store.query(station(req) + "Station", req).forEach(a::add);
        return firstPage(a, req);
    }

    /** The parts of the kind (type) below the one asked for (placeId; none: the top parts): the part chooser goes down them. */
    public static JsonObject stationParts(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("stationPart")) {
            if (str(r, "type").equals(req.str("type")) && str(r, "parentId").equals(req.str("placeId"))) {
                a.add(r);
            }
        }
        return entry("result", a);
    }

    /** A list that the screens page by a rowId cursor: all of it for the first page (rowId 0), none after; the cursor then past it. */
    static JsonObject firstPage(JsonArray rows, Request req) {
        JsonObject entry = entry("result", req.str("rowId").matches("0?") ? rows : new JsonArray());
        entry.addProperty("rowId", String.valueOf(rows.size()));
        return entry;
    }

    /** A new side station; a problem found (problemFlag 1) goes to the chosen unit for rectification. */
    public static JsonObject insertStation(Request req) {
        JsonObject r = record(req, station(req) + "Station", station(req) + "StationId");
        r.add("stationPhotoList", fileList(req.params.get("stationPhoto")));
        r.addProperty("startTime", date(req.str("startDate"), "yyyy-MM-dd HH:mm"));
        r.addProperty("endTime", date(req.str("endDate"), "yyyy-MM-dd HH:mm"));
        if (r.has("qualityDate")) {
            r.addProperty("qualityDate", date(req.str("qualityDate"), "yyyy-MM-dd"));
        }
        r.addProperty("no", (station(req).equals("quality") ? "PZ" : "AZ") + r.get(station(req) + "StationId").getAsString());
        r.addProperty("createUserId", str(req.account(), "userId"));
        r.add("list", new JsonArray());
        for (String person : new String[] {"safetyOfficer", "supervisorUser"}) { // the form sends the units' ids; the detail shows names
            String name = unitName(req, str(r, person));
            if (!name.isEmpty()) {
                r.addProperty(person, name);
            }
        }
        if ("1".equals(req.str("problemFlag"))) {
            rectification(r, req);
        } else {
            r.addProperty("stationStatus", "1");
        }
        return new JsonObject();
    }

    /** Rectification of the station's open item: it goes back to its creator to be re-tested. */
    public static JsonObject rectify(Request req) {
        for (JsonObject r : Store.list(station(req) + "Station")) {
            if (str(r, "nextPageBizId").equals(req.str("rectificationId"))) {
                JsonArray list = r.getAsJsonArray("list");
                JsonObject item = list.get(list.size() - 1).getAsJsonObject();
                item.addProperty("rectificationRemark", req.str("rectificationRemark"));
                item.add("rectificationPhotoList", fileList(req.params.get("rectificationPhoto")));
                item.addProperty("rectificationTime", Attend.now());
                item.addProperty("rectificationStatus", "2");
                r.addProperty("stationStatus", "3");
                r.addProperty("nextDealUser", str(r, "createUserId"));
                r.addProperty("user", str(Store.first("account", "userId", str(r, "createUserId")), "name"));
                return new JsonObject();
            }
        }
        throw new StubServer.Refused(0, "记录不存在");
    }

    /**
     * Re-test of the rectified item: passed (its 已销时间, defineDate, today; the item stays rectified, 2), or (problemFlag 1) failed
     * (the item 3, which the detail reads as 发现问题 是: 1 to rectify and 2 rectified read 否) and sent for rectification again.
     */
    public static JsonObject retest(Request req) {
        JsonObject r = find(station(req) + "Station", station(req) + "StationId", req.str(station(req) + "StationId"));
        JsonArray list = r.getAsJsonArray("list");
        JsonObject item = list.get(list.size() - 1).getAsJsonObject();
        item.addProperty("reinspectionRemark", req.str("retestRemark"));
        item.add("reinspectionPhotoList", fileList(req.params.get(station(req).equals("quality") ? "retestPhoto" : "securityPhoto")));
        item.addProperty("rectificationStatus", "1".equals(req.str("problemFlag")) ? "3" : "2");
        if ("1".equals(req.str("problemFlag"))) {
            rectification(r, req);
        } else {
            r.addProperty("stationStatus", "2");
            r.addProperty("defineDate", Attend.today());
            r.addProperty("nextDealUser", "");
        }
        return new JsonObject();
    }

    private static void rectification(JsonObject station, Request req) {
        JsonObject item = new JsonObject();
        item.addProperty("rectificationId", Store.newId());
        item.addProperty("rectificationInfo", req.str("rectificationInfo"));
        item.addProperty("rectificationUserId", req.str("rectificationUser"));
        item.addProperty("rectificationUser", unitName(req, req.str("rectificationUser")));
        item.addProperty("rectificationDate", date(req.str("rectificationDate"), "yyyy-MM-dd"));
        item.addProperty("rectificationStatus", "1");
        station.getAsJsonArray("list").add(item);
        station.addProperty("stationStatus", "0");
        station.addProperty("user", str(item, "rectificationUser"));
        station.addProperty("defineDate", str(item, "rectificationDate"));
        station.addProperty("nextDealUser", req.str("rectificationUser"));
        station.addProperty("nextPageBizId", str(item, "rectificationId"));
    }

    /** queryNotificationSubcontractorByProject/v2: the units the account notifies, in entry.result. */
    public static JsonObject noticeUnits(Request req) {
        return entry("result", units(req));
    }

    /** The name of the unit of this id among those the form offers (units), or "". */
    private static String unitName(Request req, String id) {
        for (JsonElement unit : units(req)) {
            if (str(unit.getAsJsonObject(), "subcontractorId").equals(id)) {
                return str(unit.getAsJsonObject(), "contractName");
            }
        }
        return "";
    }

    /** The account's unit and the units that took on its sub-contracts (approved); a company's, its projects' managers too. */
    static JsonArray units(Request req) {
        String own = Wages.subcontractorOf(req.account());
        JsonArray a = new JsonArray();
        a.add(unit(own, str(Store.first("account", "userId", own), "name")));
        for (JsonElement p : "2".equals(str(req.account(), "roleId")) ? Home.projects(req, "").getAsJsonArray("result") : new JsonArray()) {
            String manager = str(p.getAsJsonObject(), "subcontractorId");
            if (!a.toString().contains("\"subcontractorId\":\"" + manager + "\"")) {
                a.add(unit(manager, str(p.getAsJsonObject(), "contractName")));
            }
        }
        for (JsonObject s : Store.list("subcontract")) {
            JsonObject u = unit(str(s, "childSubcontractorId"), str(s, "contractName"));
            if (own.equals(str(s, "subcontractorId")) && "1".equals(str(s, "approvalState")) && !a.contains(u)) {
                a.add(u);
            }
        }
        return a;
    }

    /** A unit as the choosers read it, with its account's role (roleId; none without an account). */
    static JsonObject unit(String id, String name) {
        JsonObject u = new JsonObject();
        JsonObject account = Store.first("account", "userId", id);
        u.addProperty("subcontractorId", id);
        u.addProperty("contractName", name);
        u.addProperty("roleId", account != null ? str(account, "roleId") : "");
        return u;
    }

    // ---- evaluations, rewards and visitors

    /** The account's unit's finished sub-projects (the seed's, and its subcontracts ended, 03, supervision left out) not rated yet (none of their comments stored), in entry.listSubProject. */
    public static JsonObject notCommented(Request req) {
        List<JsonObject> ended = new ArrayList<>(Store.list("rateSubProject"));
        ended.removeIf(r -> !str(r, "subcontractorId").equals(Wages.subcontractorOf(req.account())));
        for (JsonObject s : Store.list("subcontract")) {
            if (str(s, "subcontractorId").equals(Wages.subcontractorOf(req.account())) && "03".equals(str(s, "subProjectState")) && !"2".equals(str(s, "undertakeMonitor"))) {
                JsonObject r = s.deepCopy();
                r.addProperty("contractorName", str(s, "contractName"));
                ended.add(r);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject r : ended) {
            if (Store.first("comment", "subProjectId", str(r, "subProjectId")) == null) {
                a.add(r);
            }
        }
        return entry("listSubProject", a);
    }

    /**
     * The company's suppliers to rate: the seed's and each sub-contract ended (03, supervision left out) on one of its projects (kept as a record
     * to rate on its first listing, not rated yet: commenta 0, listed while it stays ended), each with the rating given (commentA)
     * as the list reads it (commenta). The letting unit's scope is its own part's (a taker's, the part it took on), else the project's.
     */
    public static JsonObject supplierComments(Request req) {
        String company = str(req.account(), "companyId");
        for (JsonObject s : Store.list("subcontract")) {
            JsonObject project = Store.first("project", "projectId", str(s, "projectId"));
            if ("03".equals(str(s, "subProjectState")) && project != null && company.equals(str(project, "companyId")) && !"2".equals(str(s, "undertakeMonitor"))
                    && Store.first("supplierComment", "subProjectId", str(s, "subProjectId")) == null) {
                JsonObject r = Store.add("supplierComment", new JsonObject());
                for (String[] f : new String[][]{{"subProjectId", "subProjectId"}, {"sonSubProjectId", "subProjectId"}, {"sonId", "childSubcontractorId"},
                        {"sonName", "contractName"}, {"sonSubName", "contractName"}, {"fatherId", "subcontractorId"}, {"projectId", "projectId"},
                        {"projectName", "projectName"}, {"sprojectScope", "projectScope"}, {"sscope", "projectScope"}, {"endTimeStr", "endTimeStr"}}) {
                    r.addProperty(f[0], str(s, f[1]));
                }
                r.addProperty("startTimeStr", str(s, "startTimeStr").isEmpty() ? str(project, "startTimeStr") : str(s, "startTimeStr"));
                r.addProperty("fatherName", str(Store.first("account", "userId", str(s, "subcontractorId")), "name"));
                JsonObject let = Store.first("subcontract", "subProjectId", str(s, "parentSubProjectId"));
                r.addProperty("fprojectScope", str(let == null ? project : let, "projectScope"));
                r.addProperty("fscope", str(let == null ? project : let, "projectScope"));
                r.addProperty("commenta", 0);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("supplierComment")) {
            JsonObject project = Store.first("project", "projectId", str(r, "projectId"));
            JsonObject s = Store.first("subcontract", "subProjectId", str(r, "subProjectId"));
            if (project != null && company.equals(str(project, "companyId")) && (s == null || "03".equals(str(s, "subProjectState")))) {
                JsonObject row = r.deepCopy();
                row.add("commenta", r.has("commentA") && !r.get("commentA").isJsonNull() ? r.get("commentA") : r.get("commenta"));
                a.add(row);
            }
        }
        return entry("result", a);
    }

    /** The company's suppliers not rated yet (its 待评价供应商 badge). */
    static JsonArray suppliersToRate(Request req) {
        JsonArray a = new JsonArray();
        for (JsonElement r : supplierComments(req).getAsJsonArray("result")) {
            JsonElement stars = r.getAsJsonObject().get("commenta");
            if (stars == null || stars.isJsonNull() || stars.getAsDouble() == 0) {
                a.add(r);
            }
        }
        return a;
    }

    /** A supplier's sub-project to rate, with its signed person-days (of the supplier's workers) and their daily mean, as a card's project row. */
    public static JsonObject supplierComment(Request req) {
        JsonObject r = find("supplierComment", "subProjectId", req.str("subProjectId")).deepCopy();
        JsonObject signed = Mine.signed(r, null, str(r, "sonId"));
        r.add("signcountallday", signed.get("signcountallday"));
        r.add("signcountperday", signed.get("signcountperday"));
        return entry("result", r);
    }

    /**
     * A team leader's profile, with his projects (his project-history rows), his workers counted, his projects' mean rating
     * and his latest interview's rating by the signed-in account's companies (a sub-account's: its owner's); one not in the
     * library, his name and phone as his account holds them.
     */
    public static JsonObject teamLeader(Request req) {
        JsonObject entry = Store.operate("one", "teamLeader", null, req);
        JsonObject r = entry.getAsJsonObject("result");
        JsonObject account = Store.first("account", "userId", req.str("subcontractorId"));
        if (!r.has("name") && account != null) {
            r.addProperty("name", str(account, "name"));
            r.addProperty("phone", str(account, "username"));
        }
        int workers = 0;
        for (JsonObject w : Store.list("worker")) {
            workers += req.str("subcontractorId").equals(Workers.subcontractorOfWorker(w)) ? 1 : 0;
        }
        List<JsonObject> projects = leaderRows(req.str("subcontractorId"));
        List<Double> ratings = new ArrayList<>();
        projects.forEach(p -> ratings.addAll(ratings(p)));
        r.addProperty("projectRating", ratings.stream().mapToDouble(d -> d).average().orElse(0));
        r.addProperty("participateProjectTotal", projects.size());
        r.addProperty("workerTotal", workers);
        List<String> companies = ownersCompanies(req);
        String last = "";
        for (JsonObject i : Store.list("interview")) {
            if (i.has("interviewRating") && str(i, "subcontractorId").equals(req.str("subcontractorId"))
                    && companies.contains(str(i, "companyId")) && str(i, "interviewDate").compareTo(last) >= 0) {
                last = str(i, "interviewDate");
                r.add("interviewRating", i.get("interviewRating"));
            }
        }
        return entry;
    }

    /**
     * The team leader's project history, each project with its disputes and its evaluations of him, good or bad by what
     * was sent: a process evaluation's result (1 good, 2 bad), a scoring's share of its rules' full marks, a completion
     * rating's share of five stars (good from 60%); the completion ratings' mean is the row's projectRating.
     */
    public static JsonObject leaderProjects(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : leaderRows(req.str("subcontractorId"))) {
            List<Double> shares = new ArrayList<>();
            for (JsonObject e : of("processEvaluation", r)) {
                shares.add("1".equals(str(e, "processEvaluationResults")) ? 1.0 : 0);
            }
            for (JsonObject e : of("appraise", r)) {
                double got = 0, full = 0;
                for (JsonElement d : e.getAsJsonArray("detailList")) {
                    got += Double.parseDouble(str(d.getAsJsonObject(), "score"));
                }
                for (JsonObject rule : Store.list("evaluationRule")) {
                    full += str(rule, "evaluationInfoId").equals(str(e, "evaluationInfoId")) ? rule.get("score").getAsDouble() : 0;
                }
                shares.add(full == 0 ? 0 : got / full);
            }
            List<Double> ratings = ratings(r);
            ratings.forEach(stars -> shares.add(stars / 5));
            JsonObject row = r.deepCopy();
            row.addProperty("projectRating", ratings.stream().mapToDouble(d -> d).average().orElse(0));
            long good = shares.stream().filter(s -> s >= 0.6).count();
            row.addProperty("positiveComments", good);
            row.addProperty("negativeComments", shares.size() - good);
            row.addProperty("disputesNumber", of("dissension", r).size());
            a.add(row);
        }
        return entry("result", a);
    }

    /**
     * The team leader's project-history rows: his agreed subcontracts (those he deleted from his own lists too), each with its
     * state (subProjectStatus, 3 ended) and dates (its start, else its project's; its end once ended).
     */
    static List<JsonObject> leaderRows(String subcontractorId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : Home.agreedTo(subcontractorId)) {
            JsonObject project = Store.first("project", "projectId", str(s, "projectId"));
            JsonObject row = new JsonObject();
            for (String f : new String[]{"projectId", "subProjectId", "projectName"}) {
                row.addProperty(f, str(s, f));
            }
            row.addProperty("subcontractorId", subcontractorId);
            row.addProperty("subProjectStatus", Integer.parseInt(str(s, "subProjectState").isEmpty() ? "01" : str(s, "subProjectState")));
            row.addProperty("projectStartDate", str(s, "startTimeStr").isEmpty() && project != null ? str(project, "startTimeStr") : str(s, "startTimeStr"));
            if (!str(s, "endTimeStr").isEmpty()) {
                row.addProperty("projectEndDate", str(s, "endTimeStr"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** teamLibrary/queryProjectList/v1: the team leader's projects (his project-history rows). */
    public static JsonObject leaderProjectList(Request req) {
        JsonArray a = new JsonArray();
        leaderRows(req.str("subcontractorId")).forEach(a::add);
        return entry("result", a);
    }

    /** The stars (commenta) given at completion to the sub-project of his project-history row. */
    static List<Double> ratings(JsonObject row) {
        List<Double> out = new ArrayList<>();
        for (JsonObject c : Store.list("comment")) {
            if (str(c, "subProjectId").equals(str(row, "subProjectId"))) {
                out.add(Double.parseDouble(str(c, "commenta")));
            }
        }
        return out;
    }

    /** The records of the collection about the team leader on the project of his project-history row. */
    static List<JsonObject> of(String collection, JsonObject row) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Store.list(collection)) {
            if (str(e, "subcontractorId").equals(str(row, "subcontractorId")) && str(e, "projectId").equals(str(row, "projectId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * The account's projects; for a team leader's id, the projects of his project-history rows. Each
     * with createStatus "1" where the asking unit created it or took part of it on (then as its part, as its 项目 tab gives it);
     * createStatus "1" sent asks for those alone.
     */
    public static JsonObject customProjects(Request req) {
        List<JsonObject> found = new ArrayList<>();
        if (Store.first("teamLeader", "subcontractorId", req.str("subcontractorId")) == null) {
            found = Store.query("project", req);
        } else {
            for (JsonObject r : leaderRows(req.str("subcontractorId"))) {
                JsonObject project = Store.first("project", "projectId", str(r, "projectId"));
                if (project != null) {
                    found.add(project);
                }
            }
        }
        String unit = str(req.account(), "subcontractorId").isEmpty() ? req.str("userId") : str(req.account(), "subcontractorId");
        JsonArray a = new JsonArray();
        for (JsonObject project : found) {
            JsonObject p = project.deepCopy();
            JsonObject part = Home.part(unit, str(p, "projectId"));
            if (part != null && !str(p, "subcontractorId").equals(unit)) {
                p.add("subProjectId", part.get("subProjectId"));
                p.addProperty("projectScope", str(part, "projectScope"));
                p.addProperty("subcontractorId", unit);
            }
            p.addProperty("createStatus", str(p, "subcontractorId").equals(Attend.maker(req, project, unit)) ? "1" : "0");
            if (!req.str("createStatus").equals("1") || str(p, "createStatus").equals("1")) {
                a.add(p);
            }
        }
        JsonObject entry = entry("result", a);
        entry.addProperty("total", a.size());
        return entry;
    }

    /**
     * The project's evaluations still to give: each one's times asked (evaluationCount) less the scorings stored for it
     * (waitCount), those all given left out; dictMap names each one's post code (postName).
     */
    public static JsonObject waitEvaluations(Request req) {
        JsonArray a = new JsonArray();
        JsonObject dict = new JsonObject();
        for (JsonObject r : Store.query("waitEvaluation", req)) {
            long given = Store.list("appraise").stream().filter(e -> str(e, "evaluationInfoId").equals(str(r, "evaluationInfoId"))
                    && str(e, "projectId").equals(str(r, "projectId"))).count();
            long left = Long.parseLong(str(r, "evaluationCount")) - given;
            if (left > 0) {
                JsonObject row = r.deepCopy();
                row.addProperty("waitCount", String.valueOf(left));
                a.add(row);
            }
            dict.addProperty(str(r, "postCode"), str(r, "postName"));
        }
        JsonObject entry = entry("result", a);
        entry.add("dictMap", dict);
        return entry;
    }

    /** The companies of the signed-in account (a sub-account's: its owner's). */
    static List<String> ownersCompanies(Request req) {
        JsonObject owner = Store.first("account", "userId", Home.owner(req.account()));
        return Mine.companiesOf(owner != null ? owner : req.account());
    }

    /** The applicants to the signed-in account's company (a sub-account's: its owner's) whose interview is not completed yet (no interviewResults stored). */
    public static JsonObject waitingInterviews(Request req) {
        List<String> companies = ownersCompanies(req);
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("interview")) {
            if (!r.has("interviewResults") && companies.contains(str(r, "companyId"))) {
                a.add(r.getAsJsonObject("basicInfo"));
            }
        }
        return entry("result", a);
    }

    /** The interview form's fields, kept in the applicant's detailInfo. */
    public static JsonObject interviewInfo(Request req) {
        JsonObject r = find("interview", "enrollId", req.str("enrollId"));
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            r.getAsJsonObject("detailInfo").add(e.getKey(), e.getValue());
        }
        return new JsonObject();
    }

    /**
     * The interview completed (its result, date, rating and evaluation kept in it): a team leader taken in (result 3, 加入班组长库)
     * joins the team-leader library with his name and phone and the form's fields, as his profile reads them; one put on the
     * blacklist (4) stays out of it.
     */
    public static JsonObject completeInterview(Request req) {
        JsonObject r = find("interview", "enrollId", req.str("enrollId"));
        Store.operate("update", "interview", "enrollId", req);
        String id = str(r, "subcontractorId");
        if ("3".equals(req.str("interviewResults")) && !id.isEmpty() && Store.first("teamLeader", "subcontractorId", id) == null) {
            JsonObject leader = new JsonObject();
            leader.addProperty("subcontractorId", id);
            leader.add("name", r.getAsJsonObject("basicInfo").get("name"));
            leader.add("phone", r.getAsJsonObject("basicInfo").get("phone"));
            leader.add("detailInfo", r.getAsJsonObject("detailInfo").deepCopy());
            Store.add("teamLeader", leader);
        }
        return new JsonObject();
    }

    /**
     * The problem workers (found on site at night) on the account's projects (its unit's own on a project taken on; a supervisor's,
     * as the unit that approved him reads them), as its badge counts them, each with his bad records counted (badCount); all on page (start) 1.
     */
    public static JsonObject problemWorkers(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : firstPage(req.str("start")) ? Store.query("nightBlack", req) : new ArrayList<JsonObject>()) {
            JsonObject worker = Store.first("worker", "workerId", str(r, "workerId"));
            if (worker == null || !Home.ours(Home.reader(req.account(), str(worker, "projectId")), str(worker, "projectId"), Workers.subcontractorOfWorker(worker))) {
                continue;
            }
            JsonObject row = r.deepCopy();
            row.addProperty("badCount", String.valueOf(bad(str(r, "workerId")).size()));
            a.add(row);
        }
        return entry("result", a);
    }

    /** A worker's bad records (rewards and punishments of nature 1). */
    static JsonArray bad(String workerId) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("rewardsPenalties")) {
            if (str(r, "workerId").equals(workerId) && "1".equals(str(r, "nature"))) {
                a.add(r);
            }
        }
        return a;
    }

    /** A worker's bad records, all on page (start) 1; the request's fields come as JSON text in "json". */
    public static JsonObject badRecords(Request req) {
        JsonObject sent = com.google.gson.JsonParser.parseString(req.str("json")).getAsJsonObject();
        JsonObject entry = entry("result", firstPage(str(sent, "start")) ? bad(str(sent, "workerId")) : new JsonArray());
        entry.addProperty("maxId", "0");
        entry.addProperty("isTeamLeader", "0");
        return entry;
    }

    static boolean firstPage(String start) {
        return start.isEmpty() || start.equals("1");
    }

    /** The companies that refused the person of the ID number: the platform's (restrictedStaff) and each of this app's groups that refused him, once. */
    public static JsonObject refusals(Request req) {
        return entry("result", refusals(req.str("idNumber")));
    }

    static JsonArray refusals(String idNumber) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("restrictedStaff")) {
            if (!idNumber.isEmpty() && idNumber.equals(str(r, "idNumber"))) {
                a.add(r);
            }
        }
        List<String> companies = new ArrayList<>();
        for (JsonObject r : Store.list("blacklistWorker")) {
            // a company that refused him on several projects, or twice, counts once
            if (!idNumber.isEmpty() && idNumber.equals(str(r, "idNumber")) && !companies.contains(str(r, "createUser"))) {
                companies.add(str(r, "createUser"));
                String time = str(r, "createTime").isEmpty() ? str(r, "createTimeStr") : str(r, "createTime");
                JsonObject o = new JsonObject();
                o.addProperty("companyName", str(r, "createUserName"));
                o.addProperty("createTime", time.substring(0, Math.min(10, time.length())));
                a.add(o);
            }
        }
        return a;
    }

    /** A problem worker's contract ended: he leaves the subcontractor's projects and team, and the problem list. */
    public static JsonObject relieve(Request req) {
        JsonObject w = find("worker", "workerId", req.str("workerId"));
        WorkerRecords.left(w, null);
        w.addProperty("projectId", "");
        w.addProperty("teamId", "");
        Store.list("nightBlack").remove(Store.first("nightBlack", "workerId", req.str("workerId")));
        return new JsonObject();
    }

    /** Whether the visitor's application waits (applyStatus 0) for the account: on a project it made, or to its unit on one it took part of on (a supervisor's, as the unit that approved him reads it). */
    static boolean applies(JsonObject account, JsonObject visitor) {
        return "0".equals(str(visitor, "applyStatus")) && Home.ours(Home.reader(account, str(visitor, "projectId")), str(visitor, "projectId"), str(visitor, "subcontractorId"));
    }

    /** The account's projects with visitor applications waiting for it, as its badge counts them. */
    public static JsonObject guestProjects(Request req) {
        JsonArray a = new JsonArray();
        List<String> seen = new java.util.ArrayList<>();
        for (JsonObject r : Store.list("visitor")) {
            if (applies(req.account(), r) && !seen.contains(str(r, "projectId"))) {
                seen.add(str(r, "projectId"));
                JsonObject p = new JsonObject();
                p.addProperty("projectId", str(r, "projectId"));
                p.addProperty("projectName", str(r, "projectName"));
                a.add(p);
            }
        }
        return entry("result", a);
    }

    /** applyGuestVisitor: the answer on a visitor's application; he stays the unit's that applied, whoever approves (a sub-account sends his own id). */
    public static JsonObject applyGuest(Request req) {
        req.params.remove("subcontractorId");
        return Store.operate("update", "visitor", "visitorId", req);
    }

    /** The project's visitor applications waiting for the account. */
    public static JsonObject guestApplies(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Store.list("visitor")) {
            if (applies(req.account(), r) && str(r, "projectId").equals(req.str("projectId"))) {
                a.add(r);
            }
        }
        return entry("result", a);
    }

    /** The unit's workers who signed in on the project, each with the days he signed (coutday) and his face (idimage). */
    public static JsonObject workerSignDays(Request req) {
        Map<String, java.util.Set<String>> days = new java.util.LinkedHashMap<>();
        for (JsonObject s : Store.list("attendSign")) {
            JsonObject w = Store.first("worker", "workerId", str(s, "workerId"));
            if (str(s, "projectId").equals(req.str("projectId")) && w != null && Workers.subcontractorOfWorker(w).equals(req.str("subcontractorId"))) {
                days.computeIfAbsent(str(s, "workerId"), k -> new java.util.HashSet<>()).add(Attend.day(s));
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, java.util.Set<String>> d : days.entrySet()) {
            JsonObject w = Store.first("worker", "workerId", d.getKey());
            JsonObject row = Workers.rosterRow(w, Workers.teamOn(w, req.str("projectId")));
            row.addProperty("coutday", String.valueOf(d.getValue().size()));
            row.addProperty("idimage", str(w, "idImage")); // the name the list's face reads
            a.add(row);
        }
        return entry("workerList", a);
    }

    // ---- helpers

    /** Stores the request's fields as a new record of the collection, uploads (Base64 text) kept as files. */
    static JsonObject record(Request req, String collection, String key) {
        JsonObject r = Store.fields(req);
        r.addProperty(key, Store.newId());
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            if (isUpload(e.getValue())) {
                r.add(e.getKey(), files(e.getValue()));
            }
        }
        Store.add(collection, r);
        return r;
    }

    static boolean isUpload(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().length() > 512 || e.isJsonArray() && e.getAsJsonArray().size() > 0 && isUpload(e.getAsJsonArray().get(0));
    }

    /** An upload (one Base64 text or a list of them) kept as files: the address(es) they are served from. */
    static JsonElement files(JsonElement sent) {
        if (sent == null || sent.isJsonNull()) {
            return new JsonArray();
        }
        if (!sent.isJsonArray()) {
            return new com.google.gson.JsonPrimitive(Workers.kept(sent.getAsString()));
        }
        JsonArray a = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            a.add(Workers.kept(e.getAsString()));
        }
        return a;
    }

    /** One photo or several, as a list of addresses. */
    static JsonArray fileList(JsonElement sent) {
        JsonElement f = files(sent);
        if (f.isJsonArray()) {
            return f.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        a.add(f);
        return a;
    }

    /** A date the app sends in epoch ms, in the form the records hold it. */
    static String date(String ms, String pattern) {
        return ms.isEmpty() ? ms : new SimpleDateFormat(pattern).format(new Date(Long.parseLong(ms)));
    }

    static JsonObject find(String collection, String key, String value) {
        JsonObject r = Store.first(collection, key, value);
        if (r == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        return r;
    }

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }
}
