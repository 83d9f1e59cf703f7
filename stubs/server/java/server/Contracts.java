package server;

import static server.StubServer.entry;
import static server.Workers.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's contract and notice paths that compute something. A "contract" record is one contract: contractType
 * 0 a worker contract (partyA the labour company, partyB the team leader, partyC the worker), 1 a team contract with
 * an enterprise. Its contractStatus: 0, 7, 8, 9 the worker has not signed; 2, 10 the team leader has not; 1 the
 * company has not; 5 refused; 3, 6 signed; 4 cancelled. The lists' contractStatus filter -4 and -2 mean pending,
 * -3 signed. A "notice" is one notice, its "noticeReceipt" records (detailId) one per receiver with isRead.
 */
public class Contracts {
    private static final List<String> PENDING = Arrays.asList("0", "1", "2", "5", "7", "8", "9", "10");
    private static final List<String> SIGNED = Arrays.asList("3", "6");

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** electronicContract/queryWorkerList/v2: the chosen team leader's (sent as subContractorId) workers on the project, as the contract's worker chooser lists them. */
    public static JsonObject workerChoice(Request req) {
        req.params.addProperty("subcontractorId", req.str("subContractorId"));
        req.params.addProperty("workerStatus", "01");
        return Home.exitedWorkers(req);
    }

    /** The contracts of the request's type, project, team leader (subContractorId), party and status group; of the account's unit (userId) when sent: drafted by it or a sub-account of it, or led by it. */
    static List<JsonObject> matching(Request req) {
        String status = req.str("contractStatus");
        String leader = !req.str("subContractorId").isEmpty() ? req.str("subContractorId") : req.str("subcontractorId");
        String unit = req.str("userId").isEmpty() ? "" : Workers.subcontractorOf(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.list("contract")) {
            String s = str(c, "contractStatus");
            if ((!req.str("contractType").isEmpty() && !req.str("contractType").equals(str(c, "contractType")))
                    || (!req.str("projectId").isEmpty() && !req.str("projectId").equals(str(c, "projectId")))
                    || (!leader.isEmpty() && !leader.equals(str(c, "partyBId")))
                    || (!unit.isEmpty() && !unit.equals(str(c, "originatorId")) && !unit.equals(str(c, "partyBId"))
                        && !unit.equals(str(Store.first("account", "userId", str(c, "originatorId")), "subcontractorId")))
                    || (!req.str("partyBId").isEmpty() && !req.str("partyBId").equals(str(c, "partyBId"))
                        && !req.str("partyBId").equals(str(c, "partyCId")))
                    || (status.equals("-3") && !SIGNED.contains(s))
                    || ((status.equals("-4") || status.equals("-2")) && !PENDING.contains(s))
                    || (status.isEmpty() && s.equals("4"))) {
                continue;
            }
            out.add(c);
        }
        return out;
    }

    /** The projects that hold such contracts, with their count. */
    public static JsonObject projects(Request req) {
        Map<String, JsonObject> byProject = new LinkedHashMap<>();
        for (JsonObject c : matching(req)) {
            JsonObject p = byProject.computeIfAbsent(str(c, "projectId"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("projectId", k);
                n.addProperty("projectName", str(c, "projectName"));
                n.addProperty("dataTotal", 0);
                return n;
            });
            p.addProperty("dataTotal", p.get("dataTotal").getAsInt() + 1);
            p.addProperty("contractTotal", p.get("dataTotal").getAsInt());
        }
        JsonArray a = new JsonArray();
        byProject.values().forEach(a::add);
        return entry("result", a);
    }

    /** The team leaders of such contracts in a project. */
    public static JsonObject teamLeaders(Request req) {
        Map<String, JsonObject> byLeader = new LinkedHashMap<>();
        for (JsonObject c : matching(req)) {
            byLeader.computeIfAbsent(str(c, "partyBId"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("subContractorId", k);
                n.addProperty("subContractorName", str(c, "partyBName"));
                JsonObject account = Store.first("account", "userId", k);
                n.addProperty("idNumber", account == null ? str(c, "partyBIdNumber") : str(account, "idNumber")); // the account's, as the contract draft's chooser reads it
                n.addProperty("contractPhone", str(c, "partyBPhone"));
                n.addProperty("vailStatus", account == null ? "02" : str(account, "vailStatus")); // a worker leader is registered by his card
                return n;
            });
        }
        JsonArray a = new JsonArray();
        byLeader.values().forEach(a::add);
        return entry("result", a);
    }

    /** The contracts themselves. */
    public static JsonObject contracts(Request req) {
        JsonArray a = new JsonArray();
        matching(req).forEach(a::add);
        return entry("result", a);
    }

    /** The workers that hold such contracts. */
    public static JsonObject workers(Request req) {
        Map<String, JsonObject> byWorker = new LinkedHashMap<>();
        for (JsonObject c : matching(req)) {
            byWorker.putIfAbsent(str(c, "partyCId"), c);
        }
        JsonArray a = new JsonArray();
        byWorker.values().forEach(a::add);
        return entry("result", a);
    }

    static JsonObject contract(Request req) {
        JsonObject c = Store.first("contract", "contractId", req.str("contractId"));
        if (c == null) {
            throw new StubServer.Refused(0, "合同不存在");
        }
        return c;
    }

    /** One contract, its terms under detailsInfo and its time under detailsTimeInfo. */
    public static JsonObject detail(Request req) {
        JsonObject c = contract(req).deepCopy();
        JsonObject leader = Store.first("account", "userId", str(c, "partyBId"));
        if (leader != null) {
            c.addProperty("partyBIdNumber", str(leader, "idNumber")); // the account's, as 待签订分包合同 reads it
        }
        JsonObject details = new JsonObject();
        for (String k : new String[]{"workingSystemType", "jobType", "wagesSettlementType", "dailyWage", "unitMeasurement",
                "amountPerUnit", "supplementaryMatters"}) {
            details.addProperty(k, str(c, k));
        }
        details.addProperty("basicDailyWage", str(c, "dailyWage"));
        c.add("detailsInfo", details);
        JsonObject time = new JsonObject();
        time.addProperty("createTime", str(c, "createTime"));
        c.add("detailsTimeInfo", time);
        return entry("result", c);
    }

    /** Only a contract that nobody has finished signing can be cancelled. */
    public static JsonObject cancel(Request req) {
        JsonObject c = contract(req);
        if (!PENDING.contains(str(c, "contractStatus"))) {
            throw new StubServer.Refused(0, "合同已签订，不能取消");
        }
        c.addProperty("contractStatus", "4");
        return new JsonObject();
    }

    public static JsonObject fileUrl(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("contractFileUrl", "https://files.example/contract/" + str(contract(req), "contractId") + ".pdf");
        return entry;
    }

    public static JsonObject signPage(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("url", "https://files.example/contract/sign/" + str(contract(req), "contractId") + ".html");
        return entry;
    }

    public static JsonObject template(Request req) {
        return entry("result", new com.google.gson.JsonPrimitive("https://files.example/contract/template/" + req.str("projectId") + ".pdf"));
    }

    /** A worker contract per chosen worker (partyCIds), between the labour company and the team leader. */
    public static JsonObject add(Request req) {
        JsonObject company = Store.first("enterprise", "enterpriseId", req.str("partyAId"));
        // the team leader as the project's chooser offers him (WorkerRecords.superiorLevel), his name and number under its keys
        JsonObject leader = null;
        Request chooser = Workers.only("projectId", req.str("projectId"));
        chooser.params.addProperty("userId", req.str("userId"));
        for (JsonElement e : WorkerRecords.superiorLevel(chooser).getAsJsonArray("result")) {
            leader = str(e.getAsJsonObject(), "subcontractorId").equals(req.str("partyBId")) ? e.getAsJsonObject() : leader;
        }
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        List<String> workers = Workers.ids(req, "partyCIds");
        if (company == null || leader == null || workers.isEmpty()) {
            throw new StubServer.Refused(0, "合同信息不完整");
        }
        for (String workerId : workers) {
            JsonObject w = Store.first("worker", "workerId", workerId);
            JsonObject c = Store.fields(req);
            c.remove("partyCIds");
            c.addProperty("contractId", Store.newId());
            c.addProperty("contractStatus", "0");
            c.addProperty("contractName", "劳务合同");
            c.addProperty("projectName", str(project, "projectName"));
            c.addProperty("originatorName", str(req.account(), "name"));
            c.addProperty("partyAName", str(company, "enterpriseName"));
            c.addProperty("partyBName", str(leader, "contractName"));
            c.addProperty("partyBIdNumber", str(leader, "idNumber"));
            c.addProperty("partyBPhone", str(leader, "contractPhone"));
            c.addProperty("partyCId", workerId);
            c.addProperty("partyCName", str(w, "workerName"));
            c.addProperty("idNumber", str(w, "idNumber"));
            c.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            Store.add("contract", c);
        }
        return new JsonObject();
    }

    /** The team leader's worker contracts that the workers have signed and that wait for the leader. */
    public static JsonObject toCountersign(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject c : matching(req)) {
            if (str(c, "contractType").equals("0") && Arrays.asList("2", "10").contains(str(c, "contractStatus"))) {
                a.add(c);
            }
        }
        return entry("result", a);
    }

    /** The face check before signing: refused without a photo. */
    public static JsonObject verify(Request req) {
        if (req.str("verifyPhotoByte").isEmpty() || req.str("verifyPhotoByte").equals("[]")) {
            throw new StubServer.Refused(0, "未检测到人脸");
        }
        return new JsonObject();
    }

    /** The team leader signs each of the listed contracts that waits for him; they go on to the company. */
    public static JsonObject sign(Request req) {
        List<String> ids = Workers.ids(req, "contractIds");
        int success = 0;
        for (String id : ids) {
            JsonObject c = Store.first("contract", "contractId", id);
            if (c != null && str(c, "partyBId").equals(req.str("signPartyId"))
                    && Arrays.asList("2", "10").contains(str(c, "contractStatus"))) {
                c.addProperty("contractStatus", "1");
                c.addProperty("partyBSignImageUrl", req.str("signImageUrl"));
                success++;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("total", ids.size());
        entry.addProperty("success", success);
        return entry;
    }

    /** The labour companies whose name holds the keyword. */
    public static JsonObject enterprises(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject e : Store.list("enterprise")) {
            if (str(e, "enterpriseName").contains(req.str("enterpriseName"))) {
                a.add(e);
            }
        }
        return entry("result", a);
    }

    /** The labour companies bound to the subcontractor (userId), with its signed team contracts with each. */
    public static JsonObject bound(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject b : Store.list("enterpriseBind")) {
            if (str(b, "subContractorId").equals(req.str("userId"))) {
                int signed = 0;
                for (JsonObject c : Store.list("contract")) {
                    if (str(c, "enterpriseId").equals(str(b, "enterpriseId")) && str(c, "partyBId").equals(str(b, "subContractorId"))
                            && SIGNED.contains(str(c, "contractStatus"))) {
                        signed++;
                    }
                }
                JsonObject row = b.deepCopy();
                row.addProperty("signTeamContractNumber", signed);
                a.add(row);
            }
        }
        return entry("result", a);
    }

    /** Binds a verified labour company; a subcontractor has one at a time. */
    public static JsonObject bind(Request req) {
        JsonObject e = Store.first("enterprise", "enterpriseId", req.str("enterpriseId"));
        if (e == null || !str(e, "verificationStatus").equals("3")) {
            throw new StubServer.Refused(0, "企业未认证，无法绑定");
        }
        if (Store.first("enterpriseBind", "subContractorId", req.str("subContractorId")) != null) {
            throw new StubServer.Refused(0, "公司尚未解绑，请解绑后重新绑定");
        }
        JsonObject b = e.deepCopy();
        b.addProperty("mountId", Store.newId());
        b.addProperty("subContractorId", req.str("subContractorId"));
        b.addProperty("enterpriseStatus", "1");
        b.addProperty("moundStatus", "1");
        Store.add("enterpriseBind", b);
        return new JsonObject();
    }

    /**
     * Stores the notice (noticeMsg, JSON) and a receipt for each manager it is sent or copied to. A new notice starts its own
     * batch (noticeSessionBatch, its id); a reply, sent with the batch it answers in, answers the newest notice of that batch
     * that one of its receivers sent (parentNoticeId).
     */
    public static JsonObject sendNotice(Request req) {
        JsonObject n = JsonParser.parseString(req.str("noticeMsg")).getAsJsonObject();
        String id = Store.newId();
        n.addProperty("noticeId", id);
        String batch = str(n, "noticeSessionBatch");
        n.addProperty("noticeSessionBatch", batch.isEmpty() ? id : batch);
        for (JsonObject p : Store.list("notice")) {
            for (JsonElement u : n.getAsJsonArray("involveUserList")) {
                if (!batch.isEmpty() && batch.equals(str(p, "noticeSessionBatch")) && str(p, "sendId").equals(str(u.getAsJsonObject(), "involveUserId"))) {
                    n.addProperty("parentNoticeId", str(p, "noticeId"));
                }
            }
        }
        n.addProperty("sendDate", now("yyyy-MM-dd HH:mm"));
        n.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        JsonArray photos = new JsonArray();
        if (n.has("addPhotosList") && n.get("addPhotosList").isJsonArray()) {
            for (JsonElement p : n.getAsJsonArray("addPhotosList")) {
                JsonObject photo = new JsonObject();
                photo.add("path", p.getAsJsonObject().get("path"));
                photos.add(photo);
            }
        }
        n.add("photoList", photos);
        Store.add("notice", n);
        for (JsonElement u : n.getAsJsonArray("involveUserList")) {
            JsonObject user = u.getAsJsonObject();
            if (!str(user, "involveType").equals("1")) {
                JsonObject receipt = new JsonObject();
                receipt.addProperty("detailId", Store.newId());
                receipt.addProperty("noticeId", id);
                receipt.addProperty("receiverId", str(user, "involveUserId"));
                receipt.addProperty("involveType", str(user, "involveType"));
                receipt.addProperty("isRead", "0");
                Store.add("noticeReceipt", receipt);
            }
        }
        return new JsonObject();
    }

    /** notification/worker/initInvolveWorkerV1: a worker scanned into a notice: the unit he works under and the projects he is on. */
    public static JsonObject involveWorker(Request req) {
        JsonObject w = Store.first("worker", "workerId", req.str("workerId"));
        if (w == null) {
            throw new StubServer.Refused(0, "不存在此工人");
        }
        JsonObject unit = Store.first("account", "userId", Workers.subcontractorOfWorker(w));
        JsonArray units = new JsonArray();
        units.add(Safety.unit(Workers.subcontractorOfWorker(w), str(unit, "name")));
        JsonArray projects = new JsonArray();
        for (JsonObject p : WorkerRecords.projectsOf(str(w, "workerId"))) {
            if ("01".equals(str(p, "workerStatus"))) {
                JsonObject row = new JsonObject();
                row.addProperty("projectId", str(p, "projectId"));
                row.addProperty("projectName", str(p, "projectName"));
                projects.add(row);
            }
        }
        JsonObject entry = entry("subContractorList", units);
        entry.add("projectList", projects);
        return entry;
    }

    /**
     * The notices sent to the signed-in account's subcontractor or to the account itself (a reply to a sub-account's notice),
     * newest first, each with its receipt; with read "0" only those not read yet.
     */
    public static JsonObject received(Request req) {
        String me = Workers.subcontractorOf(req);
        JsonArray a = new JsonArray();
        List<JsonObject> receipts = Store.list("noticeReceipt");
        for (int i = receipts.size() - 1; i >= 0; i--) {
            JsonObject r = receipts.get(i);
            JsonObject n = Store.first("notice", "noticeId", str(r, "noticeId"));
            if (n != null && (str(r, "receiverId").equals(me) || str(r, "receiverId").equals(req.str("userId")))
                    && !(req.str("read").equals("0") && str(r, "isRead").equals("1"))) {
                JsonObject row = n.deepCopy();
                row.addProperty("involveId", str(r, "detailId"));
                row.addProperty("involveType", str(r, "involveType"));
                row.addProperty("isRead", str(r, "isRead"));
                a.add(row);
            }
        }
        return entry("result", a);
    }

    /** The notices that the signed-in account's subcontractor sent (itself or a sub-account of it, as sendId), newest first. */
    public static JsonObject sent(Request req) {
        String me = Workers.subcontractorOf(req);
        JsonArray a = new JsonArray();
        List<JsonObject> notices = Store.list("notice");
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (str(notices.get(i), "sendId").equals(me)
                    || me.equals(str(Store.first("account", "userId", str(notices.get(i), "sendId")), "subcontractorId"))) {
                a.add(notices.get(i));
            }
        }
        return entry("result", a);
    }

    public static JsonObject read(Request req) {
        JsonObject r = Store.first("noticeReceipt", "detailId", req.str("detailId"));
        if (r == null) {
            throw new StubServer.Refused(0, "通知不存在");
        }
        r.addProperty("isRead", "1");
        return new JsonObject();
    }

    /** One notice as detailInfo, with the notice it answers as parentNotice. */
    public static JsonObject notice(Request req) {
        JsonObject n = Store.first("notice", "noticeId", req.str("notificationId"));
        if (n == null) {
            throw new StubServer.Refused(0, "通知不存在");
        }
        JsonObject r = new JsonObject();
        r.add("detailInfo", n);
        JsonObject parent = Store.first("notice", "noticeId", str(n, "parentNoticeId"));
        if (parent != null) {
            r.add("parentNotice", parent);
        }
        return entry("result", r);
    }

    /** Deletes the subjects whose ids are listed (subjectIds, a JSON array). */
    public static JsonObject deleteSubjects(Request req) {
        List<String> ids = Workers.ids(req, "subjectIds");
        Store.list("trainSubject").removeIf(s -> ids.contains(str(s, "subjectId")));
        return new JsonObject();
    }

    /** Whether the asked project is the account's own, made and not taken on (own "1"): its trainings may then be of the project's level. */
    public static JsonObject trainLevel(Request req) {
        JsonObject p = Store.first("project", "projectId", req.str("projectId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("own", p != null && Home.made(req.account(), p) ? "1" : "0");
        return entry;
    }

    /**
     * A new training, its date also under trainDateStr, its people under userList and who made it as addName, as the lists and its detail read them;
     * by 设备打卡 (involveUserMode 1) its people are those who signed on the project's machines in its sign-in window (managers, isAdmin "1", as involveType 2).
     */
    public static JsonObject insertTrain(Request req) {
        JsonObject r = Store.fields(req);
        r.addProperty("trainId", Store.newId());
        r.addProperty("addName", str(req.account(), "name"));
        r.addProperty("trainDateStr", str(r, "trainDate"));
        JsonArray users = r.has("involveUserList") && r.get("involveUserList").isJsonArray() ? r.getAsJsonArray("involveUserList") : new JsonArray();
        if (str(r, "involveUserMode").equals("1") && r.has("involveUserStartTime") && r.has("involveUserEndTime")) {
            SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String from = at.format(new Date(r.get("involveUserStartTime").getAsLong())), to = at.format(new Date(r.get("involveUserEndTime").getAsLong()));
            for (JsonObject s : Store.query("attendSign", Workers.only("projectId", str(r, "projectId")))) {
                JsonObject w = Store.first("worker", "workerId", str(s, "workerId"));
                if (w != null && str(s, "checkinTimeStr").compareTo(from) >= 0 && str(s, "checkinTimeStr").compareTo(to) <= 0
                        && !users.toString().contains("\"involveUserId\":\"" + str(w, "workerId") + "\"")) {
                    JsonObject u = new JsonObject();
                    u.addProperty("involveUserId", str(w, "workerId"));
                    u.addProperty("involveUserName", str(w, "name"));
                    u.addProperty("involveUserRole", "5");
                    u.addProperty("involveType", "1".equals(str(w, "isAdmin")) ? "2" : "1");
                    u.addProperty("idNumber", str(w, "idNumber"));
                    users.add(u);
                }
            }
        }
        r.add("userList", users);
        Store.add("training", r);
        return entry("result", r.get("trainId"));
    }

    /** workerInterceptor//queryWorkerNotJoinTrainTaskList/v1: the project's training tasks (set by its company) that no training made for them holds the worker (idNumber) in. */
    public static JsonObject tasksNotJoined(Request req) {
        JsonObject w = Store.first("worker", "idNumber", req.str("idNumber"));
        JsonArray a = new JsonArray();
        for (JsonObject task : Store.query("trainTask", Workers.only("projectId", req.str("projectId")))) {
            boolean joined = false;
            for (JsonObject t : Store.list("training")) {
                joined |= str(t, "taskId").equals(str(task, "taskId")) && w != null
                        && String.valueOf(t.get("userList")).contains("\"involveUserId\":\"" + str(w, "workerId") + "\"");
            }
            if (!joined) {
                a.add(task);
            }
        }
        return entry("result", a);
    }

    /**
     * The projects' training board: for each project asked for, the share of its roster (managers apart) trained in each
     * subject of its trainings (subjectPre, %) and the share in none (notTrainPre, %).
     */
    public static JsonObject trainBoard(Request req) {
        Map<String, JsonObject> byProject = new LinkedHashMap<>();
        for (JsonObject p : Store.list("project")) {
            if (req.str("projectId").isEmpty() || req.str("projectId").equals(str(p, "projectId"))) {
                byProject.putIfAbsent(str(p, "projectId"), p);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject p : byProject.values()) {
            List<String> roster = new ArrayList<>();
            for (JsonObject w : Workers.workers(str(p, "projectId"))) {
                if (!"1".equals(str(w, "isAdmin")) && Workers.ofUnitSent(req, w)) {
                    roster.add(str(w, "workerId"));
                }
            }
            Map<String, List<String>> trained = new LinkedHashMap<>();
            List<String> anyTrained = new ArrayList<>();
            for (JsonObject t : Store.list("training")) {
                if (!str(t, "projectId").equals(str(p, "projectId")) || !t.has("subjectList") || !t.get("subjectList").isJsonArray()) {
                    continue;
                }
                for (JsonElement s : t.getAsJsonArray("subjectList")) {
                    List<String> who = trained.computeIfAbsent(str(s.getAsJsonObject(), "subjectName"), k -> new ArrayList<>());
                    for (JsonElement u : t.has("userList") && t.get("userList").isJsonArray() ? t.getAsJsonArray("userList") : new JsonArray()) {
                        String id = str(u.getAsJsonObject(), "involveUserId");
                        if (roster.contains(id) && !who.contains(id)) {
                            who.add(id);
                        }
                        if (roster.contains(id) && !anyTrained.contains(id)) {
                            anyTrained.add(id);
                        }
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("projectId", str(p, "projectId"));
            row.addProperty("projectName", str(p, "projectName"));
            row.addProperty("contractName", str(p, "contractName"));
            row.addProperty("notTrainPre", share(roster.size() - anyTrained.size(), roster.size()));
            JsonArray subjects = new JsonArray();
            for (Map.Entry<String, List<String>> e : trained.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("subjectName", e.getKey());
                s.addProperty("subjectPre", share(e.getValue().size(), roster.size()));
                subjects.add(s);
            }
            row.add("subjectList", subjects);
            a.add(row);
        }
        return entry("result", a);
    }

    /** part of all, in percent to one decimal. */
    static double share(int part, int all) {
        return all == 0 ? 0 : Math.round(1000.0 * part / all) / 10.0;
    }
}
