package server;

import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The home tabs' paths that compute something: reminder counts, projects a function is granted on, the group's dashboard and project list, refused and re-assigned workers, projects still without the platform agreement. */
public class Home {
    /** The count fields of home/all/queryRemind/v9 that the message tab reads. */
    static final String[] REMIND_KEYS = {"newSubprojects", "newPays", "newSigns", "newProCommentCount", "newSignature",
            "companyCommentCount", "notificationCount", "nightBlackListCount", "guestApply", "newSubContractorMount",
            "teamContractSigned", "workerContractSigned", "temperatureEarlyWarningNotice", "unBindApprovalNumber",
            "auditingSettlement", "groupLeaderInterview", "wagesCount"};

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }

    /** A part's state (subProjectState), running ("01") when it has none. */
    static String partState(JsonObject part) {
        return str(part, "subProjectState").isEmpty() ? "01" : str(part, "subProjectState");
    }

    /** Each message row's tag (deleteTag) and the count fields its badge shows. */
    static final String[][] TAGS = {{"a", "newSubprojects", "newSubContractorMount"}, {"b", "newPays"}, {"d", "newProCommentCount", "companyCommentCount"},
            {"e", "newSignature"}, {"f", "notificationCount"}, {"g", "nightBlackListCount"}, {"h", "guestApply"},
            {"j", "temperatureEarlyWarningNotice"}, {"k", "auditingSettlement"}, {"interview", "groupLeaderInterview"},
            {"MSG_001", "unBindApprovalNumber"}, {"i", "teamContractSigned", "workerContractSigned"}};

    /**
     * What waits in the lists that the message rows open, by count field (the waiting records' ids, or the rows that the
     * list's own path answers): subcontract requests on its projects, pay sheets to pay out, sub-projects and suppliers to rate, lines to
     * sign, notices to it unread, problem workers and visitor applications on its projects, temperature warnings, settlements to audit,
     * interviews, bindings and unbind requests to approve.
     */
    static Map<String, Set<String>> waiting(JsonObject account) {
        Map<String, Set<String>> w = new LinkedHashMap<>();
        for (String key : REMIND_KEYS) {
            w.put(key, new LinkedHashSet<>());
        }
        for (JsonObject p : Store.list("project")) {
            for (JsonObject a : Store.list("approval")) {
                if (made(account, p) && str(a, "parentSubProjectId").equals(str(p, "subProjectId"))) {
                    w.get("newSubprojects").add(str(a, "subProjectId"));
                }
            }
        }
        for (JsonObject s : takenOn(owner(account))) { // and on the sub-projects it took on
            for (JsonObject a : Store.list("approval")) {
                if (str(a, "parentSubProjectId").equals(str(s, "subProjectId"))) {
                    w.get("newSubprojects").add(str(a, "subProjectId"));
                }
            }
        }
        for (JsonObject r : Store.list("noticeReceipt")) {
            if ((str(r, "receiverId").equals(owner(account)) || str(r, "receiverId").equals(str(account, "userId"))) && !"1".equals(str(r, "isRead")) && Store.first("notice", "noticeId", str(r, "noticeId")) != null) {
                w.get("notificationCount").add(str(r, "detailId"));
            }
        }
        for (JsonObject r : Store.list("nightBlack")) {
            JsonObject worker = Store.first("worker", "workerId", str(r, "workerId"));
            if (worker != null && ours(reader(account, str(worker, "projectId")), str(worker, "projectId"), Workers.subcontractorOfWorker(worker))) {
                w.get("nightBlackListCount").add(str(r, "workerId"));
            }
        }
        // 待签订合同: the team and worker contracts that wait for its signature as their team leader (Contracts.toCountersign)
        for (JsonObject c : Store.list("contract")) {
            if (str(c, "partyBId").equals(owner(account)) && ("2".equals(str(c, "contractStatus")) || "10".equals(str(c, "contractStatus")))) {
                w.get("0".equals(str(c, "contractType")) ? "workerContractSigned" : "teamContractSigned").add(str(c, "contractId"));
            }
        }
        for (JsonObject r : Store.list("visitor")) {
            if (Safety.applies(account, r)) {
                w.get("guestApply").add(str(r, "visitorId"));
            }
        }
        for (JsonObject m : Store.list("mount")) {
            if ("0".equals(str(m, "mountStat")) && Mine.companiesOf(account).contains(str(m, "companyId"))) {
                w.get("newSubContractorMount").add(str(m, "subcontractorId"));
            }
        }
        for (JsonObject r : Store.list("unbindApproval")) {
            if (str(r, "currId").equals(str(account, "userId"))) {
                w.get("unBindApprovalNumber").add(str(r, "approvalId"));
            }
        }
        Request asked = new Request("");
        asked.params.add("userId", account.get("userId"));
        rows(w.get("newProCommentCount"), Safety.notCommented(asked).get("listSubProject"));
        rows(w.get("companyCommentCount"), Safety.suppliersToRate(asked));
        rows(w.get("newSignature"), Attend.combinedSigns(asked).get("result"));
        rows(w.get("temperatureEarlyWarningNotice"), SmartSite.temperatureNotices(asked).get("result"));
        rows(w.get("auditingSettlement"), Wages.auditWaitList(asked).get("result"));
        rows(w.get("groupLeaderInterview"), Safety.waitingInterviews(asked).get("result"));
        asked.params.addProperty("processStatus", "01");
        JsonObject pay = Wages.paySheets(asked).getAsJsonObject("payoffInfo");
        rows(w.get("newPays"), pay.get("wageList"));
        pay.getAsJsonArray("projectList").forEach(p -> rows(w.get("newPays"), p.getAsJsonObject().get("list")));
        return w;
    }

    static void rows(Set<String> ids, JsonElement list) {
        list.getAsJsonArray().forEach(row -> ids.add(row.toString()));
    }

    /** Each count is what waits in its row's list for the signed-in account and was there when its badge was last tapped (remind). */
    public static JsonObject remind(Request req) {
        JsonObject account = req.account();
        JsonObject counts = new JsonObject();
        for (Map.Entry<String, Set<String>> e : waiting(account).entrySet()) {
            int n = 0;
            for (String id : e.getValue()) {
                n += seen(account, e.getKey(), id) ? 0 : 1;
            }
            counts.addProperty(e.getKey(), n);
        }
        return entry("result", counts);
    }

    static boolean seen(JsonObject account, String key, String id) {
        for (JsonObject r : Store.list("remind")) {
            if (str(r, "userId").equals(str(account, "userId")) && str(r, "serviceKey").equals(key) && str(r, "itemId").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A badge tapped: what waits in its row's list (type = the row's tag) is counted as seen by the account. */
    public static JsonObject clearRemind(Request req) {
        JsonObject account = req.account();
        Map<String, Set<String>> waiting = waiting(account);
        for (String[] tag : TAGS) {
            for (int i = 1; tag[0].equals(req.str("type")) && i < tag.length; i++) {
                for (String id : waiting.get(tag[i])) {
                    JsonObject r = new JsonObject();
                    r.addProperty("userId", str(account, "userId"));
                    r.addProperty("serviceKey", tag[i]);
                    r.addProperty("itemId", id);
                    Store.add("remind", r);
                }
            }
        }
        return new JsonObject();
    }

    /** A sub-account's projects (those of its contractor, made or taken on) on which the function resId is granted to it. */
    public static JsonObject authProjects(Request req) {
        JsonObject account = req.account();
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            if ((made(account, p) || tookOn(account, str(p, "projectId"))) && rights(account, str(p, "projectId")).contains(req.str("resId"))) {
                result.add(p);
            }
        }
        return entry("result", result);
    }

    /** authorization/account/queryApplicationOpenAuthByCurrId/v1: the functions a sub-account may use on any of its projects. */
    public static JsonObject openRights(Request req) {
        JsonArray result = new JsonArray();
        rights(req.account(), "").forEach(result::add);
        return entry("result", result);
    }

    /**
     * The functions (codes) a sub-account may use on the project ("" any): those stored with it, and those of each right
     * it was given there (its roleList's project roles, whose codes are their right's of that name in authRole).
     */
    static Set<String> rights(JsonObject account, String projectId) {
        Set<String> codes = new LinkedHashSet<>();
        if (account.has("resCodes")) {
            account.getAsJsonArray("resCodes").forEach(c -> codes.add(c.getAsString()));
        }
        for (JsonObject r : Store.list("projectRole")) {
            JsonObject right = Store.first("authRole", "roleName", str(r, "roleName"));
            if ((projectId.isEmpty() || str(r, "projectId").equals(projectId)) && right != null && right.has("resCodes")
                    && String.valueOf(account.get("roleList")).contains("\"" + str(r, "roleId") + "\"")) {
                right.getAsJsonArray("resCodes").forEach(c -> codes.add(c.getAsString()));
            }
        }
        return codes;
    }

    /** The unbind requests waiting for the group (currId), each by its project manager's name and phone now. */
    public static JsonObject unbindRequests(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject r : Store.query("unbindApproval", req)) {
            JsonObject manager = Store.first("account", "userId", str(r, "subcontractorId"));
            JsonObject row = r.deepCopy();
            if (manager != null) {
                row.addProperty("subcontractorName", str(manager, "name"));
                row.addProperty("contractPhone", str(manager, "username"));
            }
            result.add(row);
        }
        return entry("result", result);
    }

    /** The group approves the chosen unbind requests: each request is done and its project manager leaves the company (his binding is gone). */
    public static JsonObject approveUnbind(Request req) {
        for (JsonElement e : req.params.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject approval = Store.first("unbindApproval", "approvalId", str(item, "approvalId"));
            if (approval == null) {
                throw new StubServer.Refused(0, "申请不存在");
            }
            Store.list("unbindApproval").remove(approval);
            JsonObject manager = Store.first("account", "userId", str(item, "subcontractorId"));
            if (manager != null) {
                manager.remove("companyId");
            }
            Store.list("mount").remove(Store.first("mount", "subcontractorId", str(approval, "subcontractorId")));
        }
        return new JsonObject();
    }

    /** The group's headline numbers: its projects (those under its authority), workers on their rosters, those signed in on them today. */
    public static JsonObject dashboard(Request req) {
        String group = str(req.account(), "currId");
        int projects = 0;
        for (JsonObject p : Store.list("project")) {
            projects += inAuthority(p, group) ? 1 : 0;
        }
        List<JsonObject> workers = roster(group);
        Set<String> signed = new HashSet<>();
        for (JsonObject s : Store.list("attendSign")) {
            if (signDay(s).equals(Attend.today()) && workers.contains(Store.first("worker", "workerId", str(s, "workerId"))) && inAuthority(s, group)) {
                signed.add(str(s, "workerId"));
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("projectCount", String.valueOf(projects));
        entry.addProperty("bePresentWorkerCount", String.valueOf(workers.size()));
        entry.addProperty("todayAttendanceCount", String.valueOf(signed.size()));
        return entry;
    }

    /** Whether the project (a sign-in's, for a sign-in) lies under the authority. */
    static boolean inAuthority(JsonObject p, String authorityId) {
        JsonObject link = Store.first("projectAuthority", "projectId", str(p, "projectId"));
        return link != null && under(str(link, "authorityId"), authorityId);
    }

    /** The workers signed in on the project today, managers apart, as the attendance counts them. */
    static Set<String> signedToday(String projectId) {
        Set<String> signed = new HashSet<>();
        for (JsonObject s : Store.list("attendSign")) {
            JsonObject w = Store.first("worker", "workerId", str(s, "workerId"));
            if (str(s, "projectId").equals(projectId) && signDay(s).equals(Attend.today()) && (w == null || !"1".equals(str(w, "isAdmin")))) {
                signed.add(str(s, "workerId"));
            }
        }
        return signed;
    }

    /** The day of a sign-in, as the attendance counts it (Attend.day). */
    static String signDay(JsonObject s) {
        return Attend.day(s);
    }

    /** How many workers on the rosters (managers apart) lack what the warning (queryIndexType) asks of them, under the field the dashboard reads for it. */
    public static JsonObject workerWarning(Request req) {
        String group = str(req.account(), "currId");
        String type = req.str("queryIndexType");
        int index = Math.max(0, Math.min(6, Integer.parseInt(type.isEmpty() ? "7" : type) - 1));
        int n = 0;
        for (JsonObject w : roster(group)) {
            // the dashboard numbers its warnings 1-7, the warning screens as their tiles do
            n += warned(w, new String[]{"3", "5", "7", "4", "1", "6", "8"}[index], "") ? 1 : 0;
        }
        String[] fields = {"noRealNameAuthentication", "noRegisterBankAccount", "noContact", "certificatesOverdue",
                "noSigningContract", "existBadRecord", "noPhysicalExamination"};
        JsonObject result = new JsonObject();
        result.addProperty(fields[index], String.valueOf(n));
        return entry("result", result);
    }

    /**
     * Whether the worker lacks what the warning tile's type asks: 1 a contract (a signed electronic one, he its partyC, or a
     * labour contract of his), on the project when one is asked, 3 real-name check, 4 a valid ID (the end of his card's
     * expiryDay), 5 a bank card, 6 a clean record, 7 a phone, 8 a health report.
     */
    static boolean warned(JsonObject w, String type, String projectId) {
        String[] validity = str(w, "expiryDay").split("-");
        String end = validity[validity.length - 1].replace(".", "-");
        Request his = Workers.only("workerId", str(w, "workerId"));
        his.params.addProperty("projectId", projectId);
        switch (type) {
            case "1": return Store.list("contract").stream().noneMatch(c -> str(c, "partyCId").equals(str(w, "workerId")) && str(c, "contractStatus").matches("[36]")
                    && (projectId.isEmpty() || projectId.equals(str(c, "projectId")))) && Store.query("workerContract", his).isEmpty();
            case "3": return !str(w, "realNameState").equals("1");
            case "4": return end.matches("\\d{4}-\\d{2}-\\d{2}") && end.compareTo(Attend.today()) < 0;
            case "5": return Store.first("bankCard", "workerId", str(w, "workerId")) == null;
            case "6": return Store.first("blacklistWorker", "workerId", str(w, "workerId")) != null;
            case "7": return str(w, "phone").isEmpty();
            default: return Store.first("healthReport", "workerId", str(w, "workerId")) == null;
        }
    }

    /** Each of the group's projects: its roster and the workers on it that day signed in on it a day (managers apart, as the attendance counts them: Attend.present), on average over the days from startTime to endTime (the week's board shows both). */
    public static JsonObject projectAttendance(Request req) {
        String group = str(req.account(), "currId");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String from = day.format(new Date(Long.parseLong(req.str("startTime"))));
        String to = day.format(new Date(Long.parseLong(req.str("endTime"))));
        long days = (Long.parseLong(req.str("endTime")) - Long.parseLong(req.str("startTime"))) / 86400000L + 1;
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            if (!inAuthority(p, group)) {
                continue;
            }
            List<JsonObject> roster = Workers.workers(str(p, "projectId"));
            roster.removeIf(w -> "1".equals(str(w, "isAdmin")));
            Set<String> signed = new HashSet<>();
            for (JsonObject s : Store.list("attendSign")) {
                if (str(s, "projectId").equals(str(p, "projectId")) && signDay(s).compareTo(from) >= 0 && signDay(s).compareTo(to) <= 0
                        && Attend.present(group, List.of(str(p, "projectId")), signDay(s)).contains(str(s, "workerId"))) {
                    signed.add(str(s, "workerId") + " " + signDay(s));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("projectName", str(p, "projectName"));
            row.addProperty("bePresentWorkerCount", String.valueOf(roster.size()));
            row.addProperty("averageAttendanceCount", String.format("%.1f", signed.size() / (float) days));
            result.add(row);
        }
        return entry("result", result);
    }

    /**
     * The group's projects (those under its authority) by name, status codes (the group's), contractors, organisations and
     * roster size range (empty filters take all), each with its project manager by his name now, its workers signed in
     * today and its units right below it; a page of them when asked (queryNumber rows of currentPage).
     */
    public static JsonObject groupProjects(Request req) {
        String group = str(req.account(), "currId");
        String name = req.str("projectName");
        String status = req.str("projectStatus");
        String contractors = req.str("subcontractorIds");
        int per = req.str("queryNumber").isEmpty() ? 0 : Integer.parseInt(req.str("queryNumber"));
        int skip = per == 0 || req.str("currentPage").isEmpty() ? 0 : (Integer.parseInt(req.str("currentPage")) - 1) * per;
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            int roster = Workers.workers(str(p, "projectId")).size();
            JsonObject link = Store.first("projectAuthority", "projectId", str(p, "projectId"));
            boolean inOrgs = !req.params.has("authorityIds");
            for (int i = 0; !inOrgs && link != null && i < req.params.getAsJsonArray("authorityIds").size(); i++) {
                inOrgs = under(str(link, "authorityId"), req.params.getAsJsonArray("authorityIds").get(i).getAsString());
            }
            if (!str(p, "projectName").contains(name) || !inAuthority(p, group) || !inOrgs
                    || (status.length() > 2 && !status.contains("\"" + groupStatus(p) + "\""))
                    || (contractors.length() > 2 && !contractors.contains("\"" + str(p, "subcontractorId") + "\""))
                    || (!req.str("minWorkerCount").isEmpty() && roster < Integer.parseInt(req.str("minWorkerCount")))
                    || (!req.str("maxWorkerCount").isEmpty() && roster > Integer.parseInt(req.str("maxWorkerCount")))
                    || skip-- > 0 || per > 0 && result.size() >= per) {
                continue;
            }
            JsonObject row = p.deepCopy();
            JsonObject manager = Store.first("account", "userId", str(p, "subcontractorId"));
            row.addProperty("contractName", manager == null ? str(p, "contractName") : str(manager, "name"));
            row.addProperty("projectStatus", groupStatus(p));
            row.addProperty("numberOfWorkersPresent", signedToday(str(p, "projectId")).size());
            row.addProperty("countSubcontractorNumber", String.valueOf(Workers.sons(str(p, "subProjectId")).size()));
            result.add(row);
        }
        return entry("result", result);
    }

    /** The project's status in the group's codes (001 preparing, 003 building, 004 completed, 005 stopped): the contractor's 01 (running) is 003, 03 (ended) 004. */
    static String groupStatus(JsonObject p) {
        String s = str(p, "projectStatus");
        return s.equals("01") ? "003" : s.equals("03") ? "004" : s;
    }

    /** The organisations the group account may filter by (a company or a contractor bound to one: that company's): the tree from its own, each with those below it (sonAuthorityTreeMap). */
    public static JsonObject authorityTree(Request req) {
        JsonArray result = new JsonArray();
        JsonObject company = Store.first("company", "companyId", str(req.account(), "companyId"));
        JsonObject own = Store.first("authority", "authorityId", company != null ? str(company, "authorityId") : str(req.account(), "currId"));
        if (own != null) {
            result.add(tree(own));
        }
        return entry("result", result);
    }

    static JsonObject tree(JsonObject authority) {
        JsonObject node = authority.deepCopy();
        JsonArray sons = new JsonArray();
        for (JsonObject son : Store.list("authority")) {
            if (str(son, "parentId").equals(str(authority, "authorityId"))) {
                sons.add(tree(son));
            }
        }
        node.add("sonAuthorityTreeMap", sons);
        return node;
    }

    /** Whether the account made the project: a contractor's own, a company's (its companyId), a group's (under its authority); a sub-account's, its contractor's or company's. */
    static boolean made(JsonObject account, JsonObject p) {
        String role = str(account, "roleId");
        if (role.equals("8")) {
            return inAuthority(p, str(account, "currId"));
        }
        JsonObject owner = subAccount(account) ? Store.first("account", "userId", owner(account)) : account;
        return owner(account).equals(str(p, "subcontractorId"))
                || owner != null && str(owner, "roleId").equals("2") && str(owner, "companyId").equals(str(p, "companyId"));
    }

    /** Whether the account made the project of this id (made). */
    static boolean made(JsonObject account, String projectId) {
        JsonObject p = Store.first("project", "projectId", projectId);
        return p != null && made(account, p);
    }

    /** Whether the account is a sub-account (role 6 or 7), acting for its contractor. */
    static boolean subAccount(JsonObject account) {
        return str(account, "roleId").equals("6") || str(account, "roleId").equals("7");
    }

    /** The contractor the account acts as: a sub-account's, else its own. */
    static String owner(JsonObject account) {
        return subAccount(account) ? str(account, "subcontractorId") : str(account, "userId");
    }

    /**
     * The account's projects asked for: those it made, or took on (an agreed subcontract whose child it is, the row then its
     * sub-project's), a sub-account's only where it holds a role of the project; each with its subcontract requests still
     * waiting (newSubprojects) and its units right below it. The state asked (projectStatus) is the project's, a taken-on
     * row's that of its sub-project.
     */
    public static JsonObject projects(Request req) {
        JsonObject account = req.account();
        String owner = owner(account);
        Request any = new Request(req.path);
        req.params.entrySet().forEach(e -> any.params.add(e.getKey(), e.getValue()));
        any.params.remove("projectStatus");
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.query("project", any)) {
            JsonObject row = p.deepCopy();
            boolean own = made(account, p);
            String state = p.has("projectStatus") ? str(p, "projectStatus") : req.str("projectStatus");
            for (JsonObject s : takenOn(owner)) {
                if (!own && str(s, "projectId").equals(str(p, "projectId"))) {
                    // a supervision (undertakeMonitor 2) of a part the approving unit took on reads that part's contractor, pay, scope and state
                    JsonObject t = "2".equals(str(s, "undertakeMonitor")) && part(str(s, "subcontractorId"), str(p, "projectId")) != null ? part(str(s, "subcontractorId"), str(p, "projectId")) : s;
                    for (String f : new String[]{"subProjectId", "contractName", "undertakeMonitor", "projectPay", "projectScope", "subProjectState"}) {
                        JsonObject from = f.equals("subProjectId") || f.equals("undertakeMonitor") ? s : t;
                        if (from.has(f)) {
                            row.add(f, from.get(f));
                        }
                    }
                    row.addProperty("subcontractorId", owner);
                    // a supervision (undertakeMonitor 2) hands on the part it supervises and the unit that approved it, as that unit reads them
                    if ("2".equals(str(s, "undertakeMonitor"))) {
                        row.addProperty("subProjectId", str(s, "parentSubProjectId"));
                        row.addProperty("subcontractorId", str(s, "subcontractorId"));
                    }
                    row.addProperty("parContractName", str(p, "contractName"));
                    state = partState(t);
                    own = true;
                }
            }
            if (!own || !granted(account, str(p, "projectId")) || !req.str("projectStatus").isEmpty() && !req.str("projectStatus").equals(state)) {
                continue;
            }
            int waiting = 0;
            for (JsonObject a : Store.list("approval")) {
                waiting += str(a, "parentSubProjectId").equals(str(row, "subProjectId")) ? 1 : 0;
            }
            row.addProperty("newSubprojects", waiting);
            row.addProperty("countSubcontractorNumber", String.valueOf(Workers.sons(str(row, "subProjectId")).size()));
            result.add(row);
        }
        JsonObject entry = entry("result", result);
        entry.addProperty("total", result.size());
        return entry;
    }

    /** The signed-in account's own projects still going on (its 项目 tab's 在建 ones), near wherever the signer stands. */
    public static JsonObject ongoingProjects(Request req) {
        return projects(req, "01");
    }

    /** The signed-in account's projects (its 项目 tab's) in the state ("" any), whatever else the request asks. */
    static JsonObject projects(Request req, String state) {
        Request asked = new Request(req.path);
        asked.params.add("userId", req.params.get("userId"));
        if (!state.isEmpty()) {
            asked.params.addProperty("projectStatus", state);
        }
        return projects(asked);
    }

    /** Whether the account's unit (its contractor's, for a sub-account) took on part of the project (takenOn). */
    static boolean tookOn(JsonObject account, String projectId) {
        return part(owner(account), projectId) != null;
    }

    /** The subcontract by which the unit took on part of the project (takenOn), else null. */
    static JsonObject part(String unit, String projectId) {
        JsonObject mine = null;
        for (JsonObject s : takenOn(unit)) {
            mine = str(s, "projectId").equals(projectId) ? s : mine;
        }
        return mine;
    }

    /** The unit as it reads the project: one that supervises it (its agreed subcontract there of undertakeMonitor 2), the unit that approved it. */
    static String reads(String unit, String projectId) {
        JsonObject s = part(unit, projectId);
        return s != null && "2".equals(str(s, "undertakeMonitor")) ? str(s, "subcontractorId") : unit;
    }

    /** The account as it reads the project: one whose unit supervises it, the account of the unit that approved it (reads). */
    static JsonObject reader(JsonObject account, String projectId) {
        String unit = reads(owner(account), projectId);
        return unit.equals(owner(account)) ? account : Store.first("account", "userId", unit);
    }

    /** Whether a record of the unit on the project is the account's: the account made the project, or it is its unit's on a project it took part of on (a sub-account's, on one it holds a role of). */
    static boolean ours(JsonObject account, String projectId, String unit) {
        return (made(account, projectId) || tookOn(account, projectId) && owner(account).equals(unit)) && granted(account, projectId);
    }

    /** Whether the account acts on the project: a sub-account where it holds a role of the project, any other account anywhere. */
    static boolean granted(JsonObject account, String projectId) {
        boolean granted = !subAccount(account);
        for (JsonObject r : Store.list("projectRole")) {
            granted |= str(r, "projectId").equals(projectId) && String.valueOf(account.get("roleList")).contains("\"" + str(r, "roleId") + "\"");
        }
        return granted;
    }

    /** The agreed subcontracts (approvalState 1) the unit took on (it is their childSubcontractorId), those it deleted too. */
    static List<JsonObject> agreedTo(String unit) {
        List<JsonObject> taken = new ArrayList<>();
        for (JsonObject s : Store.list("subcontract")) {
            if (str(s, "childSubcontractorId").equals(unit) && "1".equals(str(s, "approvalState"))) {
                taken.add(s);
            }
        }
        return taken;
    }

    /** The agreed subcontracts the unit took on (agreedTo), but those it deleted from its own lists (deleteFlag 1). */
    static List<JsonObject> takenOn(String unit) {
        List<JsonObject> taken = agreedTo(unit);
        taken.removeIf(s -> "1".equals(str(s, "deleteFlag")));
        return taken;
    }

    /** The apply tab's banner: the company's pictures (result) and the general carousel (ShufflingfigureBoList) that stands in when it has none. */
    public static JsonObject pictures(Request req) {
        JsonObject entry = Store.operate("list", "companyPicture", null, req);
        entry.add("ShufflingfigureBoList", Store.operate("list", "shufflingFigure", null, req).get("result"));
        return entry;
    }

    /** A patrol summary row: the patrols due, done (patrolState 1) and found abnormal (patrolResult 1), and the share done. */
    static JsonObject patrolCounts(List<JsonObject> patrols, String... fields) {
        int done = 0, abnormal = 0;
        for (JsonObject p : patrols) {
            done += "1".equals(str(p, "patrolState")) ? 1 : 0;
            abnormal += "1".equals(str(p, "patrolState")) && "1".equals(str(p, "patrolResult")) ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        row.addProperty("totalPatrolCount", patrols.size());
        row.addProperty("realityPatrolCount", done);
        row.addProperty("exceptionPatrolCount", abnormal);
        row.addProperty("percent", patrols.isEmpty() ? 0 : done * 100 / patrols.size());
        return row;
    }

    /** The project's patrols of the day, of one position and of one person (its userList) when asked. */
    static List<JsonObject> patrols(String projectId, String date, String positionId, String personId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Store.list("patrol")) {
            if (str(p, "projectId").equals(projectId) && (date.isEmpty() || str(p, "patrolDate").equals(date))
                    && (positionId.isEmpty() || str(p, "positionId").equals(positionId))
                    && (personId.isEmpty() || p.getAsJsonArray("userList").toString().contains("\"involvedUserId\":\"" + personId + "\""))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The group's patrol detail of a project, by position (巡更部位). */
    public static JsonObject patrolPositions(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject pos : Store.list("patrolPosition")) {
            if (str(pos, "projectId").equals(req.str("projectId"))) {
                result.add(patrolCounts(patrols(req.str("projectId"), req.str("date"), str(pos, "positionId"), ""), "positionId", str(pos, "positionId"), "positionName", str(pos, "positionName")));
            }
        }
        return entry("result", result);
    }

    /** The group's patrol detail of a project, by the person on its patrols (巡更人员). */
    public static JsonObject patrolPersons(Request req) {
        Map<String, String> people = new LinkedHashMap<>();
        for (JsonObject p : patrols(req.str("projectId"), req.str("date"), "", "")) {
            for (JsonElement u : p.getAsJsonArray("userList")) {
                people.put(str(u.getAsJsonObject(), "involvedUserId"), str(u.getAsJsonObject(), "involvedUserName"));
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, String> person : people.entrySet()) {
            result.add(patrolCounts(patrols(req.str("projectId"), req.str("date"), "", person.getKey()), "personId", person.getKey(), "contractName", person.getValue()));
        }
        return entry("result", result);
    }

    /** A position's patrols, one row for each person on each. */
    public static JsonObject positionPersons(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject p : patrols(req.str("projectId"), req.str("date"), req.str("positionId"), "")) {
            for (JsonElement u : p.getAsJsonArray("userList")) {
                JsonObject row = new JsonObject();
                row.addProperty("planId", str(p, "recordId"));
                row.addProperty("positionId", str(p, "positionId"));
                row.addProperty("involveUserId", str(u.getAsJsonObject(), "involvedUserId"));
                row.addProperty("involveUserName", str(u.getAsJsonObject(), "involvedUserName"));
                row.addProperty("actualPatrolTime", str(p, "actualPatrolTime"));
                row.addProperty("actualPatrolTimeStr", str(p, "actualPatrolTime"));
                row.addProperty("patrolResult", str(p, "patrolResult"));
                result.add(row);
            }
        }
        return entry("result", result);
    }

    /** The patrols a person is on, as plan executions of their shift (rule). */
    public static JsonObject personPlans(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject p : patrols(req.str("projectId"), req.str("date"), "", req.str("personId"))) {
            JsonObject row = new JsonObject();
            for (String[] f : new String[][]{{"planId", "recordId"}, {"executeId", "recordId"}, {"ruleId", "shiftId"}, {"ruleName", "shiftName"}, {"positionId", "positionId"},
                    {"positionName", "positionName"}, {"planPatrolTime", "patrolDate"}, {"planStartDate", "planStartDate"}, {"planEndDate", "planEndDate"}, {"patrolResult", "patrolResult"}}) {
                row.addProperty(f[0], str(p, f[1]));
            }
            result.add(row);
        }
        return entry("result", result);
    }

    /** A patrol plan's detail, with the asked person's execution. */
    public static JsonObject patrolPlan(Request req) {
        JsonObject p = Store.first("patrol", "recordId", req.str("planId"));
        if (p == null) {
            throw new StubServer.Refused(0, "记录不存在");
        }
        JsonObject r = p.deepCopy();
        r.addProperty("planId", str(p, "recordId"));
        r.addProperty("ruleId", str(p, "shiftId"));
        r.addProperty("planPatrolTime", str(p, "patrolDate"));
        JsonArray execs = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("execUserList")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("personId", str(x, "involvedUserId"));
            x.addProperty("personRoleId", str(x, "roleId"));
            x.addProperty("executeId", str(p, "recordId"));
            x.addProperty("actualPatrolTime", str(x, "actualPatrolTimeStr"));
            if (str(x, "involvedUserId").equals(req.str("personId"))) {
                execs.add(x);
            }
        }
        r.add("execUserList", execs);
        return entry("result", r);
    }

    /** The project's workers, those on it and those who left it (02), grouped by their contractor (the project's own, then each unit with workers there), as the refuse screen lists them. */
    public static JsonObject workersByContractor(Request req) {
        JsonArray result = new JsonArray();
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        List<JsonObject> gone = new ArrayList<>();
        Store.list("worker").stream().filter(w -> Workers.left(w, req.str("projectId"))).forEach(gone::add);
        List<JsonObject> all = Workers.workers(req.str("projectId"));
        all.addAll(gone);
        Set<String> units = new LinkedHashSet<>();
        if (p != null) {
            units.add(str(p, "subcontractorId"));
            all.forEach(w -> units.add(Workers.subcontractorOfWorker(w)));
        }
        for (String unit : units) {
            JsonObject contractor = Store.first("account", "userId", unit);
            JsonObject group = new JsonObject();
            group.addProperty("subContractorId", unit);
            group.addProperty("subContractorName", contractor == null ? "" : str(contractor, "name"));
            JsonArray workers = new JsonArray();
            for (JsonObject w : all) {
                if (unit.equals(Workers.subcontractorOfWorker(w))) {
                    JsonObject row = w.deepCopy();
                    row.addProperty("workerStatus", gone.contains(w) ? "02" : str(w, "workerStatus").isEmpty() ? "01" : str(w, "workerStatus"));
                    row.addProperty("differentialNumber", String.valueOf(Safety.bad(str(w, "workerId")).size()));
                    workers.add(row);
                }
            }
            group.add("workerDetailsInfos", workers);
            result.add(group);
        }
        return entry("result", result);
    }

    /** Each chosen worker is refused on the project: stored as a refused-worker record with the project's and worker's names, the day and how it was added. */
    public static JsonObject refuseWorkers(Request req) {
        JsonObject account = req.account();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        for (JsonElement e : req.params.getAsJsonArray("workerDetails")) {
            JsonObject worker = Store.first("worker", "workerId", str(e.getAsJsonObject(), "workerId"));
            if (worker == null || project == null) {
                throw new StubServer.Refused(0, "工人或项目不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("rslId", Store.newId());
            r.addProperty("workerId", str(worker, "workerId"));
            r.addProperty("name", str(worker, "workerName"));
            r.addProperty("workerName", str(worker, "workerName"));
            r.addProperty("idNumber", str(worker, "idNumber"));
            r.addProperty("projectId", str(project, "projectId"));
            r.addProperty("projectName", str(project, "projectName"));
            r.addProperty("companyId", req.str("companyId"));
            r.addProperty("createUser", str(account, "userId"));
            r.addProperty("createUserName", str(account, "name"));
            r.addProperty("createTime", time);
            r.addProperty("restrictedTime", time.substring(0, 10));
            // chosen from the project's workers: added by project (1), whose projects and comments open
            r.addProperty("type", "1");
            Store.add("blacklistWorker", r);
        }
        return new JsonObject();
    }

    /**
     * The unit's (subcontractorId) workers in the asked state: 01 those on the project's roster, its own or in a team that
     * it leads as team leader; 02 those who left their project (workerExit, unless back on it, or its workers on no project's
     * roster, as an exit from a worker's 进退场管理 leaves them), wherever they were.
     */
    public static JsonObject exitedWorkers(Request req) {
        String unit = req.str("subcontractorId");
        JsonArray result = new JsonArray();
        if (req.str("workerStatus").equals("01")) {
            JsonObject leader = Store.first("teamLeader", "subcontractorId", unit);
            for (JsonObject w : Workers.workers(req.str("projectId"))) {
                JsonObject team = Workers.teamOn(w, req.str("projectId"));
                if (unit.equals(Workers.subcontractorOfWorker(w)) || Workers.leads(leader, team)) {
                    JsonObject row = w.deepCopy();
                    row.addProperty("subcontractorId", unit);
                    result.add(row);
                }
            }
            return entry("result", result);
        }
        for (JsonObject w : Store.list("workerExit")) {
            JsonObject back = Store.first("worker", "workerId", str(w, "workerId")); // back on the project he left (进退场管理's 进场): no more exited
            if (str(w, "subcontractorId").equals(unit) && str(w, "workerStatus").equals(req.str("workerStatus")) && (back == null || !Workers.on(back, str(w, "projectId")))) {
                result.add(w);
            }
        }
        for (JsonObject w : Store.list("worker")) {
            if (req.str("workerStatus").equals("02") && str(w, "projectId").isEmpty() && unit.equals(Workers.subcontractorOfWorker(w))
                    && !result.toString().contains("\"workerId\":\"" + str(w, "workerId") + "\"")) {
                JsonObject row = w.deepCopy();
                row.addProperty("workerStatus", "02");
                result.add(row);
            }
        }
        return entry("result", result);
    }

    /** The account's projects that ask for the platform agreement (platformSigned "0"; the seed's have it signed) and have none stored. */
    public static JsonObject notSignedProjects(Request req) {
        JsonObject account = req.account();
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            if (str(p, "subcontractorId").equals(str(account, "userId")) && str(p, "platformSigned").equals("0")
                    && Store.first("platformAgreement", "projectId", str(p, "projectId")) == null) {
                result.add(p);
            }
        }
        return entry("result", result);
    }

    /**
     * The chosen workers take the sent state on the project (their workerExit row made for the unit when they have none): an
     * exit (02) takes each off the project's roster, an entry (01) puts him on it, entering it now.
     */
    public static JsonObject assignWorkers(Request req) {
        boolean exit = "02".equals(req.str("workerStatus"));
        for (JsonElement id : req.params.getAsJsonArray("workerIdList")) {
            JsonObject w = Store.first("worker", "workerId", id.getAsString());
            JsonObject row = Store.first("workerExit", "workerId", id.getAsString());
            if (row == null && w != null) {
                row = new JsonObject();
                row.addProperty("workerId", str(w, "workerId"));
                row.addProperty("name", str(w, "name"));
                row.addProperty("subcontractorId", req.str("subcontractorId"));
                Store.add("workerExit", row);
            }
            if (row == null) {
                continue;
            }
            row.addProperty("workerStatus", req.str("workerStatus"));
            row.addProperty("projectId", req.str("projectId"));
            if (exit && w != null) {
                WorkerRecords.left(w, req.str("projectId"));
            } else if (!exit && w != null) {
                Workers.enters(w, req.str("projectId"));
            } else if (!exit) {
                JsonObject onRoster = row.deepCopy();
                onRoster.addProperty("workerName", str(row, "name"));
                onRoster.addProperty("projectId", "");
                Workers.enters(Store.add("worker", onRoster), req.str("projectId"));
            }
        }
        return new JsonObject();
    }

    /** The authority's board: its projects (and those of the authorities below it) by state, and whether it has authorities below. */
    static JsonObject board(JsonObject authority) {
        int all = 0, in = 0, stopped = 0, preparation = 0, completed = 0;
        for (JsonObject p : Store.list("project")) {
            JsonObject link = Store.first("projectAuthority", "projectId", str(p, "projectId"));
            if (link == null || !under(str(link, "authorityId"), str(authority, "authorityId"))) {
                continue;
            }
            String s = str(p, "projectStatus");
            all++;
            // the group's codes (001 preparing, 003 building, 004 completed, 005 stopped) and the contractor's (01 running, 03 ended)
            in += s.equals("003") || s.equals("01") ? 1 : 0;
            completed += s.equals("004") || s.equals("03") ? 1 : 0;
            stopped += s.equals("005") ? 1 : 0;
            preparation += s.equals("001") ? 1 : 0;
        }
        JsonObject b = new JsonObject();
        b.addProperty("authorityId", str(authority, "authorityId"));
        b.addProperty("authorityName", str(authority, "authorityName"));
        b.addProperty("projectCount", String.valueOf(all));
        b.addProperty("inProjectCount", String.valueOf(in));
        b.addProperty("stoppedProjectCount", String.valueOf(stopped));
        b.addProperty("preparationProjectCount", String.valueOf(preparation));
        b.addProperty("completedProjectCount", String.valueOf(completed));
        b.addProperty("reincarnation", Store.first("authority", "parentId", str(authority, "authorityId")) != null);
        return b;
    }

    /** Whether the authority is the given one or lies below it. */
    static boolean under(String authorityId, String top) {
        for (JsonObject a = Store.first("authority", "authorityId", authorityId); a != null; a = Store.first("authority", "authorityId", str(a, "parentId"))) {
            if (str(a, "authorityId").equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** The board of the asked authority, or of the group's top one when none is asked. */
    public static JsonObject authorityBoard(Request req) {
        req.account();
        JsonObject entry = new JsonObject();
        JsonObject a = Store.first("authority", req.str("authorityId").isEmpty() ? "parentId" : "authorityId", req.str("authorityId"));
        if (a == null) {
            throw new StubServer.Refused(0, "组织不存在");
        }
        entry.add("result", board(a));
        return entry;
    }

    /** The boards of the authorities right below the asked one (the top one when none is asked). */
    public static JsonObject sonAuthorityBoards(Request req) {
        req.account();
        JsonArray result = new JsonArray();
        JsonObject a = Store.first("authority", req.str("authorityId").isEmpty() ? "parentId" : "authorityId", req.str("authorityId"));
        for (JsonObject son : Store.list("authority")) {
            if (a != null && str(son, "parentId").equals(str(a, "authorityId"))) {
                result.add(board(son));
            }
        }
        return entry("result", result);
    }
    /** The projects of the asked authority and those below it, with the group's status code and their contractor as the person in charge. */
    public static JsonObject authorityProjects(Request req) {
        req.account();
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            JsonObject link = Store.first("projectAuthority", "projectId", str(p, "projectId"));
            if (link == null || !under(str(link, "authorityId"), req.str("authorityId"))) {
                continue;
            }
            JsonObject row = p.deepCopy();
            row.addProperty("projectStatus", groupStatus(p));
            JsonObject contractor = Store.first("account", "userId", str(p, "subcontractorId"));
            row.addProperty("subContractorId", str(p, "subcontractorId"));
            row.addProperty("projectCreateUser", contractor == null ? "" : str(contractor, "name"));
            row.addProperty("projectCreateUserPhone", contractor == null ? "" : str(contractor, "username"));
            result.add(row);
        }
        return entry("result", result);
    }
    /** A worker's contractor on the project: his team's own there, or else his unit's (Workers.subcontractorOfWorker: his own, or his project's). */
    static String contractor(JsonObject w, String projectId) {
        JsonObject team = Workers.teamOn(w, projectId);
        return team != null && !str(team, "subcontractorId").isEmpty() ? str(team, "subcontractorId") : Workers.subcontractorOfWorker(w);
    }

    /** The workers in the request's reach: on a project under its authority, on its project, of its contractor, in its team (empty fields take all). */
    static List<JsonObject> scope(Request req, String authorityId) {
        List<JsonObject> workers = new ArrayList<>();
        List<String> projects = new ArrayList<>(); // those under the authority, a worker on any of them in its reach
        for (JsonObject p : Store.list("project")) {
            if (inAuthority(p, authorityId)) {
                projects.add(str(p, "projectId"));
            }
        }
        for (JsonObject w : Store.list("worker")) {
            if ((authorityId.isEmpty() || projects.stream().anyMatch(projectId -> Workers.on(w, projectId)))
                    && (req.str("projectId").isEmpty() || Workers.on(w, req.str("projectId")))
                    && (req.str("subcontractorId").isEmpty() || req.str("subcontractorId").equals(contractor(w, req.str("projectId").isEmpty() ? str(w, "projectId") : req.str("projectId"))))
                    && (req.str("leaderTeamId").isEmpty() || Workers.inTeam(w, req.str("leaderTeamId")))) {
                workers.add(w);
            }
        }
        return workers;
    }

    /** The workers on the rosters of the projects under the authority, managers apart, as the attendance counts them (Attend.dayCount). */
    static List<JsonObject> roster(String authorityId) {
        List<JsonObject> workers = scope(new Request(""), authorityId);
        workers.removeIf(w -> "1".equals(str(w, "isAdmin")));
        return workers;
    }

    /** A warning summary row: how many workers are in reach (managers apart, as 首页's 在场工人 counts them) and how many of them the warning (queryType) counts, on the row's project when it has one. */
    static JsonObject summary(List<JsonObject> workers, String type, String... fields) {
        workers.removeIf(w -> "1".equals(str(w, "isAdmin")));
        JsonObject row = new JsonObject();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        int warned = 0;
        for (JsonObject w : workers) {
            warned += warned(w, type, str(row, "projectId")) ? 1 : 0;
        }
        row.addProperty("inWorkerNumber", String.valueOf(workers.size()));
        row.addProperty("itemSummaryNumber", String.valueOf(warned));
        row.addProperty("reincarnation", false);
        return row;
    }

    /** The asked authority, or the group's top one when none is asked. */
    static JsonObject authority(Request req) {
        JsonObject a = Store.first("authority", req.str("authorityId").isEmpty() ? "parentId" : "authorityId", req.str("authorityId"));
        if (a == null) {
            throw new StubServer.Refused(0, "组织不存在");
        }
        return a;
    }

    /** The warning summary of the asked authority (queryCurrentAuthorityTwoItemSummary) or of each authority right below it. */
    public static JsonObject authoritySummary(Request req) {
        req.account();
        JsonObject a = authority(req);
        if (req.path.contains("queryCurrent")) {
            return entry("result", summary(scope(req, str(a, "authorityId")), req.str("queryType"), "authRoleId", str(a, "authorityId"), "authRoleName", str(a, "authorityName")));
        }
        JsonArray result = new JsonArray();
        for (JsonObject son : Store.list("authority")) {
            if (str(son, "parentId").equals(str(a, "authorityId"))) {
                JsonObject row = summary(scope(req, str(son, "authorityId")), req.str("queryType"), "authRoleId", str(son, "authorityId"), "authRoleName", str(son, "authorityName"));
                row.addProperty("reincarnation", Store.first("authority", "parentId", str(son, "authorityId")) != null);
                result.add(row);
            }
        }
        return entry("result", result);
    }

    /** The warning summary of each project under the authority (querySonProjectTwoItemSummary) or of the asked one, with its contractor. */
    public static JsonObject projectSummary(Request req) {
        req.account();
        JsonArray result = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            JsonObject link = Store.first("projectAuthority", "projectId", str(p, "projectId"));
            if (link == null || !under(str(link, "authorityId"), str(authority(req), "authorityId"))
                    || (!req.str("projectId").isEmpty() && !req.str("projectId").equals(str(p, "projectId")))) {
                continue;
            }
            JsonObject contractor = Store.first("account", "userId", str(p, "subcontractorId"));
            List<JsonObject> workers = new ArrayList<>();
            for (JsonObject w : Store.list("worker")) {
                if (Workers.on(w, str(p, "projectId"))) {
                    workers.add(w);
                }
            }
            result.add(summary(workers, req.str("queryType"), "authRoleId", str(link, "authorityId"), "projectId", str(p, "projectId"),
                    "projectName", str(p, "projectName"), "subcontractorId", str(p, "subcontractorId"), "subcontractorName", contractor == null ? "" : str(contractor, "name")));
        }
        return entry("result", req.path.contains("queryCurrent") ? (result.size() == 0 ? new JsonObject() : result.get(0)) : result);
    }

    /** The project's units: its contractor's own ("直属", querySonDirectSubProjectTwoItemSummary), the other contractors with teams on it, or the asked one's header. */
    public static JsonObject unitSummary(Request req) {
        req.account();
        JsonArray result = new JsonArray();
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        String own = p == null ? "" : str(p, "subcontractorId");
        Set<String> units = new LinkedHashSet<>();
        if (req.path.contains("Direct") || req.path.contains("queryCurrent")) {
            units.add(req.path.contains("queryCurrent") ? req.str("subcontractorId") : own);
        } else {
            for (JsonObject w : scope(req, "")) {
                if (!contractor(w, req.str("projectId")).equals(own)) {
                    units.add(contractor(w, req.str("projectId")));
                }
            }
        }
        for (String unit : units) {
            JsonObject account = Store.first("account", "userId", unit);
            Request inUnit = new Request(req.path);
            inUnit.params.addProperty("projectId", req.str("projectId"));
            inUnit.params.addProperty("subcontractorId", unit);
            result.add(summary(scope(inUnit, ""), req.str("queryType"), "authRoleId", req.str("authorityId"), "projectId", req.str("projectId"), "subcontractorId", unit,
                    "subcontractorName", unit.equals(own) && !req.path.contains("queryCurrent") ? "直属" : account == null ? "" : str(account, "name")));
        }
        return entry("result", req.path.contains("queryCurrent") ? result.get(0) : result);
    }

    /** The contractor's teams on the project (querySonLeaderTeamTwoItemSummary), or its workers in no team as the "直属" row. */
    public static JsonObject teamSummary(Request req) {
        req.account();
        JsonArray result = new JsonArray();
        List<JsonObject> workers = scope(req, "");
        if (req.path.contains("Direct")) {
            workers.removeIf(w -> Workers.teamOn(w, req.str("projectId")) != null);
            result.add(summary(workers, req.str("queryType"), "teamName", "直属", "subcontractorId", req.str("subcontractorId"), "projectId", req.str("projectId")));
        } else {
            for (JsonObject t : Store.list("team")) {
                List<JsonObject> inTeam = new ArrayList<>(workers);
                inTeam.removeIf(w -> !Workers.inTeam(w, str(t, "teamId")));
                if (str(t, "projectId").equals(req.str("projectId")) && !inTeam.isEmpty()) {
                    result.add(summary(inTeam, req.str("queryType"), "teamName", str(t, "teamName"), "leaderTeamId", str(t, "teamId"),
                            "subcontractorId", req.str("subcontractorId"), "projectId", req.str("projectId")));
                }
            }
        }
        return entry("result", result);
    }

    /** The workers in reach (managers apart) whom the warning (queryType) counts; the direct team's are those in no team. */
    public static JsonObject warnedWorkers(Request req) {
        req.account();
        JsonArray result = new JsonArray();
        for (JsonObject w : scope(req, req.str("authorityId").isEmpty() ? "" : str(authority(req), "authorityId"))) {
            if (warned(w, req.str("queryType"), req.str("projectId")) && !"1".equals(str(w, "isAdmin")) && !(req.path.contains("DirectLeaderTeam") && Workers.teamOn(w, req.str("projectId")) != null)) {
                result.add(w);
            }
        }
        return entry("result", result);
    }
    /** The authority's figures: its projects (building, not yet building, and those with sign-ins today), workers on their rosters and those verified, project managers and today's sign-ins on them. */
    static JsonObject figures(JsonObject authority) {
        int building = 0, notBuilding = 0, normal = 0, verified = 0;
        Set<String> managers = new HashSet<>();
        Set<String> signed = new HashSet<>();
        List<JsonObject> workers = roster(str(authority, "authorityId"));
        for (JsonObject p : Store.list("project")) {
            JsonObject link = Store.first("projectAuthority", "projectId", str(p, "projectId"));
            if (link == null || !under(str(link, "authorityId"), str(authority, "authorityId"))) {
                continue;
            }
            boolean inBuilding = str(p, "projectStatus").equals("003") || str(p, "projectStatus").equals("01");
            building += inBuilding ? 1 : 0;
            notBuilding += inBuilding ? 0 : 1;
            normal += inBuilding && !signedToday(str(p, "projectId")).isEmpty() ? 1 : 0;
            managers.add(str(p, "subcontractorId"));
        }
        for (JsonObject w : workers) {
            verified += str(w, "realNameState").equals("1") ? 1 : 0;
            for (JsonObject s : Store.list("attendSign")) {
                if (str(s, "workerId").equals(str(w, "workerId")) && signDay(s).equals(Attend.today()) && inAuthority(s, str(authority, "authorityId"))) {
                    signed.add(str(w, "workerId"));
                }
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("authorityId", str(authority, "authorityId"));
        f.addProperty("authorityName", str(authority, "authorityName"));
        f.addProperty("inProjectCount", String.valueOf(building));
        f.addProperty("notInProjectCount", String.valueOf(notBuilding));
        f.addProperty("normalProjectCount", String.valueOf(normal));
        f.addProperty("inProjectToNormalProjectAvg", String.valueOf(building == 0 ? 0 : normal * 100 / building));
        f.addProperty("inWorkerCount", String.valueOf(workers.size()));
        f.addProperty("inRegisteredCount", String.valueOf(verified));
        f.addProperty("projectManageCount", String.valueOf(managers.size()));
        f.addProperty("todayAttendanceCount", String.valueOf(signed.size()));
        f.addProperty("todayAttendanceAvg", Attend.rate(signed.size(), workers.size()));
        return f;
    }

    /** The figures of the asked authority (its panels too), or of each authority right below it (querySonAuthorityInfo). */
    public static JsonObject authorityInfo(Request req) {
        req.account();
        JsonObject a = authority(req);
        if (!req.path.contains("querySon")) {
            return entry("result", figures(a));
        }
        JsonArray result = new JsonArray();
        for (JsonObject son : Store.list("authority")) {
            if (str(son, "parentId").equals(str(a, "authorityId"))) {
                result.add(figures(son));
            }
        }
        return entry("result", result);
    }

    /** Each authority below the group's: workers on its rosters and those who signed in on its projects between startTime and endTime, on the project that day (Attend.present; a sign-in with no date is today's). */
    public static JsonObject authorityAttendance(Request req) {
        req.account();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String from = day.format(new Date(Long.parseLong(req.str("startTime"))));
        String to = day.format(new Date(Long.parseLong(req.str("endTime"))));
        JsonArray result = new JsonArray();
        JsonObject top = Store.first("authority", "parentId", "");
        for (JsonObject son : Store.list("authority")) {
            if (!str(son, "parentId").equals(str(top, "authorityId"))) {
                continue;
            }
            List<JsonObject> workers = roster(str(son, "authorityId"));
            Set<String> signed = new HashSet<>();
            for (JsonObject s : Store.list("attendSign")) {
                String date = signDay(s);
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0 && inAuthority(s, str(son, "authorityId"))
                        && Attend.present(str(son, "authorityId"), List.of(str(s, "projectId")), date).contains(str(s, "workerId"))) {
                    signed.add(str(s, "workerId"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("authRoleId", str(son, "authorityId"));
            row.addProperty("authRoleName", str(son, "authorityName"));
            row.addProperty("bePresentNumber", String.valueOf(workers.size()));
            row.addProperty("attendanceNumber", String.valueOf(signed.size()));
            result.add(row);
        }
        return entry("result", result);
    }
}
