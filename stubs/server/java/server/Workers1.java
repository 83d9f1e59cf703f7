package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's worker-management paths that compute something (roster, teams, worker detail, registration,
 * uploads). Workers are the "worker" records (workerId, name, projectId, teamId, isAdmin "1" for managers);
 * teams are the "team" records (teamId, teamName, projectId, leaderId/leaderName), a team's id serving as the
 * app's leaderTeamId.
 */
public class Workers1 {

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

    static List<JsonObject> workers(String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Store.list("worker")) {
            if (str(w, "projectId").equals(projectId)) {
                out.add(w);
            }
        }
        return out;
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

    /** worker/all/queryRosterApplicationList/v1: the subcontractor's projects with their head counts, and its workers with no project. */
    public static JsonObject rosterProjects(Request req) {
        String sub = subcontractorOf(req);
        JsonArray result = new JsonArray();
        int unassigned = 0;
        for (JsonObject p : Store.list("project")) {
            if (str(p, "subcontractorId").equals(sub)) {
                JsonObject r = p.deepCopy();
                r.addProperty("workerNum", String.valueOf(workers(str(p, "projectId")).size()));
                r.addProperty("lowNum", "0");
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

    /** subproject/all/queryRosterGroupSubcontractor/v4: the project's head of the roster (contractor, pay, scope, head count). */
    public static JsonObject rosterHead(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        if (p == null) {
            throw new StubServer.Refused(0, "项目不存在");
        }
        JsonObject r = p.deepCopy();
        int count = workers(req.str("projectId")).size();
        r.addProperty("workerCount", String.valueOf(count));
        r.addProperty("sonCount", "0");
        r.add("sonList", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        entry.addProperty("total", String.valueOf(count));
        entry.addProperty("isTeam", "0");
        entry.addProperty("isCreater", "1");
        return entry;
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
        r.addProperty("workerStatus", w.has("workerStatus") ? str(w, "workerStatus") : "02");
        return r;
    }

    /** worker/all/queryWorkerListByProAndSub/v11: the project's workers (queryType 1) or managers (2), grouped by team. */
    public static JsonObject roster(Request req) {
        boolean managers = "2".equals(req.str("queryType"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject w : workers(req.str("projectId"))) {
            if (managers != "1".equals(str(w, "isAdmin"))) {
                continue;
            }
            String teamId = str(w, "teamId");
            JsonObject team = Store.first("team", "teamId", teamId);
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
            g.getAsJsonArray("workerList").add(rosterRow(w, team));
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
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        return entry;
    }

    /** worker/queryPersonnelNumericalStatistics/v1: the project's managers, entered and left. */
    public static JsonObject managerCounts(Request req) {
        int total = 0;
        int out = 0;
        for (JsonObject w : workers(req.str("projectId"))) {
            if ("1".equals(str(w, "isAdmin"))) {
                total++;
                if (!str(w, "outTime").isEmpty()) {
                    out++;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", String.valueOf(total));
        r.addProperty("inCount", String.valueOf(total - out));
        r.addProperty("outCount", String.valueOf(out));
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        return entry;
    }

    /** worker/subcontractor/queryUnallocatedLeaderTeamWorkerList/v2: the project's workers in no team (or in the given one). */
    public static JsonObject teamCandidates(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject w : workers(req.str("projectId"))) {
            String team = str(w, "teamId");
            if ("1".equals(str(w, "isAdmin")) || !(team.isEmpty() || team.equals(req.str("leaderTeamId")))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("workerName", str(w, "name"));
            r.addProperty("jobType", str(w, "jobName"));
            r.addProperty("leaderTeam", !team.isEmpty());
            result.add(r);
        }
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        return entry;
    }

    /** worker/subcontractor/queryUnallocatedManagementList/v1: the project's managers in the given team and in none. */
    public static JsonObject managerCandidates(Request req) {
        JsonArray allocated = new JsonArray();
        JsonArray unallocated = new JsonArray();
        for (JsonObject w : workers(req.str("projectId"))) {
            if (!"1".equals(str(w, "isAdmin"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("workerId", str(w, "workerId"));
            r.addProperty("workerName", str(w, "name"));
            r.addProperty("adminType", str(w, "adminType"));
            String team = str(w, "teamId");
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
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        return entry;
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
            leader.addProperty("teamId", str(t, "teamId"));
        }
        join(str(t, "teamId"), ids(req, "leaderTeamMembers"), false);
        JsonObject entry = new JsonObject();
        entry.addProperty("result", str(t, "teamId"));
        return entry;
    }

    static void join(String teamId, List<String> members, boolean clear) {
        for (JsonObject w : Store.list("worker")) {
            if (members.contains(str(w, "workerId"))) {
                w.addProperty("teamId", teamId);
            } else if (clear && teamId.equals(str(w, "teamId"))) {
                w.addProperty("teamId", "");
            }
        }
    }

    /** worker/subcontractor/resettingLeaderTeamMembers/v1: the team's members become the ones sent. */
    public static JsonObject resetMembers(Request req) {
        join(req.str("leaderTeamId"), ids(req, "leaderTeamMembers"), true);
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

    /** worker/all/queryWorkerDetail/v8, queryWorkerAllDetailInfo and workerQRByWorkerIdV1: the worker's record as workerInfo (and workerQR), with its team and projects. */
    public static JsonObject workerDetail(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "工人不存在");
        }
        JsonObject info = w.deepCopy();
        JsonObject team = Store.first("team", "teamId", str(w, "teamId"));
        if (team != null) {
            info.addProperty("leaderTeamName", str(team, "teamName"));
            info.addProperty("teamLeaderId", str(team, "teamId"));
        }
        info.addProperty("isTeamLeader", rosterRow(w, team).get("isTeamLeader").getAsString());
        info.addProperty("jobType", w.has("jobType") ? str(w, "jobType") : str(w, "jobName"));
        info.addProperty("jobtype", str(info, "jobType"));
        info.addProperty("workerPhone", w.has("workerPhone") ? str(w, "workerPhone") : str(w, "phone"));
        info.addProperty("headImage", str(w, "idImage"));
        info.addProperty("adminType", str(w, "adminType"));
        info.addProperty("subcontractorId", subcontractorOfWorker(w));
        JsonObject entry = new JsonObject();
        entry.add("workerInfo", info);
        entry.add("workerQR", info);
        entry.addProperty("projectCount", str(w, "projectId").isEmpty() ? "0" : "1");
        entry.addProperty("workerId", str(w, "workerId"));
        entry.addProperty("bandCardBind", Store.first("bankCard", "workerId", str(w, "workerId")) != null);
        if (w.has("waitAudit")) {
            JsonObject audit = new JsonObject();
            audit.addProperty("status", str(w, "waitAudit"));
            audit.addProperty("type", str(w, "auditingType"));
            entry.add("auditingBo", audit);
        }
        return entry;
    }

    /** worker/subcontractor/verifyWorker/v5: a new ID number passes; one already registered comes back with its worker id. */
    public static JsonObject verifyWorker(Request req) {
        JsonObject w = req.str("idNumber").isEmpty() ? null : Store.first("worker", "idNumber", req.str("idNumber"));
        JsonObject entry = new JsonObject();
        entry.addProperty("code", w == null ? "1" : "2");
        entry.addProperty("vaildResult", "1");
        entry.addProperty("workerId", str(w, "workerId"));
        entry.addProperty("badCount", "0");
        entry.addProperty("refuseCount", "0");
        entry.addProperty("enterTempWorker", false);
        return entry;
    }

    /** worker/subcontractor/insertRegisterWorker/v14: registers the person (or finds them by ID number) on the first project sent. */
    public static JsonObject registerWorker(Request req) {
        JsonObject w = Store.first("worker", "idNumber", req.str("idNumber"));
        if (w == null) {
            w = Store.add("worker", new JsonObject());
            w.addProperty("workerId", Store.newId());
        }
        for (Map.Entry<String, JsonElement> e : Store.fields(req).entrySet()) {
            if (!e.getKey().equals("projectIdList") && !e.getKey().equals("photo")) {
                w.add(e.getKey(), e.getValue());
            }
        }
        w.addProperty("workerName", str(w, "name"));
        w.addProperty("subcontractorId", subcontractorOf(req));
        List<String> projects = ids(req, "projectIdList");
        if (!projects.isEmpty()) {
            w.addProperty("projectId", projects.get(0));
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
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        return entry;
    }

    /** worker/all/queryWorkerByNameV1: the workers whose name holds the typed one, with their subcontractor and project. */
    public static JsonObject byName(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject w : Store.list("worker")) {
            if (!req.str("name").isEmpty() && str(w, "name").contains(req.str("name"))) {
                JsonObject r = w.deepCopy();
                r.addProperty("subcontractorId", subcontractorOfWorker(w));
                r.addProperty("projectName", str(Store.first("project", "projectId", str(w, "projectId")), "projectName"));
                result.add(r);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("result", result);
        return entry;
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
        JsonObject entry = new JsonObject();
        entry.add("result", r);
        return entry;
    }

    /** guest/subcontractor/queryProjectVisitorOnDateIndex/v1: the day's visitor sign-ins of the project, by how they signed in. */
    public static JsonObject visitorDay(Request req) {
        int guests = 0;
        int face = 0;
        int ic = 0;
        for (JsonObject s : Store.list("visitorSign")) {
            if (str(s, "projectId").equals(req.str("projectId")) && str(s, "date").equals(req.str("date"))) {
                guests++;
                if ("2".equals(str(s, "signType"))) {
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

    /** common/attachment/subcontractor/uploadPhotoSingle/v2: the address where the sent photo is kept. */
    public static JsonObject upload(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("result", "https://files.example/upload/" + Store.newId() + ".jpg");
        entry.add("resultFullUrl", entry.get("result"));
        return entry;
    }

    /** common/oss/signatureFile/v1: the signed address of a stored file, here the file's own address. */
    public static JsonObject signature(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("result", req.str("fileUrl"));
        return entry;
    }
}
