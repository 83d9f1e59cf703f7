package server;

import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The project paths that compute something: the detail with its rights and platforms, ending and restoring projects,
 * subcontract edits sent as "params", shifts.
 */
public class Projects {

    /**
     * The detail of the subcontract's project, whatever its state (a project taken on: its project as its sub-project's
     * contractor sees it, as his project list shows it): may the signed-in account modify it (it is the project's
     * contractor), and its platforms.
     */
    public static JsonObject detail(Request req) {
        JsonObject found = Store.first("project", "subProjectId", req.str("subProjectId"));
        JsonObject taken = found == null ? Store.first("subcontract", "subProjectId", req.str("subProjectId")) : null;
        found = taken == null ? found : Store.first("project", "projectId", str(taken, "projectId"));
        JsonObject r = found == null ? new JsonObject() : found.deepCopy();
        if (taken != null) {
            // its 上级: the unit that let it the part, the project's contractor or a unit that took on the part above it
            JsonObject let = Store.first("subcontract", "subProjectId", str(taken, "parentSubProjectId")), above = let == null ? found : let;
            JsonObject upper = Store.first("account", "userId", str(above, let == null ? "subcontractorId" : "childSubcontractorId"));
            r.addProperty("ucontractName", str(above, "contractName"));
            if (upper != null) {
                r.add("ucontractPhone", upper.get("username"));
            }
            for (String f : new String[]{"subProjectId", "contractName", "undertakeMonitor", "projectPay", "projectScope", "subProjectState", "projectState"}) {
                if (taken.has(f)) {
                    r.add(f, taken.get(f));
                }
            }
            r.add("subcontractorId", taken.get("childSubcontractorId"));
        }
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        r.addProperty("isAllowModify", req.str("userId").equals(r.has("subcontractorId") ? r.get("subcontractorId").getAsString() : "") ? "1" : "0");
        entry.add("joinCity", joinCities(r.has("projectId") ? r.get("projectId").getAsString() : ""));
        entry.addProperty("guest", guests(str(r, "projectId"), Attend.today(), taken == null ? null : str(taken, "childSubcontractorId")).toString());
        if (found != null) {
            labour(r, req, taken == null ? null : str(taken, "childSubcontractorId"));
        }
        return entry;
    }

    /**
     * The project's visitors (a unit's own, that took part of it on; null: all): those signed in on the day (guestNumber)
     * and those valid on it, neither waiting nor refused (effectNumber).
     */
    static JsonObject guests(String projectId, String today, String unit) {
        Set<String> signed = new HashSet<>();
        for (JsonObject s : Store.list("visitorSign")) {
            JsonObject v = Store.first("visitor", "visitorId", str(s, "visitorId"));
            if (str(s, "projectId").equals(projectId) && str(s, "date").equals(today) && visitorOf(unit, v)) {
                signed.add(str(s, "visitorId"));
            }
        }
        int valid = 0;
        for (JsonObject v : Store.list("visitor")) {
            valid += valid(v, projectId, today) && visitorOf(unit, v) ? 1 : 0;
        }
        JsonObject r = new JsonObject();
        r.addProperty("guestNumber", String.valueOf(signed.size()));
        r.addProperty("effectNumber", String.valueOf(valid));
        return r;
    }

    /** queryProjectVisitor/v2 (当前有效临时人员信息): the project's visitors (by name when sent) valid today, as the dashboard counts them (a unit that took part of it on, its own). */
    public static JsonObject validVisitors(Request req) {
        String unit = visitorUnit(req);
        JsonArray result = new JsonArray();
        for (JsonObject v : Store.query("visitor", req)) {
            if (valid(v, req.str("projectId"), Attend.today()) && visitorOf(unit, v)) {
                result.add(v);
            }
        }
        return entry("result", result);
    }

    /** The unit whose own visitors the account sees on the project asked: one that took part of it on, its own; else null (all). */
    static String visitorUnit(Request req) {
        JsonObject account = req.account();
        return Home.tookOn(account, req.str("projectId")) && !Home.made(account, req.str("projectId")) ? Home.owner(account) : null;
    }

    /** Whether the visitor is the unit's (any for a null unit; a missing one is no unit's). */
    static boolean visitorOf(String unit, JsonObject v) {
        return unit == null || v != null && unit.equals(str(v, "subcontractorId"));
    }

    /** Whether the visitor is the project's and valid on the day, neither waiting nor refused. */
    static boolean valid(JsonObject v, String projectId, String day) {
        return str(v, "projectId").equals(projectId) && str(v, "visitorTermOfValidity").compareTo(day) >= 0 && !str(v, "applyStatus").matches("0|3");
    }

    /**
     * querySubcontractorTemporaryStaffTemperatureList: the unit's visitors valid on the day (signDate), each with the days
     * read up to it, the day's readings over the project's standard and the way the last was taken.
     */
    public static JsonObject visitorTemperatures(Request req) {
        JsonObject standard = Store.first("temperatureStandard", "projectId", req.str("projectId"));
        JsonArray result = new JsonArray();
        for (JsonObject v : Store.list("visitor")) {
            if (!valid(v, req.str("projectId"), req.str("signDate")) || !str(v, "subcontractorId").equals(req.str("subcontractorId"))) {
                continue;
            }
            result.add(SmartSite.measured(str(v, "visitorId"), str(v, "visitorName"), req, standard));
        }
        return entry("result", result);
    }

    /** The companies (authorities) the project belongs to, by its links, each with its name. */
    public static JsonObject authorities(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject link : Store.list("projectAuthority")) {
            JsonObject a = Store.first("authority", "authorityId", str(link, "authorityId"));
            if (str(link, "projectId").equals(req.str("projectId")) && a != null) {
                result.add(a);
            }
        }
        return entry("result", result);
    }

    /** querySonAuthorityList (所属分部): the organisations right below the account's own (a group's, else its company's), each as roleId and roleName. */
    public static JsonObject divisions(Request req) {
        JsonObject account = req.account(), company = Store.first("company", "companyId", str(account, "companyId"));
        String own = str(account, "roleId").equals("8") ? str(account, "currId") : company == null ? "" : str(company, "authorityId");
        JsonArray result = new JsonArray();
        for (JsonObject a : Store.list("authority")) {
            if (!own.isEmpty() && str(a, "parentId").equals(own)) {
                JsonObject row = new JsonObject();
                row.add("roleId", a.get("authorityId"));
                row.add("roleName", a.get("authorityName"));
                result.add(row);
            }
        }
        return entry("result", result);
    }

    /** The project's companies become those sent (authRoleIds, or authRoleId as a new project sends them): its links before are dropped. */
    static void linkAuthorities(String projectId, JsonElement ids) {
        Store.list("projectAuthority").removeIf(link -> str(link, "projectId").equals(projectId));
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject link = new JsonObject();
            link.addProperty("projectId", projectId);
            link.add("authorityId", id);
            Store.add("projectAuthority", link);
        }
    }

    /** projectAuthRoleDistributionAndRemoveBefore: the project's companies are those sent. */
    public static JsonObject distributeAuthorities(Request req) {
        linkAuthorities(req.str("projectId"), req.params.get("authRoleIds"));
        return new JsonObject();
    }

    /** modifyPhotoGroupProject: each sent photo of the project (a JSON list: projectId, funcType, attachPath) is kept with its attachId. */
    public static JsonObject projectPhotos(Request req) {
        for (JsonElement e : req.params.getAsJsonArray("list")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("attachId", Store.newId());
            Store.add("projectPhoto", r);
        }
        return new JsonObject();
    }

    /** queryProjectIsUploadPhotoByFuncType: whether the project holds photos of the kind (funcType), "1" or "0", under the one name the form reads for each kind. */
    public static JsonObject photosUploaded(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("isUploadSafeguardingRights", Store.query("projectPhoto", req).isEmpty() ? "0" : "1");
        return entry;
    }

    /** deletePhotoGroupProject: the project's photos of the sent attachIds are dropped. */
    public static JsonObject deleteProjectPhotos(Request req) {
        for (JsonElement id : WorkerRecords.array(req.params, "attachIds")) {
            Store.list("projectPhoto").removeIf(r -> str(r, "attachId").equals(id.getAsString()));
        }
        return new JsonObject();
    }

    /** A unit's government team on the project, and whether the project takes the team's photos (its own isUpload). */
    public static JsonObject govTeamOf(Request req) {
        JsonObject entry = Store.operate("one", "govTeam", null, req);
        entry.addProperty("isUpload", Workers.str(Store.first("project", "projectId", req.str("projectId")), "isUpload"));
        return entry;
    }

    /** A unit's photos of a kind (funcType) on the project, sent as "params": the sent paths are added, the sent deleteIds dropped. */
    public static JsonObject unitPhotos(Request req) {
        JsonObject p = JsonParser.parseString(req.str("params")).getAsJsonObject();
        for (JsonElement id : WorkerRecords.array(p, "deleteIds")) {
            Store.list("subcontractorPhoto").removeIf(r -> str(r, "attachId").equals(id.getAsString()));
        }
        for (JsonElement path : WorkerRecords.array(p, "paths")) {
            JsonObject r = new JsonObject();
            r.addProperty("attachId", Store.newId());
            r.add("attachPath", path);
            for (String k : new String[]{"funcType", "subcontractorId", "projectId"}) {
                r.addProperty(k, str(p, k));
            }
            Store.add("subcontractorPhoto", r);
        }
        return new JsonObject();
    }

    /**
     * The dashboard's labour figures of the project: workers on its roster (managers apart), the share of them signed in
     * today (in number and %), its managers, the units right below its subcontract, the pay owed and still to pay, the
     * share of its workers in no training (as the training board counts it); and as the screens its rows open count
     * them: all its people (the roster's 在场人员), today's machine sign-ins and workers on leave (the day's attendance),
     * the rate without those on leave, the account's unread notices, today's people over the standard and valid
     * visitors (the temperature board). A project taken on (unit: the unit that took it on, else null) counts that unit's
     * own: its workers as its roster row counts them, their cost lines, training and temperatures, its visitors.
     */
    static void labour(JsonObject r, Request req, String unit) {
        String id = str(r, "projectId");
        Set<String> roster = new HashSet<>();
        int managers = 0;
        List<JsonObject> own = Workers.workers(id);
        own.removeIf(w -> unit != null && !unit.equals(Workers.subcontractorOfWorker(w)));
        for (JsonObject w : own) {
            if ("1".equals(str(w, "isAdmin"))) {
                managers++;
            } else {
                roster.add(str(w, "workerId"));
            }
        }
        Set<String> signed = Home.signedToday(id);
        signed.retainAll(roster);
        List<JsonObject> lines = Wages.costLines(id);
        JsonObject cost = Wages.cost(new JsonObject(), unit == null ? lines : Wages.having(lines, "subcontractorId", unit));
        double needPay = cost.get("needPay").getAsDouble(), waitPay = cost.get("toBePay").getAsDouble();
        r.addProperty("workerCount", String.valueOf(roster.size()));
        r.addProperty("inProjectWorkerCount", String.valueOf(roster.size()));
        r.addProperty("managementCount", String.valueOf(managers));
        r.addProperty("sonCount", String.valueOf(Workers.sons(str(r, "subProjectId")).size()));
        r.addProperty("handAtt", String.valueOf(signed.size()));
        r.addProperty("signPre", String.valueOf(roster.isEmpty() ? 0 : signed.size() * 100 / roster.size()));
        r.addProperty("needPay", String.valueOf((long) Math.rint(needPay)));
        r.addProperty("waitPay", String.valueOf((long) Math.rint(waitPay)));
        Request board = Workers.only("projectId", id);
        if (unit != null) {
            board.params.addProperty("subcontractorId", unit);
        }
        JsonArray train = Contracts.trainBoard(board).getAsJsonArray("result");
        r.addProperty("trainPer", train.size() == 0 ? "0" : str(train.get(0).getAsJsonObject(), "notTrainPre"));
        JsonObject day = Attend.dayCount(r, unit, Attend.today());
        int present = roster.size() - (int) Wages.num(day, "leaveDaysWorkerNumber");
        r.addProperty("projectWorkerCount", String.valueOf(own.size()));
        r.add("electronAtt", day.get("machineCount"));
        r.add("leaveDaysWorkerNumber", day.get("leaveDaysWorkerNumber"));
        r.addProperty("adjustSignPre", String.valueOf(present <= 0 ? 0 : signed.size() * 100 / present));
        int unread = 0;
        for (JsonElement n : Contracts.received(req).getAsJsonArray("result")) {
            unread += str(n.getAsJsonObject(), "isRead").equals("0") ? 1 : 0;
        }
        r.addProperty("notReadMsg", String.valueOf(unread));
        Request today = new Request("");
        today.params.addProperty("projectId", id);
        today.params.addProperty("signDate", Attend.today());
        today.params.addProperty("subcontractorId", unit == null ? "" : unit);
        r.add("overTemperatureNumber", temperatures(today, unit).get("overTemperatureCount"));
        JsonObject visitors = temporaryTemperatureOnDate(today).getAsJsonObject("result");
        r.add("noFailureTemporaryStaffNumber", visitors.get("noFailureTemporaryStaffNumber"));
        r.add("overTemperatureTemporaryStaffNumber", visitors.get("overTemperatureCount"));
    }

    /** The dashboard's 安全监测 figures of the project: its vehicles (all seen, inside, in, out), whether its smoke detectors and its meters alarm, and its first dust monitor's averages. */
    public static JsonObject smartData(Request req) {
        JsonObject cars = SmartSite.carCounts(req).getAsJsonObject("result");
        Set<String> seen = new HashSet<>();
        for (JsonObject c : Store.query("carRecord", req)) {
            seen.add(str(c, "carNo"));
        }
        JsonObject car = new JsonObject();
        car.addProperty("totalCount", String.valueOf(seen.size()));
        car.add("inProjectCount", cars.get("externalVehicleCount"));
        car.add("entre", cars.get("enterCount"));
        car.add("exit", cars.get("exitProjectCount"));
        JsonObject entry = new JsonObject();
        entry.add("car", car);
        // a module's state: "0" alarming, "1" normal
        entry.addProperty("smokeStatus", SmartSite.smokeDetectors(req).getAsJsonObject("result").get("warningCount").getAsInt() > 0 ? "0" : "1");
        entry.addProperty("electricity", Store.query("electricAlarm", req).isEmpty() ? "1" : "0");
        JsonArray dust = new JsonArray();
        for (JsonObject site : Store.query("dustSite", req)) {
            JsonObject data = Store.first("dustSiteData", "deviceNo", str(site, "deviceNo"));
            if (data != null && dust.size() == 0) {
                dust.add(data);
            }
        }
        entry.add("raiseDustData", dust);
        return entry;
    }

    /** queryCostKanBanV4 / queryCostKanBoard/v2: the cost board's projects of the signed-in account, and their sums as entry.total. */
    public static JsonObject costBoard(Request req) {
        JsonObject entry = Store.operate("list", "costProject", null, req);
        // and the account's projects of the state asked (as its 项目 tab lists them) that no listed row stands for, each by its
        // seeded board row (a part taken on that ended while its project goes on) else a head of its own
        for (JsonElement e : Home.projects(req).getAsJsonArray("result")) {
            JsonObject head = Store.first("costProject", "projectId", str(e.getAsJsonObject(), "projectId"));
            head = head != null ? head : costHead(e.getAsJsonObject());
            if (!entry.getAsJsonArray("result").contains(head)) {
                entry.getAsJsonArray("result").add(head.deepCopy());
            }
        }
        JsonObject account = req.account();
        JsonArray rows = new JsonArray();
        for (JsonElement e : entry.getAsJsonArray("result")) {
            // the account's own projects (as its 项目 tab counts them) and those it took on, costed as the unit's own (its dashboard's 记工金额);
            // a supervisor's, as the unit that approved him reads them; a sub-account's, those it holds 工资 (20003) on, as its board keeps them
            JsonObject head = e.getAsJsonObject(), p = Store.first("project", "projectId", str(head, "projectId")), as = Home.reader(account, str(head, "projectId"));
            boolean taken = Home.tookOn(as, str(head, "projectId"));
            boolean made = Home.made(as, p != null ? p : head);
            List<JsonObject> lines = Wages.costLines(str(head, "projectId"));
            if ((taken || made) && (!Home.subAccount(account) || Home.rights(account, str(head, "projectId")).contains("20003"))) {
                JsonObject row = head.deepCopy(), part = Home.part(Home.owner(as), str(head, "projectId"));
                // a part taken on, with the scope and state of that part (as its 项目 tab reads it)
                if (!made) {
                    row.addProperty("projectScope", str(part, "projectScope"));
                    row.addProperty("subProjectStatus", Home.partState(part));
                }
                rows.add(Wages.cost(row, made ? lines : Wages.below(lines, Home.owner(as), str(head, "projectId"))));
            }
        }
        entry.add("result", rows);
        JsonObject total = new JsonObject();
        for (String field : new String[]{"needPay", "alreadyPay", "toBePay"}) {
            double sum = 0;
            for (JsonElement r : entry.getAsJsonArray("result")) {
                sum += r.getAsJsonObject().get(field).getAsDouble();
            }
            total.addProperty(field, sum);
        }
        entry.add("total", total);
        // the share paid, in percent as the board shows it
        for (JsonElement r : entry.getAsJsonArray("result")) {
            JsonObject row = r.getAsJsonObject();
            double need = row.get("needPay").getAsDouble();
            row.addProperty("proportion", need == 0 ? "--" : String.valueOf(Math.round(row.get("alreadyPay").getAsDouble() * 100 / need)));
        }
        return entry;
    }

    /** A project's head on the cost board: its name, scope, state and contractor, and its sub-project's state. */
    static JsonObject costHead(JsonObject p) {
        JsonObject head = new JsonObject();
        for (String f : new String[]{"projectId", "projectName", "projectScope", "projectStatus", "subcontractorId"}) {
            head.addProperty(f, str(p, f));
        }
        head.addProperty("subProjectStatus", p.has("subProjectState") ? str(p, "subProjectState") : str(p, "projectStatus"));
        return head;
    }

    /** Whether the signed-in account's company is bound to a group (it lies under a group's authority), as entry.isBindGroups. */
    public static JsonObject bindGroups(Request req) {
        JsonObject company = Store.first("company", "companyId", str(req.account(), "companyId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("isBindGroups", company != null && Store.first("authority", "authorityId", str(company, "authorityId")) != null);
        return entry;
    }

    /** subproject/editProjectV3: the project's fields changed, and its name where its sub-contracts name it, its name and scope on its cost head. */
    public static JsonObject editProject(Request req) {
        JsonObject entry = Store.operate("update", "project", "projectId", req);
        JsonObject head = Store.first("costProject", "projectId", req.str("projectId"));
        List<JsonObject> named = new ArrayList<>(Store.list("subcontract"));
        named.add(head);
        for (JsonObject r : named) {
            for (String k : r == head ? new String[]{"projectName", "projectScope"} : new String[]{"projectName"}) {
                if (r != null && str(r, "projectId").equals(req.str("projectId")) && !req.str(k).isEmpty()) {
                    r.addProperty(k, req.str(k));
                }
            }
        }
        return entry;
    }

    /**
     * project/subcontractor/deleteProject/v1: the project goes, and its cost board's head with it; a project taken on
     * leaves the unit's own lists only: its subcontracts of it are marked (deleteFlag 1, which Home.takenOn skips), and
     * the unit that let it and those below it still read them.
     */
    public static JsonObject deleteProject(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        if (p != null && !Home.made(req.account(), p)) {
            for (JsonObject s : Home.takenOn(Home.owner(req.account()))) {
                if (str(s, "projectId").equals(req.str("projectId"))) {
                    s.addProperty("deleteFlag", "1");
                }
            }
            return new JsonObject();
        }
        JsonObject entry = Store.operate("delete", "project", "projectId", req);
        Store.list("costProject").removeIf(r -> str(r, "projectId").equals(req.str("projectId")));
        return entry;
    }

    /** The project's fields for its edit screen, as entry.projectInfo. */
    public static JsonObject editDetail(Request req) {
        return entry("projectInfo", Store.operate("one", "project", null, req).get("result"));
    }

    /** common/all/queryCityCodeDetail/v1: each asked area code ("codes", a JSON list, URL-encoded once more) with its name and those of its province and city. */
    public static JsonObject cityDetail(Request req) {
        String codes = req.str("codes").startsWith("[") ? req.str("codes") : java.net.URLDecoder.decode(req.str("codes"), java.nio.charset.StandardCharsets.UTF_8);
        JsonArray result = new JsonArray();
        for (JsonElement code : JsonParser.parseString(codes).getAsJsonArray()) {
            JsonObject area = Store.first("cityCode", "code", code.getAsString());
            if (area != null) {
                JsonObject r = area.deepCopy();
                r.addProperty("provinceName", str(Store.first("cityCode", "code", str(area, "provinceCode")), "name"));
                r.addProperty("cityName", str(Store.first("cityCode", "code", str(area, "cityCode")), "name"));
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** project/subcontractor/queryProjectOtherInfo/v1: the project's information, and as entry.required the fields its platforms need of it ("platformDict", type 1). */
    public static JsonObject otherInfoOf(Request req) {
        JsonObject entry = Store.operate("one", "projectOtherInfo", null, req);
        // its 维权告示牌 (photos of kind 0) uploaded or not
        Request board = Workers.only("projectId", req.str("projectId"));
        board.params.addProperty("funcType", "0");
        entry.getAsJsonObject("result").add("isUploadSafeguardingRights", photosUploaded(board).get("isUploadSafeguardingRights"));
        JsonArray required = new JsonArray();
        JsonArray cities = joinCities(req.str("projectId"));
        for (JsonObject need : Store.list("platformDict")) {
            if (str(need, "type").equals("1") && cities.contains(need.get("joinCity")) && !required.contains(need.get("field"))) {
                required.add(need.get("field"));
            }
        }
        entry.add("required", required);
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
        // the code of a sub-project taken on (its dashboard's) names its subcontract
        JsonObject project = Store.first("project", "subProjectId", req.str("subProjectId"));
        JsonObject taken = project == null ? Store.first("subcontract", "subProjectId", req.str("subProjectId")) : null;
        project = taken == null ? project : Store.first("project", "projectId", str(taken, "projectId"));
        if (project == null) {
            throw new StubServer.Refused(0, "工程不存在");
        }
        // a company takes a project on for the project manager it chose (childSubcontractorId)
        JsonObject chosen = Store.first("account", "userId", req.str("childSubcontractorId"));
        JsonObject applicant = chosen != null ? chosen : req.account();
        applicant = Store.first("account", "userId", Home.owner(applicant)); // a sub-account takes it on for its contractor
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
        r.addProperty("realNameState", str(applicant, "vailStatus"));
        Store.add("approval", r);
        return new JsonObject();
    }

    /** queryWailApprovalSubproject/v1: the requests waiting on the signed-in account's projects, as its 消息 counts them. */
    public static JsonObject waitingApprovals(Request req) {
        Set<String> waiting = Home.waiting(req.account()).get("newSubprojects");
        JsonArray result = new JsonArray();
        for (JsonObject a : Store.query("approval", req)) {
            if (waiting.contains(str(a, "subProjectId"))) {
                result.add(a);
            }
        }
        return entry("result", result);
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

    /** The pull asked (kept as platformPull): the platform's roster records (platformType) not yet on the project join its workers (a project taken on: the unit's), entering it today. */
    public static JsonObject pullWorkers(Request req) {
        Store.add("platformPull", Store.fields(req));
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        String unit = p == null || Home.made(req.account(), p) ? Workers.str(p, "subcontractorId") : Home.owner(req.account());
        Set<String> on = new HashSet<>();
        for (JsonObject w : Workers.workers(req.str("projectId"))) {
            on.add(str(w, "idNumber"));
        }
        for (JsonObject r : Store.list("platformWorker")) {
            if (str(r, "joinCity").equals(req.str("platformType")) && on.add(str(r, "idNumber"))) {
                JsonObject w = r.deepCopy();
                w.remove("joinCity");
                w.addProperty("workerId", Store.newId());
                w.addProperty("teamId", "");
                w.addProperty("subcontractorId", unit);
                Store.add("worker", w);
                WorkerRecords.registered(w, req.str("projectId"));
                w.addProperty("projectId", req.str("projectId"));
            }
        }
        return new JsonObject();
    }

    /**
     * The codes of the project's functions open to the signed-in account: the account's own (a sub-account's, those given
     * it on the project; a company's or group's, those of the project's contractor), and the project's.
     */
    public static JsonObject authCodes(Request req) {
        JsonObject account = req.account();
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        if ((str(account, "roleId").equals("8") || str(account, "roleId").equals("2")) && p != null && Store.first("account", "userId", str(p, "subcontractorId")) != null) {
            account = Store.first("account", "userId", str(p, "subcontractorId"));
        }
        JsonArray codes = new JsonArray();
        Home.rights(account, req.str("projectId")).forEach(codes::add);
        for (JsonObject r : Store.query("projectAuth", req)) {
            codes.add(r.get("resCode"));
        }
        return entry("result", codes);
    }

    /**
     * A day's body temperatures of the project (signDate): its roster, the workers the devices read and those who read over
     * the standard (people, not readings), for the project (resultTotal) and for each unit on it, its own and those right below (result);
     * asked by a unit that took it on, for that unit and those right below its subcontract.
     */
    public static JsonObject temperatureOnDate(Request req) {
        String sent = Home.reads(req.str("subcontractorId"), req.str("projectId"));
        JsonObject p = Store.first("project", "projectId", req.str("projectId")), part = Home.part(sent, req.str("projectId"));
        // a unit that took it on (the subcontractorId sent; a supervisor's, the unit that approved him) reads its own part, as its dashboard counts it
        JsonObject top = part != null && !sent.equals(str(p, "subcontractorId")) ? part : p;
        JsonObject entry = new JsonObject();
        JsonObject total = temperatures(req, top == p ? null : sent);
        total.addProperty("projectName", str(p, "projectName"));
        entry.add("resultTotal", total);
        JsonArray result = new JsonArray();
        List<JsonObject> units = new ArrayList<>(Workers.sons(str(top, "subProjectId")));
        units.add(0, top);
        for (JsonObject u : units) {
            JsonObject row = temperatures(req, u == p ? str(p, "subcontractorId") : str(u, "childSubcontractorId"));
            for (String k : new String[]{"projectId", "projectName", "subProjectId", "contractName", "projectScope"}) {
                row.addProperty(k, str(u, k));
            }
            row.addProperty("directlyUnder", u == top ? "1" : "0");
            result.add(row);
        }
        entry.add("result", result);
        return entry;
    }

    /** A day's body temperatures of the project's visitors: those valid, those signed in, and those who read over the standard. */
    public static JsonObject temporaryTemperatureOnDate(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        // a unit that took it on (the subcontractorId sent) reads its own visitors, as temperatureOnDate its own workers
        String sent = Home.reads(req.str("subcontractorId"), req.str("projectId"));
        boolean taken = !sent.equals(str(p, "subcontractorId")) && Home.part(sent, req.str("projectId")) != null;
        JsonObject guests = guests(req.str("projectId"), req.str("signDate"), taken ? sent : null);
        JsonObject standard = Store.first("temperatureStandard", "projectId", req.str("projectId"));
        Set<String> over = new HashSet<>();
        for (JsonObject t : Store.list("temperatureWorker")) {
            JsonObject v = Store.first("visitor", "visitorId", str(t, "workerId"));
            if (str(t, "projectId").equals(req.str("projectId")) && str(t, "signDate").equals(req.str("signDate"))
                    && v != null && visitorOf(taken ? sent : null, v) && SmartSite.over(t, standard)) {
                over.add(str(t, "workerId"));
            }
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"projectName", "subcontractorId", "contractName"}) {
            r.addProperty(k, str(p, k));
        }
        r.add("noFailureTemporaryStaffNumber", guests.get("effectNumber"));
        r.add("visitorNumber", guests.get("guestNumber"));
        r.addProperty("overTemperatureCount", String.valueOf(over.size()));
        return entry("result", r);
    }

    /** The day's figures of the project's workers (managers apart; a past day's those on it that day, as Attend.dayCount reads it) of one contractor, or of all (null). */
    private static JsonObject temperatures(Request req, String sub) {
        JsonObject standard = Store.first("temperatureStandard", "projectId", req.str("projectId"));
        Set<String> roster = new HashSet<>();
        for (JsonObject w : Attend.workersOn(req.str("projectId"), req.str("signDate"))) {
            if (!"1".equals(str(w, "isAdmin")) && (sub == null || Workers.subcontractorOfWorker(w).equals(sub))) {
                roster.add(str(w, "workerId"));
            }
        }
        Set<String> read = new HashSet<>(), over = new HashSet<>();
        for (JsonObject t : Store.list("temperatureWorker")) {
            if (str(t, "projectId").equals(req.str("projectId")) && str(t, "signDate").equals(req.str("signDate")) && roster.contains(str(t, "workerId"))) {
                read.add(str(t, "workerId"));
                if (SmartSite.over(t, standard)) {
                    over.add(str(t, "workerId"));
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("subcontractorId", sub == null ? "" : sub);
        r.addProperty("workerCount", String.valueOf(roster.size()));
        r.addProperty("machineCount", String.valueOf(read.size()));
        r.addProperty("overTemperatureCount", String.valueOf(over.size()));
        return r;
    }

    /** The companies that keep a team library (teams agree to their 班组入库须知 before they bind to one), by id. */
    public static JsonObject libraryCompanies(Request req) {
        JsonArray ids = new JsonArray();
        for (JsonObject r : Store.list("agreementCompany")) {
            ids.add(str(r, "companyId"));
        }
        return entry("result", ids);
    }

    /** Whether the subcontract's project is bound to a company that keeps a team library: code 20001 (agree to its 班组入库须知 first). */
    public static JsonObject libraryAgreement(Request req) {
        JsonObject entry = new JsonObject();
        if (!libraryCompany(req).isEmpty()) {
            entry.addProperty("respCode", 20001);
        }
        return entry;
    }

    /** Whether the signed-in team is offered to the library of the project's company (result true: not in it yet), and that company. */
    public static JsonObject libraryPrompt(Request req) {
        String company = libraryCompany(req);
        boolean in = false;
        for (JsonObject r : Store.list("interview")) {
            in |= str(r, "companyId").equals(company) && str(r, "subcontractorId").equals(req.str("userId"));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("result", !company.isEmpty() && !in);
        entry.addProperty("companyId", company);
        return entry;
    }

    /** The company of the subcontract's project if it keeps a team library, else "". */
    private static String libraryCompany(Request req) {
        JsonObject p = Store.first("project", "subProjectId", req.str("subProjectId"));
        String company = p == null ? "" : str(p, "companyId");
        return Store.first("agreementCompany", "companyId", company) != null ? company : "";
    }

    /** The project's workers kept from joining: how many, how many have no training on it, how many lack a phone or a job. */
    public static JsonObject notJoinReason(Request req) {
        int kept = 0, untrained = 0, incomplete = 0;
        for (JsonObject list : Store.list("interSubcontractor")) {
            if (!str(list, "projectId").equals(req.str("projectId"))) {
                continue;
            }
            for (JsonElement d : list.getAsJsonArray("detailList")) {
                Request asked = Workers.only("workerId", str(d.getAsJsonObject(), "workerId"));
                asked.params.addProperty("projectId", req.str("projectId"));
                kept++;
                if (Store.first("worker", "workerId", asked.str("workerId")) == null) {
                    untrained++;
                    incomplete++;
                    continue;
                }
                JsonObject reasons = Workers.interceptReasons(asked);
                untrained += reasons.get("train").getAsBoolean() ? 1 : 0;
                incomplete += reasons.get("baseWorker").getAsBoolean() ? 1 : 0;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("workerCount", String.valueOf(kept));
        r.addProperty("notTrain", String.valueOf(untrained));
        r.addProperty("infoNotComplete", String.valueOf(incomplete));
        return entry("result", r);
    }

    /** A registrant back at work: arrived (isArrive 1) now, the time his list and detail show (updateTime, epoch ms). */
    public static JsonObject arrived(Request req) {
        JsonObject r = Store.first("returnRegister", "recordId", req.str("recordId"));
        if (r == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        r.addProperty("isArrive", "1");
        r.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        return new JsonObject();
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

    /**
     * A new project of the project manager the form sends (subContractorId: the signed-in contractor, or the one a company
     * or group chose), of his company (its name the project's 上级单位, parContractName), ongoing from today (startTimeStr), with its own subcontract,
     * of kind 1 (attType, as the seed's) unless sent, in the companies chosen (authRoleId), with its cost board's head:
     * its id as entry.projectId.
     */
    public static JsonObject insertProject(Request req) {
        JsonObject r = Store.fields(req);
        JsonObject manager = Store.first("account", "userId", str(r, "subContractorId"));
        manager = Store.first("account", "userId", Home.owner(manager == null ? req.account() : manager)); // a sub-account's: its contractor's
        r.remove("subContractorId");
        r.addProperty("projectId", Store.newId());
        r.addProperty("subProjectId", Store.newId());
        r.add("subcontractorId", manager.get("userId"));
        r.add("contractName", manager.get("name"));
        r.addProperty("companyId", str(manager, "companyId"));
        r.addProperty("parContractName", Workers.str(Store.first("company", "companyId", str(manager, "companyId")), "companyName"));
        r.addProperty("attType", str(r, "attType").isEmpty() ? "1" : str(r, "attType"));
        r.addProperty("startTimeStr", Attend.today()); // the form sends no start: the day it is made
        for (String field : new String[]{"projectStatus", "projectState", "subProjectState"}) {
            r.addProperty(field, "01");
        }
        r.addProperty("approvalState", "1");
        r.addProperty("undertakeMonitor", "0");
        r.addProperty("newSubprojects", 0);
        Store.add("project", r);
        Store.add("costProject", costHead(r));
        // a group's project in no company chosen is its own
        JsonArray own = new JsonArray();
        own.add(str(req.account(), "currId"));
        boolean none = !req.params.has("authRoleId") || req.params.get("authRoleId").toString().equals("[]");
        linkAuthorities(str(r, "projectId"), none && str(req.account(), "roleId").equals("8") ? own : req.params.get("authRoleId"));
        return entry("projectId", r.get("projectId"));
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

    /**
     * Ends the project, with its cost board's head and its agreed sub-contracts (the project too when a part taken on is
     * sent with it; the one subcontract when its subProjectId alone is sent): its state and its sub-project's become 03
     * (ended), today its end date; entry.endCount: the project's sub-contracts the account has to rate.
     */
    public static JsonObject endProject(Request req) {
        return setState(req, "03");
    }

    /**
     * Whether the project can be restored: it has ended (03) and the account made it or took a part of it on that ended
     * with it, or (恢复分包) a sub-contract of it that the account let has; refused otherwise.
     */
    public static JsonObject cancelEndable(Request req) {
        JsonObject r = Store.first("project", "projectId", req.str("projectId"));
        if (r == null || !(str(r, "projectState").equals("03") && (Home.made(req.account(), r) || endedTaken(req) != null)) && endedLets(req).isEmpty()) {
            throw new StubServer.Refused(0, "没有可恢复的工程");
        }
        return new JsonObject();
    }

    /**
     * Puts an ended project of the account's (or of a part it took on that ended with it) back to 01 (ongoing), with no
     * end date, and the sub-contracts that ended with it; else the ended sub-contracts the account let.
     */
    public static JsonObject cancelEnd(Request req) {
        JsonObject r = Store.first("project", "projectId", req.str("projectId"));
        boolean ended = r != null && str(r, "projectState").equals("03");
        if (r != null && (!ended || !Home.made(req.account(), r) && endedTaken(req) == null)) {
            for (JsonObject s : endedLets(req)) {
                s.addProperty("projectState", "01");
                ended(s, "01");
            }
            return new JsonObject();
        }
        return setState(req, "01");
    }

    /** The part of the project that the account took on (agreed; a supervision is none), ended with the project, or null. */
    private static JsonObject endedTaken(Request req) {
        for (JsonObject s : Store.list("subcontract")) {
            if (str(s, "projectId").equals(req.str("projectId")) && str(s, "childSubcontractorId").equals(req.str("userId"))
                    && str(s, "approvalState").equals("1") && !"2".equals(str(s, "undertakeMonitor")) && s.has("endedWithProject")) {
                return s;
            }
        }
        return null;
    }

    private static List<JsonObject> endedLets(Request req) {
        List<JsonObject> lets = new ArrayList<>();
        for (JsonObject s : Store.list("subcontract")) {
            if (str(s, "projectId").equals(req.str("projectId")) && str(s, "subcontractorId").equals(req.str("userId")) && str(s, "projectState").equals("03")) {
                lets.add(s);
            }
        }
        return lets;
    }

    private static JsonObject setState(Request req, String state) {
        int n = 0;
        // a taker's 结束工程 (its project sent with the part it took on) ends the levels above it up to the project, and so all below
        boolean taken = state.equals("03") && !req.str("projectId").isEmpty() && Store.first("subcontract", "subProjectId", req.str("subProjectId")) != null;
        for (JsonObject r : Store.list("project")) {
            if (matches(r, "projectId", req) && (taken || matches(r, "subProjectId", req))) {
                r.addProperty("projectState", state);
                r.addProperty("projectStatus", state);
                ended(r, state);
                n++;
                // its cost board's head, in the same state
                JsonObject head = Store.first("costProject", "projectId", str(r, "projectId"));
                if (head != null) {
                    head.addProperty("projectStatus", state);
                }
                // the whole project ended, its agreed sub-contracts still going end with it (so marked), and come back with it
                for (JsonObject s : Store.list("subcontract")) {
                    boolean going = str(s, "approvalState").equals("1") && !str(s, "projectState").equals("03");
                    if (str(s, "projectId").equals(str(r, "projectId")) && (state.equals("03") ? going : s.has("endedWithProject"))) {
                        s.addProperty("projectState", state);
                        ended(s, state);
                        if (state.equals("03")) {
                            s.addProperty("endedWithProject", "1");
                        } else {
                            s.remove("endedWithProject");
                        }
                    }
                }
            }
        }
        // a subcontract below a project is ended by its own subProjectId
        for (JsonObject r : Store.list("subcontract")) {
            if (!req.str("subProjectId").isEmpty() && matches(r, "subProjectId", req)) {
                r.addProperty("projectState", state);
                ended(r, state);
                n++;
            }
        }
        if (n == 0) {
            throw new StubServer.Refused(0, "工程不存在");
        }
        // the project's sub-contracts still to rate by the account (its rating list's rows of the project)
        int toRate = 0;
        for (JsonElement e : Safety.notCommented(req).getAsJsonArray("listSubProject")) {
            toRate += str(e.getAsJsonObject(), "projectId").equals(req.str("projectId")) ? 1 : 0;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("endCount", toRate);
        return entry;
    }

    /** The sub-project's state, and its end date: today when it ends (03), none when it goes on. */
    private static void ended(JsonObject r, String state) {
        r.addProperty("subProjectState", state);
        if (state.equals("03")) {
            r.addProperty("endTimeStr", Attend.today());
        } else {
            r.remove("endTimeStr");
        }
    }

    /**
     * A subcontract's scope or amount (whichever is not empty), sent as one JSON text in "params": the project's agreed
     * subcontract of that subcontractor that the roster's row stands for: its ongoing one, else an ended one.
     */
    public static JsonObject scopeOrMoney(Request req) {
        JsonObject p = JsonParser.parseString(req.str("params")).getAsJsonObject();
        JsonObject r = null;
        for (JsonObject s : Store.list("subcontract")) {
            if (str(s, "projectId").equals(str(p, "projectId")) && str(s, "childSubcontractorId").equals(str(p, "subcontractorId"))
                    && str(s, "approvalState").equals("1") && (r == null || !str(s, "subProjectState").equals("03"))) {
                r = s;
            }
        }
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

    /**
     * The project's shifts, each with its set working time in minutes (shiftsTime): its work periods (type 0) from start
     * to end, overtime left out; a next day's hour counts from 24.
     */
    public static JsonObject shifts(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject shift : Store.query("shift", req)) {
            JsonObject r = shift.deepCopy();
            int minutes = 0;
            for (JsonElement e : JsonParser.parseString(str(shift, "shiftsDependence").isEmpty() ? "[]" : str(shift, "shiftsDependence")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                if (!str(d, "type").equals("1") && !str(d, "startTime").isEmpty() && !str(d, "endTime").isEmpty()) {
                    minutes += Math.max(0, clock(str(d, "endTime")) - clock(str(d, "startTime")));
                }
            }
            r.addProperty("shiftsTime", String.valueOf(minutes));
            result.add(r);
        }
        return entry("result", result);
    }

    /**
     * shifts/subcontractor/queryBindShiftList/v2: the project's contractors (its own and those of its agreed subcontracts),
     * each with the shift bound to it (bindType 1), or each with its teams and the shift bound to each team (bindType 2).
     */
    public static JsonObject bindList(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject s : Store.list("subcontract")) {
            if (str(s, "projectId").equals(req.str("projectId")) && str(s, "approvalState").equals("1")) {
                units.add(s);
            }
        }
        if (p != null) {
            units.add(0, p);
        }
        JsonArray result = new JsonArray();
        for (JsonObject u : units) {
            String sub = u == p ? str(p, "subcontractorId") : str(u, "childSubcontractorId");
            JsonObject r = req.str("bindType").equals("2") ? new JsonObject() : bound(req.str("projectId"), "1", sub, "");
            r.addProperty("subcontractorId", sub);
            r.addProperty("contractName", str(u, "contractName"));
            r.addProperty("projectScope", str(u, "projectScope"));
            if (req.str("bindType").equals("2")) {
                JsonArray teams = new JsonArray();
                for (JsonObject t : Store.list("team")) {
                    // a team made on the roster names its project and contractor, not its sub-project
                    if (str(t, "subProjectId").equals(str(u, "subProjectId")) || str(t, "subProjectId").isEmpty()
                            && str(t, "projectId").equals(req.str("projectId")) && str(t, "subcontractorId").equals(sub)) {
                        JsonObject team = bound(req.str("projectId"), "2", sub, str(t, "teamId"));
                        team.addProperty("leaderTeamId", str(t, "teamId"));
                        team.addProperty("workerId", str(t, "leaderId"));
                        team.addProperty("name", str(t, "leaderName"));
                        teams.add(team);
                    }
                }
                r.add("teamList", teams);
            }
            result.add(r);
        }
        return entry("result", result);
    }

    /** shifts/subcontractor/queryChooseShiftsBind/v1: the project's shifts, the one now bound to the asked contractor or team checked. */
    public static JsonObject chooseShifts(Request req) {
        String bound = str(bound(req.str("projectId"), req.str("bindType"), req.str("subcontractorId"), req.str("workerId")), "shiftsId");
        JsonArray result = new JsonArray();
        for (JsonObject s : Store.list("shift")) {
            if (str(s, "projectId").equals(req.str("projectId"))) {
                JsonObject r = s.deepCopy();
                r.addProperty("checked", str(s, "shiftsId").equals(bound) ? "1" : "0");
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** The shift last bound ("shiftBind", modifyType 1; 0 unbinds) to a contractor or, by its teamId as workerId, a team. */
    private static JsonObject bound(String projectId, String bindType, String sub, String workerId) {
        JsonObject shift = null;
        for (JsonObject b : Store.list("shiftBind")) {
            if (str(b, "projectId").equals(projectId) && str(b, "bindType").equals(bindType)
                    && str(b, "subcontractorId").equals(sub) && str(b, "workerId").equals(workerId)) {
                shift = str(b, "modifyType").equals("0") ? null : Store.first("shift", "shiftsId", str(b, "shiftsId"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("isTimeCard", shift == null ? "0" : str(shift, "isTimeCard"));
        for (String k : new String[]{"shiftsId", "shiftsName", "shiftsDependence"}) {
            if (shift != null) {
                r.addProperty(k, str(shift, k));
            }
        }
        return r;
    }

    /** "HH:mm" as minutes from midnight. */
    private static int clock(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** queryAreaCoordinate/v1: the sign-in area's points, its coordinateList as the form sent it ([] for none). */
    public static JsonObject areaCoordinates(Request req) {
        JsonObject area = Store.first("signArea", "areaId", req.str("areaId"));
        return entry("result", area == null || !area.has("coordinateList") ? new JsonArray() : area.get("coordinateList").deepCopy());
    }

    /** queryMilestoneDetail/v1: the milestone, with its project's name (the form sends only its projectId). */
    public static JsonObject milestone(Request req) {
        JsonObject entry = Store.operate("one", "milestone", null, req), r = entry.getAsJsonObject("result");
        r.addProperty("projectName", Workers.str(Store.first("project", "projectId", str(r, "projectId")), "projectName"));
        return entry;
    }

    /** queryCurrProject/v1 (新建里程碑's 项目): the account's projects in the state asked (subProjectStatus), as its 项目 tab lists them. */
    public static JsonObject currentProjects(Request req) {
        return Home.projects(req, req.str("subProjectStatus"));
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

    /** The banks whose name holds the keyword sent (bankName), as the payroll bank search lists them. */
    public static JsonObject banks(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject b : Store.list("bankList")) {
            if (str(b, "bankName").contains(req.str("bankName"))) {
                result.add(b);
            }
        }
        return entry("result", result);
    }

    /** The project's information: the form's fields, sent as one JSON text in "params" or as fields, merged into its one record. */
    public static JsonObject otherInfo(Request req) {
        return upsert("projectOtherInfo", "projectId", Store.fields(Workers.unpacked(req, "params")));
    }

    /** A participating unit sent as one JSON text in "param": a new one gets its contractorId, a known one is changed. */
    public static JsonObject buildContractor(Request req) {
        JsonObject fields = Store.fields(Workers.unpacked(req, "param"));
        if (!fields.has("contractorId")) {
            fields.addProperty("contractorId", Store.newId());
        }
        return upsert("buildContractor", "contractorId", fields);
    }

    /** A government team sent as one JSON text in "param": the subcontractor's team on the project is changed, or added with its teamId. */
    public static JsonObject govTeam(Request req) {
        JsonObject fields = Store.fields(Workers.unpacked(req, "param"));
        JsonObject r = null;
        for (JsonObject t : Store.list("govTeam")) {
            if (str(t, "projectId").equals(str(fields, "projectId")) && str(t, "subcontractorId").equals(str(fields, "subcontractorId"))) {
                r = t;
            }
        }
        if (r == null) {
            r = Store.add("govTeam", new JsonObject());
            r.addProperty("teamId", Store.newId());
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("teamId") || !str(fields, "teamId").isEmpty()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return new JsonObject();
    }

    /** The general contractor's details: the project's one record, added or changed. */
    public static JsonObject expand(Request req) {
        return upsert("projectExpand", "projectId", Store.fields(req));
    }

    /** The project managers bound to the signed-in company (worker/subcontractorListV1 answers them as entry.list). */
    public static JsonObject managerList(Request req) {
        return entry("list", managers(req.account()));
    }

    /** The project managers of the signed-in company, or of the projects under the group's organisation. */
    public static JsonObject boundManagers(Request req) {
        return entry("result", managers(req.account()));
    }

    private static JsonArray managers(JsonObject account) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject a : Store.list("account")) {
            if (str(a, "roleId").equals("3") && !str(account, "companyId").isEmpty() && str(a, "companyId").equals(str(account, "companyId"))) {
                ids.add(str(a, "userId"));
            }
        }
        for (JsonObject link : Store.list("projectAuthority")) {
            JsonObject p = Store.first("project", "projectId", str(link, "projectId"));
            if (str(account, "roleId").equals("8") && p != null && Home.under(str(link, "authorityId"), str(account, "currId"))) {
                ids.add(str(p, "subcontractorId"));
            }
        }
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject m = Store.first("account", "userId", id);
            JsonObject row = new JsonObject();
            row.addProperty("subcontractorId", id);
            row.addProperty("contractName", m == null ? "" : str(m, "name"));
            row.addProperty("contractPhone", m == null ? "" : str(m, "username"));
            a.add(row);
        }
        return a;
    }

    /** The gates of the project: each machine with the workers and visitors it lets pass; the project's roster and visitors as entry counts. */
    public static JsonObject gates(Request req) {
        JsonObject entry = new JsonObject();
        JsonArray result = new JsonArray();
        for (JsonObject m : Store.query("machine", req)) {
            JsonObject row = m.deepCopy();
            row.addProperty("allowWorkerNumber", String.valueOf(allowed(req.str("projectId"), str(m, "deviceSerialNo"), "0")));
            row.addProperty("allowGuestNumber", String.valueOf(allowed(req.str("projectId"), str(m, "deviceSerialNo"), "1")));
            result.add(row);
        }
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        entry.addProperty("projectName", p == null ? "" : str(p, "projectName"));
        entry.addProperty("workerNumber", String.valueOf(passers(req.str("projectId"), "0").size()));
        entry.addProperty("guestNumber", String.valueOf(passers(req.str("projectId"), "1").size()));
        entry.add("result", result);
        return entry;
    }

    /** The project's workers (type 0) or visitors (type 1) at a gate, check "0" for those it lets pass (all, until one is taken off). */
    public static JsonObject gatePermission(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject r : passers(req.str("projectId"), req.str("type"))) {
            r.addProperty("check", check(req.str("projectId"), req.str("deviceSerialNo"), req.str("type"), str(r, "workerId")));
            result.add(r);
        }
        return entry("result", result);
    }

    /** The ticks changed at a gate: each line's modify (0 passes, 1 does not) is kept for its worker or visitor. */
    public static JsonObject modifyGatePermission(Request req) {
        for (JsonElement e : req.params.getAsJsonArray("list")) {
            JsonObject line = e.getAsJsonObject();
            Store.list("gatePermission").removeIf(g -> str(g, "projectId").equals(str(line, "projectId")) && str(g, "deviceSerialNo").equals(str(line, "deviceSerialNo"))
                    && str(g, "workerType").equals(str(line, "workerType")) && str(g, "workerId").equals(str(line, "workerId")));
            Store.add("gatePermission", line.deepCopy());
        }
        return new JsonObject();
    }

    private static String check(String projectId, String sn, String type, String workerId) {
        for (JsonObject g : Store.list("gatePermission")) {
            if (str(g, "projectId").equals(projectId) && str(g, "deviceSerialNo").equals(sn) && str(g, "workerType").equals(type) && str(g, "workerId").equals(workerId)) {
                return str(g, "modify");
            }
        }
        return "0";
    }

    private static int allowed(String projectId, String sn, String type) {
        int n = 0;
        for (JsonObject r : passers(projectId, type)) {
            n += check(projectId, sn, type, str(r, "workerId")).equals("0") ? 1 : 0;
        }
        return n;
    }

    /** The project's workers (type 0: name, contractor, team leader; as its roster holds them) or visitors (type 1), as the gate lists show them. */
    private static List<JsonObject> passers(String projectId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : type.equals("1") ? Store.list("visitor") : Workers.workers(projectId)) {
            if (!str(w, "projectId").equals(projectId) && type.equals("1")) {
                continue;
            }
            JsonObject r = new JsonObject();
            if (type.equals("1")) {
                r.addProperty("workerId", str(w, "visitorId"));
                r.addProperty("name", str(w, "visitorName"));
                r.addProperty("idNumber", str(w, "idNumber"));
                r.addProperty("visitorTermOfValidity", str(w, "visitorTermOfValidity"));
            } else {
                JsonObject team = Workers.teamOn(w, projectId);
                JsonObject contractor = Store.first("account", "userId", Home.contractor(w, projectId));
                r.addProperty("workerId", str(w, "workerId"));
                r.addProperty("name", str(w, "workerName"));
                r.addProperty("contractName", contractor == null ? "" : str(contractor, "name"));
                r.addProperty("leaderName", team == null ? "" : str(team, "leaderName"));
            }
            out.add(r);
        }
        return out;
    }

    /** Whether the project's machines let in only trained workers: 1 on, 0 off. */
    public static JsonObject trainOpen(Request req) {
        JsonObject r = Store.first("trainOpen", "projectId", req.str("projectId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("result", r == null ? 0 : r.get("open").getAsInt());
        return entry;
    }

    /** The switch tapped: operate is its state before the tap, so it turns to the other one. */
    public static JsonObject switchTrainOpen(Request req) {
        JsonObject fields = new JsonObject();
        fields.addProperty("projectId", req.str("projectId"));
        fields.addProperty("open", req.str("operate").equals("1") ? 0 : 1);
        return upsert("trainOpen", "projectId", fields);
    }

    /** The key fields each asked platform (joinCity: a list of codes) needs of a project. */
    public static JsonObject inputItems(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject r : Store.list("platformInputItem")) {
            if (req.params.has("joinCity") && req.params.get("joinCity").toString().contains("\"" + str(r, "joinCity") + "\"")) {
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** The platform keys entered for the project: "json" is a list of one object per platform (projectId, joinCity, its keys), each kept as the platform's record. */
    public static JsonObject updateGovInfo(Request req) {
        for (JsonElement e : JsonParser.parseString(req.str("json")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject r = null;
            for (JsonObject g : Store.list("govInfo")) {
                if (str(g, "projectId").equals(str(item, "projectId")) && str(g, "joinCity").equals(str(item, "joinCity"))) {
                    r = g;
                }
            }
            if (r == null) {
                r = Store.add("govInfo", new JsonObject());
            }
            for (Map.Entry<String, JsonElement> f : item.entrySet()) {
                r.add(f.getKey(), f.getValue());
            }
        }
        return new JsonObject();
    }

    /** The worker data a platform needs that each contractor's workers on the project (its roster's) lack: per contractor, its workers with the missing items. */
    public static JsonObject platformWorkers(Request req) {
        String[][] needed = {{"身份证号", "idNumber"}, {"手机号", "phone"}, {"工种", "jobName"}, {"银行卡号", "bankCard"}};
        Map<String, JsonArray> byContractor = new LinkedHashMap<>();
        for (JsonObject w : Workers.workers(req.str("projectId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("workerName", str(w, "workerName"));
            row.addProperty("worker_id", str(w, "workerId"));
            for (String[] n : needed) {
                // a card is a record of the bankCard collection (银行卡管理), not a field of the worker
                if (n[1].equals("bankCard") ? Store.first("bankCard", "workerId", str(w, "workerId")) == null : str(w, n[1]).isEmpty()) {
                    row.addProperty(n[0], "未填写");
                }
            }
            byContractor.computeIfAbsent(Home.contractor(w, req.str("projectId")), k -> new JsonArray());
            if (row.size() > 2) {
                byContractor.get(Home.contractor(w, req.str("projectId"))).add(row);
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> c : byContractor.entrySet()) {
            JsonObject contractor = Store.first("account", "userId", c.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("subContractorId", c.getKey());
            row.addProperty("contractName", contractor == null ? "" : str(contractor, "name"));
            row.addProperty("workerCount", String.valueOf(c.getValue().size()));
            row.add("workerList", c.getValue());
            result.add(row);
        }
        return entry("result", result);
    }

    /**
     * help/all/queryPlatformDictInfo/v1: what the project's records lack of the platform's (joinCity) requirements of
     * this type ("platformDict": type 1 the project's information, 3 its participating units, 4 its government teams;
     * label, field): a row for each record that lacks some, with what it lacks (未填信息).
     */
    public static JsonObject platformDict(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject r : checked(req.str("type"), req.str("projectId"))) {
            List<String> missing = missing(r, req.str("type"), req.str("joinCity"));
            if (missing.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            if (req.str("type").equals("3")) {
                row.addProperty("corpName", str(r, "corpName"));
                row.addProperty("contractor_id", str(r, "contractorId"));
            } else if (req.str("type").equals("4")) {
                row.addProperty("subContractorName", str(Store.first("account", "userId", str(r, "subcontractorId")), "name"));
            }
            row.addProperty("未填信息", String.join("、", missing));
            result.add(row);
        }
        return entry("result", result);
    }

    /** The project's records that a requirement type checks: its information (one, maybe not yet saved), units or teams. */
    private static List<JsonObject> checked(String type, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("1")) {
            JsonObject info = Store.first("projectOtherInfo", "projectId", projectId);
            out.add(info == null ? new JsonObject() : info);
        }
        if (type.equals("3") || type.equals("4")) {
            for (JsonObject r : Store.list(type.equals("3") ? "buildContractor" : "govTeam")) {
                if (str(r, "projectId").equals(projectId)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The labels of the platform's requirements of this type that the record leaves empty. */
    private static List<String> missing(JsonObject r, String type, String joinCity) {
        List<String> out = new ArrayList<>();
        for (JsonObject need : Store.list("platformDict")) {
            if (str(need, "joinCity").equals(joinCity) && str(need, "type").equals(type) && str(r, str(need, "field")).isEmpty()) {
                out.add(str(need, "label"));
            }
        }
        return out;
    }

    /**
     * The project's self-check against its platforms (the asked joinCity, or each it joins): which parts lack what a
     * platform requires (keys, information, workers, units, teams); show when it joins any.
     */
    public static JsonObject selfExamination(Request req) {
        List<String> cities = new ArrayList<>();
        for (JsonElement c : joinCities(req.str("projectId"))) {
            if (req.str("joinCity").isEmpty() || req.str("joinCity").equals(c.getAsString())) {
                cities.add(c.getAsString());
            }
        }
        boolean keys = false, info = false, units = false, teams = false;
        for (String city : cities) {
            JsonObject given = null;
            for (JsonObject g : Store.list("govInfo")) {
                given = str(g, "projectId").equals(req.str("projectId")) && str(g, "joinCity").equals(city) ? g : given;
            }
            for (JsonObject item : Store.list("platformInputItem")) {
                for (JsonElement f : str(item, "joinCity").equals(city) ? item.getAsJsonArray("fields") : new JsonArray()) {
                    keys |= "true".equals(str(f.getAsJsonObject(), "required")) && str(given == null ? new JsonObject() : given, str(f.getAsJsonObject(), "platformFieldKey")).isEmpty();
                }
            }
            for (JsonObject r : checked("1", req.str("projectId"))) {
                info |= !missing(r, "1", city).isEmpty();
            }
            for (JsonObject r : checked("3", req.str("projectId"))) {
                units |= !missing(r, "3", city).isEmpty();
            }
            for (JsonObject r : checked("4", req.str("projectId"))) {
                teams |= !missing(r, "4", city).isEmpty();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("secretKey", keys);
        result.addProperty("projectInfo", info);
        boolean workers = false;
        for (JsonElement c : cities.isEmpty() ? new JsonArray() : platformWorkers(req).getAsJsonArray("result")) {
            workers |= c.getAsJsonObject().getAsJsonArray("workerList").size() > 0;
        }
        result.addProperty("personnelInfo", workers);
        result.addProperty("participatingUnits", units);
        result.addProperty("teamInfo", teams);
        JsonObject entry = entry("result", result);
        entry.addProperty("show", !cities.isEmpty());
        return entry;
    }

    /** Takes the worker off the Guangzhou list of the project sent (not his first record on any project). */
    public static JsonObject deleteBlack(Request req) {
        for (JsonObject r : Store.list("guangzhouBlack")) {
            if (str(r, "workerId").equals(req.str("workerId")) && matches(r, "projectId", req)) {
                Store.list("guangzhouBlack").remove(r);
                return new JsonObject();
            }
        }
        throw new StubServer.Refused(0, "记录不存在");
    }

    /** How many of the worker's sign-ins on the project (by ID number) failed to upload: all, while he is missing from the Guangzhou platform's list. */
    public static JsonObject blackSignTime(Request req) {
        JsonObject worker = Store.first("worker", "idNumber", req.str("idNumber"));
        int n = 0;
        for (JsonObject s : Store.list("attendSign")) {
            n += worker != null && str(s, "workerId").equals(str(worker, "workerId")) && str(s, "projectId").equals(req.str("projectId")) ? 1 : 0;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("result", Store.first("guangzhouBlack", "idNumber", req.str("idNumber")) == null ? 0 : n);
        return entry;
    }

    /** Merges the fields into the collection's record with their key's value, or stores them as a new one. */
    static JsonObject upsert(String collection, String key, JsonObject fields) {
        JsonObject r = Store.first(collection, key, fields.has(key) ? fields.get(key).getAsString() : "");
        if (r == null) {
            r = Store.add(collection, new JsonObject());
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return new JsonObject();
    }

    private static String str(JsonObject r, String key) {
        return Accounts.str(r, key);
    }

    private static boolean matches(JsonObject r, String field, Request req) {
        return req.str(field).isEmpty() || (r.has(field) && r.get(field).getAsString().equals(req.str(field)));
    }
}
