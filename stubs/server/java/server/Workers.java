package server;

import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's worker-management paths that compute something (roster, teams, worker detail, registration,
 * uploads). Workers are the "worker" records (workerId, name, projectId, teamId, isAdmin "1" for managers), teamId holding
 * his teams, one on each project, comma-separated (teamOn reads, joinOn writes them); teams are the "team" records
 * (teamId, teamName, projectId, leaderId/leaderName), a team's id serving as the app's leaderTeamId.
 */
public class Workers {

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? (o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString()) : "";
    }

    /** The subcontractor that the signed-in account acts for: its own id for a subcontractor, else its parent. */
    static String subcontractorOf(Request req) {
        JsonObject a = req.account();
        return !str(a, "subcontractorId").isEmpty() ? str(a, "subcontractorId") : str(a, "userId");
    }

    static String subcontractorOfWorker(JsonObject w) {
        if (!str(w, "subcontractorId").isEmpty()) {
            return str(w, "subcontractorId");
        }
        JsonObject p = Store.first("project", "projectId", str(w, "projectId"));
        return str(p, "subcontractorId");
    }

    /** The name of the worker's unit: its account's, or its team leader's. */
    static String unitName(JsonObject w) {
        JsonObject unit = Store.first("account", "userId", subcontractorOfWorker(w));
        return unit != null ? str(unit, "name") : str(Store.first("teamLeader", "subcontractorId", subcontractorOfWorker(w)), "contractName");
    }

    /** Whether the worker is of the unit the request sends (subcontractorId; any worker when none is sent). */
    static boolean ofUnitSent(Request req, JsonObject w) {
        return req.str("subcontractorId").isEmpty() || req.str("subcontractorId").equals(subcontractorOfWorker(w));
    }

    static List<JsonObject> workers(String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Store.list("worker")) {
            if (on(w, projectId)) {
                out.add(w);
            }
        }
        return out;
    }

    /** The worker's team on the project: the one of his teams that is that project's, else none (he is in no team there). */
    static JsonObject teamOn(JsonObject w, String projectId) {
        for (String id : str(w, "teamId").split(",")) {
            JsonObject team = Store.first("team", "teamId", id);
            if (team != null && str(team, "projectId").equals(projectId)) {
                return team;
            }
        }
        return null;
    }

    /** The worker's team on the project becomes the one given (none, for ""); his teams on other projects stay. */
    static void joinOn(JsonObject w, String projectId, String teamId) {
        List<String> teams = new ArrayList<>();
        for (String id : str(w, "teamId").split(",")) {
            if (!id.isEmpty() && !str(Store.first("team", "teamId", id), "projectId").equals(projectId)) {
                teams.add(id);
            }
        }
        if (!teamId.isEmpty()) {
            teams.add(teamId);
        }
        w.addProperty("teamId", String.join(",", teams));
    }

    /** Whether the team leader (his teamLeader record, none: null) leads the team (none: null): its leaderName is his name. */
    static boolean leads(JsonObject leader, JsonObject team) {
        return leader != null && team != null && str(team, "leaderName").equals(str(leader, "contractName"));
    }

    /** Whether the worker is in the team: his team on its project. */
    static boolean inTeam(JsonObject w, String teamId) {
        JsonObject team = Store.first("team", "teamId", teamId);
        return team != null && team == teamOn(w, str(team, "projectId"));
    }

    /** Whether the worker stands on the project: the one he is on, or another that his project rows show him on site of (one registered on several). */
    static boolean on(JsonObject w, String projectId) {
        return str(w, "projectId").equals(projectId) || !str(w, "projectId").isEmpty() && WorkerRecords.projectsOf(str(w, "workerId")).stream()
                .anyMatch(r -> str(r, "projectId").equals(projectId) && "01".equals(str(r, "workerStatus")));
    }

    /** Whether the worker has left the project: not on it, his row there not on site ("02"). */
    static boolean left(JsonObject w, String projectId) {
        return !on(w, projectId) && WorkerRecords.projectsOf(str(w, "workerId")).stream()
                .anyMatch(r -> str(r, "projectId").equals(projectId) && "02".equals(str(r, "workerStatus")));
    }

    /** The full years of the person of this 18-digit ID number (born on its digits 7-14) today, else "". */
    static String age(String id) {
        if (id.length() != 18) {
            return "";
        }
        String today = Attend.today().replace("-", "");
        int years = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(id.substring(6, 10));
        return String.valueOf(today.substring(4).compareTo(id.substring(10, 14)) < 0 ? years - 1 : years);
    }

    static List<String> ids(Request req, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = req.params.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                out.add(i.isJsonObject() ? str(i.getAsJsonObject(), "workerId") : i.getAsString());
            }
        } else {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** project/subcontractor/queryAddWorkerProjectList/v1: the projects a worker can be added to, the signed-in account's (its 项目 tab's). */
    public static JsonObject addWorkerProjects(Request req) {
        return Home.projects(req, "");
    }

    /**
     * worker/all/queryRosterApplicationList/v1: the subcontractor's projects (and those it took on) in the asked subProjectStatus,
     * as its 项目 tab reads their state, with their head counts and sub-projects, and its workers with no project.
     */
    public static JsonObject rosterProjects(Request req) {
        String sub = subcontractorOf(req), asked = req.str("subProjectStatus");
        JsonArray result = new JsonArray();
        int unassigned = 0;
        for (JsonObject p : Store.list("project")) {
            // a supervisor's (undertakeMonitor 2) too where the unit that approved him made it, as that unit reads it (Home.reads);
            // a company's sub-account's, its company's (Attend.maker)
            if (Home.reads(Attend.maker(req, p, sub), str(p, "projectId")).equals(str(p, "subcontractorId")) && (asked.isEmpty() || !p.has("projectStatus") || asked.equals(str(p, "projectStatus")))) {
                JsonObject r = p.deepCopy();
                r.addProperty("workerNum", String.valueOf(workers(str(p, "projectId")).size()));
                r.addProperty("lowNum", String.valueOf(sons(str(p, "subProjectId")).size()));
                result.add(r);
            }
        }
        // the projects it took on: each as its own sub-project; a supervised one as the part of the unit that approved him
        for (JsonObject s : Home.takenOn(sub)) {
            String unit = Home.reads(sub, str(s, "projectId"));
            JsonObject p = Store.first("project", "projectId", str(s, "projectId")), t = unit.equals(sub) ? s : Home.part(unit, str(s, "projectId"));
            if (p != null && t != null && (asked.isEmpty() || asked.equals(Home.partState(t)))) {
                JsonObject r = p.deepCopy();
                for (String k : new String[]{"subProjectId", "projectScope"}) {
                    r.addProperty(k, str(t, k));
                }
                // its 甲方: the unit that let it the part, as its dashboard's 上级 reads it
                r.addProperty("contractName", str(letBy(t), "contractName"));
                r.addProperty("subcontractorId", unit);
                r.addProperty("workerNum", String.valueOf(workers(str(p, "projectId")).stream().filter(w -> subcontractorOfWorker(w).equals(unit)).count()));
                r.addProperty("lowNum", String.valueOf(sons(str(t, "subProjectId")).size()));
                result.add(r);
            }
        }
        for (JsonObject w : Store.list("worker")) {
            if (str(w, "projectId").isEmpty() && sub.equals(str(w, "subcontractorId"))) {
                unassigned++;
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        entry.addProperty("workerCount", unassigned);
        return entry;
    }

    /**
     * subproject/all/queryRosterGroupSubcontractor/v4: the head of the roster of the asked sub-project (the project's own,
     * or a "subcontract" below it: contractor, phone, pay, scope, head count), and the sub-projects right below it in the
     * asked subProjectStatus (01 ongoing, 03 ended).
     */
    public static JsonObject rosterHead(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        if (p == null) {
            throw new StubServer.Refused(0, "项目不存在");
        }
        JsonObject sub = Store.first("subcontract", "subProjectId", req.str("subProjectId"));
        JsonObject r = sub != null ? subProjectRow(sub) : p.deepCopy();
        // a sub-project's head counts its unit's own, as its row does
        int count = sub != null ? Integer.parseInt(str(r, "workerCount")) : workers(req.str("projectId")).size();
        if (sub == null) {
            r.addProperty("workerCount", String.valueOf(count));
            r.addProperty("projectScope", str(p, "projectScope"));
            if (str(r, "contractPhone").isEmpty()) {
                r.addProperty("contractPhone", str(Store.first("account", "userId", str(p, "subcontractorId")), "username"));
            }
        }
        JsonArray sons = new JsonArray();
        for (JsonObject s : sons(sub != null ? str(sub, "subProjectId") : str(p, "subProjectId"), req.str("subProjectStatus"))) {
            JsonObject son = subProjectRow(s);
            son.addProperty("isEdit", str(s, "subcontractorId").equals(subcontractorOf(req)) ? "1" : "0");
            sons.add(son);
        }
        r.addProperty("sonCount", String.valueOf(sons.size()));
        r.add("sonList", sons);
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        entry.addProperty("total", String.valueOf(count));
        entry.addProperty("isTeam", "0");
        entry.addProperty("isCreater", "1");
        return entry;
    }

    /** The record of the unit that let the part taken on: the part above it that a unit took on, else its project (its contractor's). */
    static JsonObject letBy(JsonObject taken) {
        JsonObject let = Store.first("subcontract", "subProjectId", str(taken, "parentSubProjectId"));
        return let != null ? let : Store.first("project", "projectId", str(taken, "projectId"));
    }

    /** The agreed sub-projects ("subcontract") right below this sub-project, in the given state if one is asked (01 unless ended); a supervision (上级经理) is none. */
    static List<JsonObject> sons(String subProjectId, String... state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.list("subcontract")) {
            String own = Home.partState(s);
            if (str(s, "parentSubProjectId").equals(subProjectId) && "1".equals(str(s, "approvalState")) && !"2".equals(str(s, "undertakeMonitor"))
                    && (state.length == 0 || state[0].isEmpty() || state[0].equals(own))) {
                out.add(s);
            }
        }
        return out;
    }

    /** A sub-project as the roster shows it: its contractor (the child), pay, scope, his workers and sub-projects below. */
    static JsonObject subProjectRow(JsonObject s) {
        String child = str(s, "childSubcontractorId");
        int workers = 0;
        for (JsonObject w : workers(str(s, "projectId"))) {
            workers += child.equals(subcontractorOfWorker(w)) ? 1 : 0;
        }
        int sons = sons(str(s, "subProjectId")).size();
        JsonObject r = new JsonObject();
        for (String k : new String[]{"subProjectId", "projectId", "contractName", "contractPhone", "projectPay", "projectScope"}) {
            r.addProperty(k, str(s, k));
        }
        r.addProperty("subcontractorId", child);
        r.addProperty("parentProjectId", str(s, "parentSubProjectId"));
        r.addProperty("workerCount", String.valueOf(workers));
        r.addProperty("sonCount", String.valueOf(sons));
        r.addProperty("click", String.valueOf(sons));
        r.addProperty("isTeam", "0");
        r.addProperty("teamName", "");
        r.addProperty("isEdit", "0");
        r.addProperty("idImage", "");
        r.addProperty("subProjectState", Home.partState(s));
        return r;
    }

    static JsonObject rosterRow(JsonObject w, JsonObject team) {
        JsonObject r = w.deepCopy();
        r.addProperty("name", str(w, "name"));
        r.addProperty("isTeamLeader", team != null && (str(w, "workerId").equals(str(team, "leaderId"))
                || str(w, "name").equals(str(team, "leaderName"))) ? "1" : "0");
        r.addProperty("idIdimage", str(w, "idImage"));
        r.addProperty("jobtype", str(w, "jobName"));
        r.addProperty("subcontractorId", subcontractorOfWorker(w));
        r.addProperty("teamLeaderId", str(team, "teamId"));
        r.addProperty("teamLeaderName", str(team, "leaderName"));
        r.addProperty("publicTreasuryStatus", w.has("publicTreasuryStatus") ? str(w, "publicTreasuryStatus") : "02");
        r.addProperty("isAllInfo", w.has("isAllInfo") ? str(w, "isAllInfo") : "1");
        // on the project, and not gone out of it: entered
        r.addProperty("workerStatus", w.has("workerStatus") ? str(w, "workerStatus")
                : !str(w, "projectId").isEmpty() && str(w, "outTime").isEmpty() ? "01" : "02");
        return r;
    }

    /**
     * worker/all/queryWorkerListByProAndSub/v11: the project's workers (queryType 1) or managers (2, those who left it too, not on
     * site "02", as managerCounts counts them) of the subcontractor, grouped by team.
     */
    public static JsonObject roster(Request req) {
        boolean managers = "2".equals(req.str("queryType"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject w : managers ? Store.list("worker") : workers(req.str("projectId"))) {
            if (managers != "1".equals(str(w, "isAdmin"))
                    || !ofUnitSent(req, w)) {
                continue;
            }
            boolean gone = managers && left(w, req.str("projectId"));
            if (managers && !gone && !on(w, req.str("projectId"))) {
                continue;
            }
            JsonObject team = teamOn(w, req.str("projectId"));
            String teamId = str(team, "teamId");
            JsonObject g = groups.get(teamId);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("name", team != null ? str(team, "leaderName") : "未分配");
                g.addProperty("teamScope", team != null ? str(team, "teamName") : "未分配班组");
                g.addProperty("leaderTeamId", teamId);
                g.addProperty("jobtype", str(team, "teamJobType"));
                g.addProperty("subcontractorId", subcontractorOfWorker(w));
                g.addProperty("workerId", str(team, "leaderId"));
                g.add("workerList", new JsonArray());
                groups.put(teamId, g);
            }
            JsonObject row = rosterRow(w, team);
            if (gone) {
                row.addProperty("workerStatus", "02");
            }
            g.getAsJsonArray("workerList").add(row);
        }
        JsonArray result = new JsonArray();
        groups.values().forEach(result::add);
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        for (String flag : new String[]{"isAuditing", "isOpenAuditing", "isUpload", "attachmentShow"}) {
            entry.addProperty(flag, p != null && p.has(flag) ? str(p, flag) : "0");
        }
        return entry;
    }

    /** worker/subcontract/queryNotAssignedWorker/v2: the subcontractor's workers that are on no project. */
    public static JsonObject notAssigned(Request req) {
        String sub = req.str("subcontractorId").isEmpty() ? subcontractorOf(req) : req.str("subcontractorId");
        JsonArray result = new JsonArray();
        for (JsonObject w : Store.list("worker")) {
            if (str(w, "projectId").isEmpty() && sub.equals(str(w, "subcontractorId"))) {
                result.add(rosterRow(w, null));
            }
        }
        return entry("result", result);
    }

    /** worker/queryPersonnelNumericalStatistics/v1: the project's managers of the unit sent, those on it and those who left it (his row there not on site). */
    public static JsonObject managerCounts(Request req) {
        int in = 0;
        int out = 0;
        for (JsonObject w : Store.list("worker")) {
            if ("1".equals(str(w, "isAdmin")) && ofUnitSent(req, w)) {
                in += on(w, req.str("projectId")) ? 1 : 0;
                out += left(w, req.str("projectId")) ? 1 : 0;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", String.valueOf(in + out));
        r.addProperty("inCount", String.valueOf(in));
        r.addProperty("outCount", String.valueOf(out));
        return entry("result", r);
    }

    /** worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2: the project's workers of the unit sent in the given team, or with none given in no team. */
    public static JsonObject teamCandidates(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject w : workers(req.str("projectId"))) {
            String team = str(teamOn(w, req.str("projectId")), "teamId");
            if ("1".equals(str(w, "isAdmin")) || !(req.str("leaderTeamId").isEmpty() ? team.isEmpty() : team.equals(req.str("leaderTeamId")))
                    || !ofUnitSent(req, w)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("workerName", str(w, "name"));
            r.addProperty("jobType", str(w, "jobName"));
            r.addProperty("leaderTeam", !team.isEmpty());
            result.add(r);
        }
        return entry("result", result);
    }

    /** worker/subcontractor/queryUnallocatedManagementList/v1: the project's managers (of the unit sent) in the given team and in none. */
    public static JsonObject managerCandidates(Request req) {
        JsonArray allocated = new JsonArray();
        JsonArray unallocated = new JsonArray();
        for (JsonObject w : workers(req.str("projectId"))) {
            if (!"1".equals(str(w, "isAdmin")) || !ofUnitSent(req, w)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("workerName", str(w, "name"));
            r.addProperty("adminType", str(w, "adminType"));
            String team = str(teamOn(w, req.str("projectId")), "teamId");
            if (!team.isEmpty() && team.equals(req.str("leaderTeamId"))) {
                allocated.add(r);
            } else if (team.isEmpty()) {
                unallocated.add(r);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("allocated", allocated);
        entry.add("unallocated", unallocated);
        return entry;
    }

    /** worker/subcontractor/queryLeaderTeam/v1: one team, under the app's names. */
    public static JsonObject team(Request req) {
        JsonObject t = Store.first("team", "teamId", req.str("leaderTeamId"));
        if (t == null) {
            throw new StubServer.Refused(0, "班组不存在");
        }
        JsonObject r = t.deepCopy();
        r.addProperty("leaderTeamId", str(t, "teamId"));
        return entry("result", r);
    }

    /**
     * workerExitorentre/subcontractor/updateWorkerAssignedProject/v5: the worker enters (status 1) or leaves (2) the projects
     * sent (projectIdList) at the time sent, kept on his project row of each; leaving takes him off the project he is on, as the
     * batch exit does, to another that he is still on site of if any, and an entry puts him on the first one sent when he is on none.
     */
    public static JsonObject assignProject(Request req) {
        Store.operate("update", "worker", "workerId", req);
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        List<String> projects = ids(req, "projectIdList");
        boolean left = "2".equals(req.str("status")) && projects.contains(str(w, "projectId"));
        if (left) {
            w.addProperty("projectId", "");
        } else if ("1".equals(req.str("status")) && str(w, "projectId").isEmpty() && !projects.isEmpty()) {
            w.addProperty("projectId", projects.get(0));
        }
        for (JsonObject r : WorkerRecords.projectsOf(str(w, "workerId"))) {
            if (projects.contains(str(r, "projectId"))) {
                WorkerRecords.kept(r);
            } else if (left && str(w, "projectId").isEmpty() && "01".equals(str(r, "workerStatus"))) {
                w.addProperty("projectId", str(r, "projectId"));
            }
        }
        return new JsonObject();
    }

    /** The worker enters the project now, as 进退场管理's 进场 sends it (status 1), unless he is on it. */
    static void enters(JsonObject w, String projectId) {
        if (!on(w, projectId)) {
            Request entry = only("workerId", str(w, "workerId"));
            entry.params.add("projectIdList", new JsonArray());
            entry.params.getAsJsonArray("projectIdList").add(projectId);
            entry.params.addProperty("status", "1");
            entry.params.addProperty("time", Attend.now());
            assignProject(entry);
        }
    }

    /** workerExitorentre/subcontractor/queryLeaderTeamList/v1: the project's teams of the unit sent, for the chooser (resultList, leaderTeamId). */
    public static JsonObject leaderTeams(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject t : Store.query("team", only("projectId", req.str("projectId")))) {
            if (!ofUnitSent(req, t)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("leaderTeamId", str(t, "teamId"));
            r.addProperty("teamName", str(t, "teamName"));
            result.add(r);
        }
        return entry("resultList", result);
    }

    /** workerExitorentre/subcontractor/updateWorkerLeaderTeam/v1: the worker joins the team chosen on the project sent (none, sent empty). */
    public static JsonObject joinTeam(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "工人不存在");
        }
        joinOn(w, req.str("projectId"), req.str("leaderTeamId"));
        return new JsonObject();
    }

    /** worker/subcontractor/insertOrUpdateLeaderTeam/v1: stores the team (a new one without leaderTeamId) and puts its members in it. */
    public static JsonObject saveTeam(Request req) {
        JsonObject t = Store.first("team", "teamId", req.str("leaderTeamId"));
        if (t == null) {
            t = Store.add("team", new JsonObject());
            t.addProperty("teamId", Store.newId());
        }
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            if (!e.getKey().equals("leaderTeamId") && !e.getKey().equals("leaderTeamMembers")) {
                t.add(e.getKey(), e.getValue());
            }
        }
        JsonObject leader = Store.first("worker", "workerId", req.str("leaderId"));
        if (leader != null) {
            t.addProperty("leaderName", str(leader, "name"));
            if (str(t, "projectId").isEmpty()) {
                t.addProperty("projectId", str(leader, "projectId"));
            }
            if (str(t, "teamName").isEmpty()) {
                t.addProperty("teamName", str(leader, "name") + "班组");
            }
            joinOn(leader, str(t, "projectId"), str(t, "teamId"));
        }
        join(str(t, "teamId"), ids(req, "leaderTeamMembers"), false);
        JsonObject entry = new JsonObject();
        entry.addProperty("result", str(t, "teamId"));
        return entry;
    }

    static void join(String teamId, List<String> members, boolean clear) {
        String project = str(Store.first("team", "teamId", teamId), "projectId");
        for (JsonObject w : Store.list("worker")) {
            if (members.contains(str(w, "workerId"))) {
                joinOn(w, project, teamId);
            } else if (clear && inTeam(w, teamId)) {
                joinOn(w, project, "");
            }
        }
    }

    /**
     * worker/subcontractor/resettingLeaderTeamMembers/v1: the team's members become the ones sent (its leader stays unless clearLeaderTeam);
     * with includeSubordinates, as the manager chooser sends them, its managers do and its workers stay.
     */
    public static JsonObject resetMembers(Request req) {
        List<String> members = ids(req, "leaderTeamMembers");
        JsonObject t = Store.first("team", "teamId", req.str("leaderTeamId"));
        if (!"true".equals(req.str("clearLeaderTeam")) && !str(t, "leaderId").isEmpty()) {
            members.add(str(t, "leaderId"));
        }
        for (JsonObject w : Store.list("worker")) {
            if ("true".equals(req.str("includeSubordinates")) && !"1".equals(str(w, "isAdmin")) && inTeam(w, req.str("leaderTeamId"))) {
                members.add(str(w, "workerId"));
            }
        }
        join(req.str("leaderTeamId"), members, true);
        return new JsonObject();
    }

    /** worker/subcontractor/deleteLeaderTeam/v1: the team goes, its members are in no team. */
    public static JsonObject deleteTeam(Request req) {
        JsonObject t = Store.first("team", "teamId", req.str("leaderTeamId"));
        if (t == null) {
            throw new StubServer.Refused(0, "班组不存在");
        }
        join(req.str("leaderTeamId"), new ArrayList<>(), true);
        Store.list("team").remove(t);
        return new JsonObject();
    }

    /** worker/all/queryWorkerDetail/v8, queryWorkerAllDetailInfo and workerQRByWorkerIdV1: the worker's record as workerInfo (and workerQR), with its team, unit and projects. */
    public static JsonObject workerDetail(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "工人不存在");
        }
        JsonObject info = w.deepCopy();
        // his entry (进场时间) and team on the project sent, else the one he is on
        String entered = req.str("projectId").isEmpty() ? str(w, "projectId") : req.str("projectId");
        JsonObject team = teamOn(w, entered);
        if (team != null) {
            info.addProperty("leaderTeamName", str(team, "teamName"));
            info.addProperty("teamLeaderId", str(team, "teamId"));
        }
        info.addProperty("isTeamLeader", rosterRow(w, team).get("isTeamLeader").getAsString());
        info.addProperty("jobType", w.has("jobType") ? str(w, "jobType") : str(w, "jobName"));
        info.addProperty("jobtype", str(info, "jobType"));
        info.addProperty("jobTypeGov", str(w, "jobTypeGov"));
        info.addProperty("workerPhone", str(w, "phone"));
        String id = str(w, "idNumber");
        info.addProperty("age", age(id));
        if (!w.has("sex") && id.length() == 18) {
            info.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "1" : "0");
        }
        info.addProperty("headImage", str(w, "idImage"));
        info.addProperty("adminType", str(w, "adminType"));
        info.addProperty("subcontractorId", subcontractorOfWorker(w));
        // his unit (参建单位)
        info.addProperty("affiliatedUnit", unitName(w));
        for (JsonObject r : WorkerRecords.projectsOf(str(w, "workerId"))) {
            if (str(r, "projectId").equals(entered)) {
                info.addProperty("enterTime", str(r, "startTimeStr"));
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("workerInfo", info);
        entry.add("workerQR", info);
        entry.addProperty("projectCount", str(w, "projectId").isEmpty() ? "0" : "1");
        entry.addProperty("workerId", str(w, "workerId"));
        // his work on the project: its work number (工号)
        JsonObject project = new JsonObject();
        project.addProperty("projectId", str(w, "projectId"));
        project.addProperty("workerNumber", str(w, "workerNumber"));
        entry.add("project", project);
        // a card bound for the worker (on the project, when one is sent)
        Request bound = only("workerId", str(w, "workerId"));
        bound.params.addProperty("projectId", req.str("projectId"));
        entry.addProperty("bandCardBind", !Store.query("bankCardBind", bound).isEmpty());
        if (w.has("waitAudit")) {
            JsonObject audit = new JsonObject();
            audit.addProperty("status", str(w, "waitAudit"));
            audit.addProperty("type", str(w, "auditingType"));
            entry.add("auditingBo", audit);
        }
        return entry;
    }

    /**
     * worker/subcontractor/verifyWorker/v5: a new ID number passes; one already registered comes back with its worker id;
     * with the count of the person's bad records (rewards and punishments of nature 1) and of the companies that refused him.
     * The face taken (verifyPhotoByte, Base64) is kept as the verification photo of the ID number, and of its worker once registered.
     */
    public static JsonObject verifyWorker(Request req) {
        JsonObject w = req.str("idNumber").isEmpty() ? null : Store.first("worker", "idNumber", req.str("idNumber"));
        if (!req.str("idNumber").isEmpty() && !req.str("verifyPhotoByte").isEmpty()) {
            Request card = only("idNumber", req.str("idNumber"));
            card.params.addProperty("verifyPhoto", kept(req.str("verifyPhotoByte")));
            idCard(card);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("code", w == null ? "1" : "2");
        entry.addProperty("vaildResult", "1");
        entry.addProperty("workerId", str(w, "workerId"));
        int bad = 0;
        for (JsonObject rp : Store.list("rewardsPenalties")) {
            JsonObject of = Store.first("worker", "workerId", str(rp, "workerId"));
            bad += "1".equals(str(rp, "nature")) && !req.str("idNumber").isEmpty() && req.str("idNumber").equals(str(of, "idNumber")) ? 1 : 0;
        }
        entry.addProperty("badCount", String.valueOf(bad));
        entry.addProperty("refuseCount", String.valueOf(req.str("idNumber").isEmpty() ? 0 : Safety.refusals(req.str("idNumber")).size()));
        entry.addProperty("enterTempWorker", false);
        return entry;
    }

    /** worker/subcontractor/insertRegisterWorker/v14: registers the person (or finds them by ID number) on the first project sent, entering it now. */
    public static JsonObject registerWorker(Request req) {
        JsonObject w = Store.first("worker", "idNumber", req.str("idNumber"));
        if (w == null) {
            w = Store.add("worker", new JsonObject());
            w.addProperty("workerId", Store.newId());
            // the ID card's fields that were sent before the person was registered
            JsonObject card = Store.first("idCard", "idNumber", req.str("idNumber"));
            for (Map.Entry<String, JsonElement> e : card == null ? new JsonObject().entrySet() : card.entrySet()) {
                w.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            if (!e.getKey().equals("projectIdList") && !e.getKey().equals("photo")) {
                w.add(e.getKey(), e.getValue());
            }
        }
        w.addProperty("workerName", str(w, "name"));
        // the card's address is his household registry's (户籍地址, 籍贯)
        if (!w.has("registryAddress")) {
            w.addProperty("registryAddress", str(w, "address"));
        }
        // registered by another unit, he is in none of the old unit's teams
        if (!subcontractorOf(req).equals(subcontractorOfWorker(w))) {
            w.addProperty("teamId", "");
        }
        w.addProperty("subcontractorId", subcontractorOf(req));
        List<String> projects = ids(req, "projectIdList");
        // an earlier registration's mark, whose 入场时间 was never sent, goes: that entry stands as it was made
        Store.query("workerProject", only("workerId", str(w, "workerId"))).forEach(r -> r.addProperty("registering", ""));
        if (!projects.isEmpty() && !on(w, projects.get(0))) {
            enters(w, projects.get(0));
            // his row of it is marked as registering's entry, which the 入场时间 that 添加工人 sends dates (WorkerRecords.projectsOf)
            Request row = only("workerId", str(w, "workerId"));
            row.params.addProperty("projectId", projects.get(0));
            Store.query("workerProject", row).forEach(r -> r.addProperty("registering", "1"));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("workerId", str(w, "workerId"));
        return entry;
    }

    /** worker/hander/queryWorkerInfoByNFCIds: the workers whose NFC chip ids were read. */
    public static JsonObject byNfcIds(Request req) {
        List<String> nfc = ids(req, "NFCIds");
        JsonArray result = new JsonArray();
        for (JsonObject w : Store.list("worker")) {
            if (nfc.contains(str(w, "nfcId"))) {
                JsonObject r = w.deepCopy();
                r.addProperty("subcontractorId", subcontractorOfWorker(w));
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** worker/all/queryWorkerByNameV1: the workers whose name holds the typed one, with their subcontractor and project. */
    public static JsonObject byName(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject w : Store.list("worker")) {
            if (!req.str("name").isEmpty() && str(w, "name").contains(req.str("name"))) {
                JsonObject r = w.deepCopy();
                r.addProperty("subcontractorId", subcontractorOfWorker(w));
                r.addProperty("contractName", unitName(w));
                r.addProperty("projectName", str(Store.first("project", "projectId", str(w, "projectId")), "projectName"));
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** worker/all/queryWorkerByFace/v2: no face recognition here, so no face matches (11302): the ID number is typed in. */
    public static JsonObject byFace(Request req) {
        throw new StubServer.Refused(11302, "未匹配到该人员，请输入身份证号查找");
    }

    /** worker/all/queryWorkerByFaceAndIdNumber/v2: the worker with the ID number typed in when the face alone found none. */
    public static JsonObject byIdNumber(Request req) {
        JsonObject w = Store.first("worker", "idNumber", req.str("idNumber"));
        if (w == null) {
            throw new StubServer.Refused(0, "未找到该工人");
        }
        JsonObject r = new JsonObject();
        r.addProperty("workerId", str(w, "workerId"));
        r.addProperty("subcontractorId", subcontractorOfWorker(w));
        return entry("result", r);
    }

    /** 历史临时人员信息 (visitor) or a day's sign-ins (visitorSign) asked: on a project the account took part of, its own visitors' (as visitorDay counts). */
    static JsonObject ownVisitors(Request req, String table) {
        String unit = Projects.visitorUnit(req);
        JsonArray r = new JsonArray();
        for (JsonObject s : Store.query(table, req)) {
            JsonObject v = Store.first("visitor", "visitorId", str(s, "visitorId"));
            if (Projects.visitorOf(unit, v)) {
                r.add(s);
            }
        }
        JsonObject entry = entry("result", r);
        entry.addProperty("total", r.size());
        return entry;
    }

    public static JsonObject historyVisitors(Request req) {
        return ownVisitors(req, "visitor");
    }

    public static JsonObject daySigns(Request req) {
        return ownVisitors(req, "visitorSign");
    }

    /** guest/subcontractor/queryProjectVisitorOnDateIndex/v1: the day's visitor sign-ins of the project (a unit that took part of it on, its own visitors'), by how they signed in. */
    public static JsonObject visitorDay(Request req) {
        int guests = 0;
        int face = 0;
        int ic = 0;
        String unit = Projects.visitorUnit(req);
        for (JsonObject s : Store.list("visitorSign")) {
            JsonObject v = Store.first("visitor", "visitorId", str(s, "visitorId"));
            if (str(s, "projectId").equals(req.str("projectId")) && str(s, "date").equals(req.str("date"))
                    && Projects.visitorOf(unit, v)) {
                guests++;
                if ("02".equals(str(s, "signType"))) {
                    ic++;
                } else {
                    face++;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("guestNumber", String.valueOf(guests));
        r.addProperty("faceNumber", String.valueOf(face));
        r.addProperty("icNumber", String.valueOf(ic));
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        entry.addProperty("projectName", str(Store.first("project", "projectId", req.str("projectId")), "projectName"));
        return entry;
    }

    /**
     * guest/subcontractor/queryProjectVisitorDetailOnDate/v1: the visitor (result[0]) with his sign records of the day on
     * the project (detailList), each checkinTime in ms.
     */
    public static JsonObject visitorSigns(Request req) throws ParseException {
        JsonArray result = new JsonArray();
        for (JsonObject s : Store.query("visitorSign", req)) {
            if (result.size() == 0) {
                result.add(s.deepCopy());
                result.get(0).getAsJsonObject().add("detailList", new JsonArray());
            }
            JsonObject d = s.deepCopy();
            d.addProperty("checkinTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(s, "checkinTime")).getTime());
            result.get(0).getAsJsonObject().getAsJsonArray("detailList").add(d);
        }
        return entry("result", result);
    }

    /** verify/hik/workerHikVisionVerifyInit/v1: the project checks faces (result "1"), with the worker's bound check photo. */
    public static JsonObject hikInit(Request req) {
        JsonObject hik = new JsonObject();
        hik.addProperty("bindImg", str(Store.first("worker", "workerId", req.str("workerId")), "bindImg"));
        JsonObject entry = new JsonObject();
        entry.addProperty("result", "1");
        entry.add("hikInfo", hik);
        return entry;
    }

    /** verify/hik/workerHikVisionVerify/v1: the sent check photo is kept and bound to the worker. */
    public static JsonObject hikVerify(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "工人不存在");
        }
        w.addProperty("bindImg", str(upload(req), "result"));
        return new JsonObject();
    }

    /** common/attachment/subcontractor/uploadPhotoSingle/v2: the address where the sent photo is kept, and served from. */
    public static JsonObject upload(Request req) {
        String address = null;
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith(Multipart.UPLOADS)) {
                address = e.getValue().getAsString();
            }
        }
        if (address == null) {
            throw new StubServer.Refused(0, "没有收到图片");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("result", address);
        entry.add("resultFullUrl", entry.get("result"));
        return entry;
    }

    /** verify/subcontractor/revalidationWorker/v3: the face taken again (verifyPhotoByte, Base64) becomes the worker's verification photo. */
    public static JsonObject revalidate(Request req) {
        JsonObject w = Store.first("worker", "idNumber", req.str("idNumber"));
        if (w == null) {
            throw new StubServer.Refused(0, "工人不存在");
        }
        w.addProperty("verifyPhoto", kept(req.str("verifyPhotoByte")));
        return new JsonObject();
    }

    /** A photo sent as Base64, kept as a file: the address it is served from. */
    static String kept(String base64) {
        String file = Store.newId() + ".jpg";
        Multipart.FILES.put(file, java.util.Base64.getMimeDecoder().decode(base64));
        return Multipart.UPLOADS + file;
    }

    /** guest/subcontractor/insertGuestVisitor/v2 and updateVisitor/v2: the visitor, a photo sent (guestPhoto, Base64) kept as his visitorPhoto, with his project's name. */
    public static JsonObject saveVisitor(Request req) {
        String photo = req.str("guestPhoto");
        req.params.remove("guestPhoto");
        if (!photo.isEmpty()) {
            req.params.addProperty("visitorPhoto", kept(photo));
        }
        if (!req.str("projectId").isEmpty()) {
            req.params.addProperty("projectName", str(Store.first("project", "projectId", req.str("projectId")), "projectName"));
        }
        return Store.operate(req.str("visitorId").isEmpty() ? "insert" : "update", "visitor", "visitorId", req);
    }

    /** common/oss/signatureFile/v1: the signed address of a stored file, here the file's own address. */
    public static JsonObject signature(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("result", req.str("fileUrl"));
        return entry;
    }

    /** A request holding only this field, to query the records that have it. */
    static Request only(String key, String value) {
        Request q = new Request("");
        q.params.addProperty(key, value);
        return q;
    }

    /** The request with the fields that its screen sends packed as JSON text in this one form field (when sent). */
    static Request unpacked(Request req, String field) {
        Request r = new Request(req.path);
        for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
            r.params.add(e.getKey(), e.getValue());
        }
        if (r.params.remove(field) != null) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(req.str(field)).getAsJsonObject().entrySet()) {
                r.params.add(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    /**
     * worker/workerOtherInfo: the worker's record, with how many relatives (fcount) and work-history rows (wcount) he has;
     * the same record as "other", where the screen reads his addresses, emergency contact and the like.
     */
    public static JsonObject otherInfo(Request req) {
        JsonObject entry = Store.operate("one", "worker", null, req);
        Request his = only("workerId", req.str("workerId"));
        entry.getAsJsonObject("result").addProperty("fcount", String.valueOf(Store.query("family", his).size()));
        entry.getAsJsonObject("result").addProperty("wcount", String.valueOf(Store.query("workerRecord", his).size()));
        entry.add("other", entry.get("result"));
        return entry;
    }

    /** worker/updateWorkerOtherInfo: 婚姻状况 or 政治面貌, each screen sending the other one empty, which stays as it was. */
    public static JsonObject updateMarriageOrPolitics(Request req) {
        req.params.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty());
        return Store.operate("update", "worker", "workerId", req);
    }

    /** worker/info/updateWorkerAdminStatus/v2: whether he is a manager (adminStatus 1) or not (2), kept as the isAdmin that the screens and the roster read. */
    public static JsonObject updateAdminStatus(Request req) {
        req.params.add("isAdmin", req.params.remove("adminStatus"));
        return Store.operate("update", "worker", "workerId", req);
    }

    /**
     * workerProject/all/modifyWorkerProjectInfo/v1 (工号), worker/subcontractor/insertOrUpdateWorkerDailyWage/v1 (日工资) and
     * correctWorkerPhoto/v3 (身份证照片; also 工种's, saveJob): the fields sent kept on his record; the project (and unit) sent name where they are set, and do not move him off the one he is on.
     */
    public static JsonObject projectInfo(Request req) {
        req.params.remove("projectId");
        req.params.remove("subcontractorId");
        return Store.operate("update", "worker", "workerId", req);
    }

    /** workerProject/all/queryWorkerProjectPhoto/v1: the worker's record (his verification photo) while he is on the project sent. */
    public static JsonObject projectPhoto(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        return entry("result", w != null && (req.str("projectId").isEmpty() || on(w, req.str("projectId"))) ? w.deepCopy() : new JsonObject());
    }

    /** worker/updateWorkerPhone: the worker's phone, kept under the one name that every screen reads (phone). */
    public static JsonObject updatePhone(Request req) {
        req.params.add("phone", req.params.remove("workerPhone"));
        return Store.operate("update", "worker", "workerId", req);
    }

    /**
     * worker/subcontractor/modifyWorkerProjectJob/v1: the worker's job on the project changes in his record (jobType and jobName) and in his
     * special-job record there, which the certificate screens read: its type, dates and photo (a sent photo is kept).
     */
    public static JsonObject saveJob(Request req) {
        String project = req.str("projectId");
        projectInfo(req);
        // his job: the one sent, or the project's own job type chosen, also under the name the roster and the other screens read
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        JsonObject defined = Store.first("projectJob", "projectJobId", req.str("projectJobId"));
        if (defined != null || !req.str("jobType").isEmpty()) {
            w.addProperty("jobType", defined != null ? str(defined, "jobType") : req.str("jobType"));
            w.addProperty("jobName", str(w, "jobType"));
        }
        Request his = only("workerId", req.str("workerId"));
        his.params.addProperty("projectId", project);
        List<JsonObject> jobs = Store.query("specialJob", his);
        JsonObject job = jobs.isEmpty() ? Store.add("specialJob", Store.fields(his)) : jobs.get(0);
        for (String k : new String[] {"jobType", "start", "end"}) {
            if (req.params.has(k)) {
                job.add(k, req.params.get(k));
            }
        }
        if (req.params.has("jobPhoto")) {
            job.addProperty("photoUrl", kept(req.str("jobPhoto")));
        }
        return new JsonObject();
    }

    /** worker/subcontractor/modifyWorkerCertificate/v1: the worker's skill certificate number, his first one made with its id. */
    public static JsonObject skillCertificate(Request req) {
        JsonObject c = WorkerRecords.save("skillCertificate", "workerId", req);
        if (str(c, "certificateId").isEmpty()) {
            c.addProperty("certificateId", Store.newId());
        }
        return new JsonObject();
    }

    /** worker/family/addFamily: a relative, his fields in "json". */
    public static JsonObject addFamily(Request req) {
        return Store.operate("insert", "family", "familyId", unpacked(req, "json"));
    }

    /** module/subcontractor/insertWorkerCertificate/v1: a certificate, its fields in "params". */
    public static JsonObject addCertificate(Request req) {
        return Store.operate("insert", "certificate", "certificateId", unpacked(req, "params"));
    }

    /** worker/all/insertHealthReport/v2: a health report, dated the day it is sent (createTime, which the list shows). */
    public static JsonObject addHealthReport(Request req) {
        req.params.addProperty("createTime", Attend.today());
        // the pictures' addresses sent, as the photo rows its detail reads
        JsonArray photos = new JsonArray();
        for (String path : ids(req, "photoList")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("photoId", Store.newId());
            photo.addProperty("photoPath", path);
            photos.add(photo);
        }
        req.params.add("photoList", photos);
        return Store.operate("insert", "healthReport", "reportId", req);
    }

    /** module/all/insertWorkerContract/v2: a labour contract, its fields in "param", with its project's name; its id also as contractId. */
    public static JsonObject addContract(Request req) {
        Request contract = unpacked(req, "param");
        contract.params.addProperty("projectName", str(Store.first("project", "projectId", contract.str("projectId")), "projectName"));
        JsonObject entry = Store.operate("insert", "workerContract", "contractId", contract);
        entry.add("contractId", entry.get("result"));
        return entry;
    }

    /** module/all/updateWorkerContract/v1: a labour contract changed, its fields in "param". */
    public static JsonObject updateContract(Request req) {
        return Store.operate("update", "workerContract", "contractId", unpacked(req, "param"));
    }

    /** module/contract/subcontractor/modifyContractPhoto/v1 (fields in "params"): the contract's photos get the sent paths and lose the sent ids. */
    public static JsonObject contractPhotos(Request req) {
        Request p = unpacked(req, "params");
        for (JsonElement id : WorkerRecords.array(p.params, "deleteIds")) {
            Store.list("contractPhoto").remove(Store.first("contractPhoto", "attachId", id.getAsString()));
        }
        for (JsonElement path : WorkerRecords.array(p.params, "insertPaths")) {
            JsonObject r = new JsonObject();
            r.addProperty("attachId", Store.newId());
            r.addProperty("attachPath", path.getAsString());
            r.addProperty("contractId", p.str("contractId"));
            Store.add("contractPhoto", r);
        }
        return new JsonObject();
    }

    /** module/subcontractor/modifyWorkerEnterProjectsSafetyEducation/v1: the sent certificate photos (Base64) are kept as the worker's safety-education documents (6, as 信息填写 reads them) on each project. */
    public static JsonObject safetyEducation(Request req) {
        for (String project : ids(req, "projectList")) {
            for (JsonElement photo : WorkerRecords.array(req.params, "photos")) {
                JsonObject r = new JsonObject();
                r.addProperty("attachId", Store.newId());
                r.addProperty("attachPath", kept(photo.getAsString()));
                r.addProperty("funcType", "6");
                r.addProperty("workerId", req.str("workerId"));
                r.addProperty("projectId", project);
                Store.add("workerUploadPhoto", r);
            }
        }
        return new JsonObject();
    }

    /** worker/idCard/modifyIdCardInfo/v1: the ID card's fields, kept by ID number, and on its worker once registered. */
    public static JsonObject idCard(Request req) {
        JsonObject card = WorkerRecords.save("idCard", "idNumber", req);
        card.remove("workerType");
        JsonObject w = Store.first("worker", "idNumber", req.str("idNumber"));
        for (Map.Entry<String, JsonElement> e : w == null ? new JsonObject().entrySet() : card.entrySet()) {
            w.add(e.getKey(), e.getValue());
        }
        return new JsonObject();
    }

    /** worker/bank/queryProjectWorkerBindProject/v1: the worker's card bound on the project, its number as bandNo. */
    public static JsonObject boundCard(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject b : Store.query("bankCardBind", req)) {
            JsonObject card = Store.first("bankCard", "cardId", str(b, "cardId"));
            if (card != null) {
                JsonObject r = card.deepCopy();
                r.addProperty("bandNo", str(r, "cardNo"));
                result.add(r);
            }
        }
        return entry("result", result);
    }

    /** worker/workerBankCardBind/v1 (projectId) and workerBankCardBinds/v1 (projectIds): the card becomes the worker's card on each project. */
    public static JsonObject bindCard(Request req) {
        List<String> projects = req.params.has("projectIds") ? ids(req, "projectIds") : ids(req, "projectId");
        for (String project : projects) {
            for (JsonObject b : new ArrayList<>(Store.list("bankCardBind"))) {
                if (str(b, "workerId").equals(req.str("workerId")) && str(b, "projectId").equals(project)) {
                    Store.list("bankCardBind").remove(b);
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("cardId", req.str("cardId"));
            b.addProperty("workerId", req.str("workerId"));
            b.addProperty("projectId", project);
            Store.add("bankCardBind", b);
        }
        return new JsonObject();
    }

    /** worker/unbindWorkerBankCard/v1: the card is bound no more on the project (on any, without one). */
    public static JsonObject unbindCard(Request req) {
        for (JsonObject b : new ArrayList<>(Store.list("bankCardBind"))) {
            if (str(b, "cardId").equals(req.str("cardId")) && (req.str("projectId").isEmpty() || str(b, "projectId").equals(req.str("projectId")))) {
                Store.list("bankCardBind").remove(b);
            }
        }
        return new JsonObject();
    }

    /** bank/project/subcontractor/queryBankBranchName/v1: the bank's branches whose name holds the typed one. */
    public static JsonObject branches(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject b : Store.query("bankBranch", only("bankCode", req.str("bankCode")))) {
            if (str(b, "branchName").contains(req.str("branchName"))) {
                result.add(b);
            }
        }
        return entry("result", result);
    }

    /** worker/bankCardIdentification/v1: no card reading here, so the photo's card is not recognised (type 0): the screen goes on by hand. */
    public static JsonObject readBankCard(Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("bankCardType", "0");
        return entry("result", r);
    }

    /** The interceptor's list of the project's workers kept from joining, for the subcontractor. */
    static JsonObject intercepted(String projectId, String sub) {
        for (JsonObject r : Store.list("interSubcontractor")) {
            if (str(r, "projectId").equals(projectId) && str(r, "subcontractorId").equals(sub)) {
                return r;
            }
        }
        JsonObject r = Store.add("interSubcontractor", new JsonObject());
        r.addProperty("projectId", projectId);
        r.addProperty("subcontractorId", sub);
        r.addProperty("contractName", str(Store.first("account", "userId", sub), "name"));
        r.add("detailList", new JsonArray());
        return r;
    }

    /** /workerInterceptor/insertWorkerInterceptor/v1: the registered worker waits on each project sent, as a temporary worker. */
    public static JsonObject intercept(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "工人不存在");
        }
        for (String project : ids(req, "projectIdList")) {
            JsonObject list = intercepted(project, subcontractorOfWorker(w));
            leave(list, str(w, "workerId"));
            JsonObject r = new JsonObject();
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("name", str(w, "name"));
            r.addProperty("idNumber", str(w, "idNumber"));
            r.addProperty("verifyPhoto", str(w, "idImage"));
            list.getAsJsonArray("detailList").add(r);
            list.addProperty("workerCount", String.valueOf(list.getAsJsonArray("detailList").size()));
        }
        return new JsonObject();
    }

    /** Takes the worker (every one, for null) off the interceptor's list. */
    static void leave(JsonObject list, String workerId) {
        JsonArray kept = new JsonArray();
        for (JsonElement d : list.getAsJsonArray("detailList")) {
            if (workerId != null && !workerId.equals(str(d.getAsJsonObject(), "workerId"))) {
                kept.add(d);
            }
        }
        list.add("detailList", kept);
        list.addProperty("workerCount", String.valueOf(kept.size()));
    }

    /**
     * workerInterceptor/insertInterceptorWorkerChangeWorker/v2 (a worker, projectIds) and v1 (a whole project): the
     * waiting workers (the one sent, or all) become the project's workers, entering it today, and leave its list.
     */
    public static JsonObject admitIntercepted(Request req) {
        List<String> projects = req.params.has("projectIds") ? ids(req, "projectIds") : ids(req, "projectId");
        String workerId = req.str("workerId").isEmpty() ? null : req.str("workerId");
        for (JsonObject list : Store.list("interSubcontractor")) {
            if (projects.contains(str(list, "projectId"))) {
                for (JsonElement d : list.getAsJsonArray("detailList")) {
                    JsonObject w = Store.first("worker", "workerId", str(d.getAsJsonObject(), "workerId"));
                    if (w != null && (workerId == null || workerId.equals(str(w, "workerId"))) && !on(w, str(list, "projectId"))) {
                        admit(w, str(list, "projectId"));
                    }
                }
                leave(list, workerId);
            }
        }
        return new JsonObject();
    }

    /** The worker enters the project today: on it if he is on none, his row of it dated and on site ("01"), his first start there kept. */
    static void admit(JsonObject w, String projectId) {
        enters(w, projectId);
    }

    /**
     * workerInterceptor/checkWorkerInterceptShowCondition/v1: what keeps the worker from joining the project: no training
     * on it, no labour contract on it, no health report, or no phone or job in his record.
     */
    public static JsonObject interceptReasons(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        Request onProject = only("workerId", req.str("workerId"));
        onProject.params.addProperty("projectId", req.str("projectId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("train", WorkerRecords.trainings(req.str("workerId")).stream().noneMatch(t -> str(t, "projectId").equals(req.str("projectId"))));
        entry.addProperty("contract", Store.query("workerContract", onProject).isEmpty());
        entry.addProperty("health", Store.query("healthReport", only("workerId", req.str("workerId"))).isEmpty());
        entry.addProperty("baseWorker", str(w, "phone").isEmpty()
                || str(w, "jobName").isEmpty() && str(w, "workerJobType").isEmpty());
        return entry;
    }
}
