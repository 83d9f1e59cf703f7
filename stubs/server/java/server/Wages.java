package server;

import static server.Attend.today;
import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's wage paths that compute something (routes-wages.txt): pay sheets and their worker lines (paySheet),
 * settlement days (settlementInterval), worker settlement lines (settlementSalary), team settlements sent for audit
 * (settlement), wage sheets signed by the subcontractor (wageSheet).
 */
public class Wages {

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A list field sent as a JSON array or as the text of one ("[..]"), or a comma list. */
    static JsonArray array(Request req, String key) {
        JsonElement e = req.params.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String s = e.getAsString().trim();
        if (s.startsWith("[")) {
            return JsonParser.parseString(s).getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                a.add(part.trim());
            }
        }
        return a;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    /** The subcontractor the signed-in account works for (role 6 is a sub-account of a subcontractor). */
    static String subcontractorOf(JsonObject account) {
        return !str(account, "subcontractorId").isEmpty() ? str(account, "subcontractorId") : str(account, "userId");
    }

    // ---- pay sheets ----

    /**
     * querySubcontractorIdAndWorker/v2, queryAndsubcontractorIdWorker/v3: the workers on the project's
     * roster of the unit the account records work for there (Attend.unitOn), and those gone from it with days in the period (v3 sends it), each with his days counted from startTime to
     * endTime (workerattendanceNumber) and what they come to at the money sent a day.
     */
    public static JsonObject ownWorkers(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject w : Attend.workedOn(req.str("projectId"), req.str("startTime"), req.str("endTime"))) {
            if (Workers.subcontractorOfWorker(w).equals(Attend.unitOn(req, req.str("projectId")))) {
                JsonObject r = w.deepCopy();
                double days = Attend.worked(str(w, "workerId"), req.str("projectId"), req.str("startTime"), req.str("endTime"));
                r.addProperty("workerattendanceNumber", Attend.amount(days));
                r.addProperty("money", Attend.amount(days * num(req.params, "money")));
                a.add(r);
            }
        }
        return entry(req.path.contains("/v3") ? "subcontractorWorkerlist" : "subcontractorAndWorkerList", a);
    }

    /** paySalaryV2, insertWorkloadSalary/v2: a new pending pay sheet with a line for each worker sent. */
    public static JsonObject paySalary(Request req) {
        JsonObject account = req.account();
        String requestId = req.str("requestId");
        if (!requestId.isEmpty() && !"1".equals(req.str("repeat")) && Store.first("paySheet", "requestId", requestId) != null) {
            throw new StubServer.Refused(1200, "该工资单已提交过，是否继续提交？");
        }
        // json holds the lines, or (by work bills) an object with the project, the period and the lines in detail;
        // insertWorkloadSalary sends them in workloadD
        JsonObject head = req.str("json").trim().startsWith("{") ? JsonParser.parseString(req.str("json")).getAsJsonObject() : new JsonObject();
        JsonArray lines = head.has("detail") ? JsonParser.parseString(str(head, "detail")).getAsJsonArray()
                : array(req, req.params.has("json") ? "json" : req.params.has("workloadD") ? "workloadD" : "detailList");
        String projectId = !req.str("projectId").isEmpty() ? req.str("projectId") : !str(head, "projectId").isEmpty() ? str(head, "projectId")
                : lines.size() > 0 && lines.get(0).isJsonObject() ? str(lines.get(0).getAsJsonObject(), "projectId") : "";
        JsonObject sheet = new JsonObject();
        String payId = Store.newId();
        sheet.addProperty("payId", payId);
        sheet.addProperty("processId", Store.newId());
        sheet.addProperty("requestId", requestId);
        sheet.addProperty("projectId", projectId);
        JsonObject project = Store.first("project", "projectId", projectId);
        sheet.addProperty("projectName", project != null ? str(project, "projectName") : req.str("projectName"));
        sheet.addProperty("subcontractorId", subcontractorOf(account));
        sheet.addProperty("contractName", str(account, "name"));
        sheet.addProperty("applSubcontractName", str(account, "name"));
        sheet.addProperty("payType", req.str("opear").isEmpty() ? "01" : req.str("opear"));
        sheet.addProperty("startTimeStr", head.has("startTime") ? str(head, "startTime") : req.str("startTime"));
        sheet.addProperty("endTimeStr", head.has("endTime") ? str(head, "endTime") : req.str("endTime"));
        sheet.addProperty("createTime", today());
        sheet.addProperty("createTimeStr", today());
        sheet.addProperty("processStatus", "01");
        sheet.addProperty("applyState", "01");
        sheet.addProperty("applyStateName", "待审批");
        sheet.addProperty("payStatus", "01");
        JsonArray workers = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            // by work bills: what the lines owe him, with his advances deducted (adjustPay, negative)
            double pay = num(l, "adjustPay");
            for (String k : new String[]{"thisPay", "liveMoney", "money", "totalMoney", "salary", "needPay"}) {
                if (num(l, k) != 0) {
                    pay += num(l, k);
                    break;
                }
            }
            JsonObject worker = Store.first("worker", "workerId", str(l, "workerId"));
            JsonObject w = new JsonObject();
            w.addProperty("payDetailId", Store.newId());
            w.addProperty("payId", payId);
            w.addProperty("projectId", projectId);
            w.addProperty("workerId", str(l, "workerId"));
            w.addProperty("workerName", str(l, "workerName").isEmpty() && worker != null ? str(worker, "workerName") : str(l, "workerName"));
            w.addProperty("adjustPay", num(l, "adjustPay"));
            w.addProperty("thisPay", pay);
            w.addProperty("needPayTotail", pay);
            w.addProperty("alreadyPayTotail", 0);
            w.addProperty("payConfirm", "00");
            workers.add(w);
            total += pay;
        }
        sheet.add("workerPayList", workers);
        // by work bills: the shares of the bill lines that it pays
        sheet.add("workloadProcess", head.has("workloadProcess") ? JsonParser.parseString(str(head, "workloadProcess")) : new JsonArray());
        if (req.params.has("workloadZ")) {
            // insertWorkloadSalary: the bill is stored too, all of it paid by this sheet
            Request bill = new Request("");
            bill.params.addProperty("userId", req.str("userId")); // the bill's lines are the sending unit's
            bill.params.add("jsonZ", req.params.get("workloadZ"));
            bill.params.add("jsonD", req.params.get("workloadD"));
            bill.params.add("RPJson", req.params.get("RPJson"));
            for (JsonObject d : Store.query("workloadDetail", Workers.only("workloadId", str(Attend.insertWorkload(bill), "workloadId")))) {
                JsonObject p = new JsonObject();
                p.add("workloadDetailId", d.get("workloadDetailId"));
                p.addProperty("payPropPer", 1);
                sheet.getAsJsonArray("workloadProcess").add(p);
            }
        }
        sheet.addProperty("payoffAmt", total);
        sheet.addProperty("payoffAlready", 0);
        sheet.addProperty("voucherCount", "0");
        Store.add("paySheet", sheet);
        JsonObject entry = entry("processId", sheet.get("processId"));
        entry.add("result", sheet.get("processId"));
        return entry;
    }

    /**
     * yesandvoucherV3: processStatus 01 = the sheets to pay out (own ones and, by project, the teams' below): waiting for
     * approval, or approved with lines not paid out yet; else the others. Each one the account may see (mayPay).
     */
    public static JsonObject paySheets(Request req) {
        JsonObject account = req.account();
        String own = subcontractorOf(account);
        String projectId = req.str("projectId");
        boolean pending = "01".equals(req.str("processStatus"));
        JsonArray ownSheets = new JsonArray();
        JsonArray others = new JsonArray();
        Map<String, JsonObject> byProject = new LinkedHashMap<>();
        for (JsonObject s : Store.list("paySheet")) {
            if (!projectId.isEmpty() && !projectId.equals(str(s, "projectId")) || pending != toPay(s) || !mayPay(account, s)) {
                continue;
            }
            if (!pending) {
                others.add(s);
            } else if (own.equals(str(s, "subcontractorId"))) {
                ownSheets.add(s);
            } else {
                JsonObject p = byProject.computeIfAbsent(str(s, "projectId"), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("projectId", k);
                    g.add("projectName", s.get("projectName"));
                    g.add("applyStateName", s.get("applyStateName"));
                    g.addProperty("totalAmt", 0.0);
                    g.add("list", new JsonArray());
                    return g;
                });
                p.getAsJsonArray("list").add(s);
                if ("01".equals(str(s, "applyState"))) {
                    p.add("applyStateName", s.get("applyStateName")); // 待审批 while one of them waits
                }
                p.addProperty("totalAmt", num(p, "totalAmt") + num(s, "payoffAmt"));
                p.addProperty("payoffAlready", num(p, "payoffAlready") + num(s, "payoffAlready"));
            }
        }
        if (!pending) {
            return entry("list", others);
        }
        JsonObject info = new JsonObject();
        info.addProperty("subcontractorId", own);
        info.addProperty("contractName", str(account, "name"));
        JsonArray projects = new JsonArray();
        byProject.values().forEach(projects::add);
        info.add("projectList", projects);
        info.add("wageList", ownSheets);
        return entry("payoffInfo", info);
    }

    /** A sheet the account may see: its unit's or a unit's below its part of the project, or on a project it made (the board's row where no project is stored). */
    static boolean mayPay(JsonObject account, JsonObject sheet) {
        JsonObject p = Store.first("project", "projectId", str(sheet, "projectId"));
        p = p != null ? p : costHead(str(sheet, "projectId"));
        return !below(List.of(sheet), subcontractorOf(account), str(sheet, "projectId")).isEmpty() || p != null && Home.made(account, p);
    }

    /** The lines of the unit and of the units whose parts of the project lie below the part it took on there (following parentSubProjectId up). */
    static List<JsonObject> below(List<JsonObject> lines, String unit, String projectId) {
        JsonObject mine = Home.part(unit, projectId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lines) {
            JsonObject s = Home.part(str(l, "subcontractorId"), projectId);
            while (mine != null && s != null && !str(s, "parentSubProjectId").equals(str(mine, "subProjectId"))) {
                s = str(s, "parentSubProjectId").isEmpty() ? null : Store.first("subcontract", "subProjectId", str(s, "parentSubProjectId"));
            }
            if (unit.equals(str(l, "subcontractorId")) || s != null && mine != null) {
                out.add(l);
            }
        }
        return out;
    }

    /** The share (1 = all) of a bill line that the pay sheets not dropped pay. */
    static double billShare(String workloadDetailId) {
        double share = 0;
        for (JsonObject s : Store.list("paySheet")) {
            for (JsonElement e : dropped(s) || !s.has("workloadProcess") ? new JsonArray() : s.getAsJsonArray("workloadProcess")) {
                share += str(e.getAsJsonObject(), "workloadDetailId").equals(workloadDetailId) ? num(e.getAsJsonObject(), "payPropPer") : 0;
            }
        }
        return share;
    }

    /**
     * queryworkerloadAndTimeV2: the project's work bills over the dates; queryworkerloadByworkerLoadIdV1: one bill. Each
     * with its lines, each line's money (workerpayconfirm) and the share of it that pay sheets pay (workerpay, in percent),
     * and the bill's (payconfirm).
     */
    public static JsonObject bills(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject b : Store.list("workload")) {
            if (req.str("workloadId").isEmpty() ? !str(b, "projectId").equals(req.str("projectId")) || str(b, "startTimeStr").compareTo(req.str("endTime")) > 0
                    || str(b, "endTimeStr").compareTo(req.str("startTime")) < 0 || !Attend.ownBill(req, b) : !str(b, "workloadId").equals(req.str("workloadId"))) {
                continue;
            }
            JsonArray lines = new JsonArray();
            double total = 0, paid = 0;
            for (JsonObject d : Store.list("workloadDetail")) {
                if (str(d, "workloadId").equals(str(b, "workloadId"))) {
                    double share = billShare(str(d, "workloadDetailId"));
                    JsonObject l = new JsonObject();
                    l.add("workerId", d.get("workerId"));
                    l.add("workerName", d.get("workername"));
                    l.add("signdays", d.get("signdays"));
                    l.add("workloadDetailId", d.get("workloadDetailId"));
                    l.addProperty("workerpay", Math.round(share * 100) + "%");
                    l.addProperty("workerpayconfirm", num(d, "payconfirm"));
                    lines.add(l);
                    total += num(d, "payconfirm");
                    paid += share * num(d, "payconfirm");
                }
            }
            JsonObject r = new JsonObject();
            r.add("workloadId", b.get("workloadId"));
            r.add("endTime", b.get("endTimeStr"));
            r.addProperty("workernum", lines.size());
            r.addProperty("totalmoeny", total);
            r.addProperty("payconfirm", (total == 0 ? 0 : Math.round(paid * 100 / total)) + "%");
            r.add("workloadAndworkerList", lines);
            a.add(r);
        }
        return entry("workloadListTime", a);
    }

    /**
     * queryPaySalaryByWorkloadV3: what the bill lines sent pay each worker (a line's money times the share sent), his
     * advances paid out on the project and not deducted yet (liveAlrPay), his days; workloadProcess: the lines and shares,
     * which the sheet made of them keeps.
     */
    public static JsonObject payByBills(Request req) {
        String projectId = str(JsonParser.parseString(req.str("otherJson")).getAsJsonObject(), "projectId");
        Map<String, JsonObject> byWorker = new LinkedHashMap<>();
        JsonArray process = new JsonArray();
        for (JsonElement e : array(req, "workerJson")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject w = byWorker.computeIfAbsent(str(l, "workerId"), id -> {
                JsonObject n = new JsonObject();
                n.add("workerId", l.get("workerId"));
                n.add("workerName", l.get("workerName"));
                n.add("bankCardId", l.get("bankCardId"));
                double advances = 0;
                for (JsonObject p : lines()) {
                    boolean advance = Arrays.asList("02", "03").contains(str(p, "payType")) && paidOut(p);
                    advances += str(p, "workerId").equals(id) && str(p, "projectId").equals(projectId) ? (advance ? num(p, "thisPay") : 0) + num(p, "adjustPay") : 0;
                }
                n.addProperty("liveAlrPay", Math.max(0, advances));
                return n;
            });
            w.addProperty("thisPay", num(w, "thisPay") + num(l, "needPayPer") * num(l, "payPropPer"));
            w.addProperty("thisPay", Attend.money(w, "thisPay"));
            w.addProperty("attendances", Attend.amount(num(w, "attendances") + num(l, "signdays")));
            JsonObject p = new JsonObject();
            p.add("workloadDetailId", l.get("workloadDetailId"));
            p.add("payPropPer", l.get("payPropPer"));
            process.add(p);
        }
        JsonArray a = new JsonArray();
        byWorker.values().forEach(a::add);
        JsonObject entry = entry("result", a);
        entry.addProperty("workloadProcess", process.toString());
        return entry;
    }

    /** A line paid out: past 01 (00 waits for the sheet's approval, 01 for its pay-out). */
    static boolean paidOut(JsonObject line) {
        return !Arrays.asList("", "00", "01").contains(str(line, "payConfirm"));
    }

    /** A sheet refused (processStatus 03) or discarded (payStatus 08): nothing of it is to pay. */
    static boolean dropped(JsonObject sheet) {
        return "03".equals(str(sheet, "processStatus")) || "08".equals(str(sheet, "payStatus"));
    }

    /** A sheet not dropped with a line not paid out. */
    static boolean toPay(JsonObject sheet) {
        for (JsonElement e : dropped(sheet) ? new JsonArray() : sheet.getAsJsonArray("workerPayList")) {
            if (!paidOut(e.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> sheetsOf(Request req) {
        List<String> ids = strings(array(req, req.params.has("processIds") ? "processIds" : "processId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.list("paySheet")) {
            if (ids.contains(str(s, "processId")) || ids.contains(str(s, "payId"))) {
                out.add(s);
            }
        }
        return out;
    }

    /** applyV3: the sheets are approved; their lines wait to be paid out (01 未发放). */
    public static JsonObject apply(Request req) {
        for (JsonObject s : sheetsOf(req)) {
            s.addProperty("processStatus", "02");
            s.addProperty("applyState", "02");
            s.addProperty("applyStateName", "已同意");
            for (JsonElement e : s.getAsJsonArray("workerPayList")) {
                e.getAsJsonObject().addProperty("payConfirm", "01");
            }
        }
        return new JsonObject();
    }

    /** refuseV2: the sheets are refused (06 已驳回) and leave the pending list. */
    public static JsonObject refuse(Request req) {
        for (JsonObject s : sheetsOf(req)) {
            s.addProperty("payStatus", "06");
            s.addProperty("processStatus", "03");
            s.addProperty("applyState", "03");
            s.addProperty("applyStateName", "已拒绝");
            s.addProperty("isRefuse", "1");
        }
        return new JsonObject();
    }

    /** discardPaySalary: the sheet is discarded (08 已废弃): it leaves the sheets to pay, and what it paid of the bills is free again. */
    public static JsonObject discard(Request req) {
        for (JsonObject s : sheetsOf(req)) {
            s.addProperty("payStatus", "08");
            s.addProperty("applyStateName", "已废弃");
        }
        return new JsonObject();
    }

    /** pay: the sheets are paid (payStyle 02 bank, 03 cash); each worker's line is paid out, its bank voucher (06) or receipt (04) to come. */
    public static JsonObject pay(Request req) {
        List<JsonObject> sheets = sheetsOf(req);
        if (sheets.isEmpty()) {
            req.params.add("processIds", req.params.get("payIds"));
            sheets = sheetsOf(req);
        }
        for (JsonObject s : sheets) {
            s.addProperty("payStyle", req.str("payStyle"));
            s.addProperty("payStatus", "02");
            for (JsonElement e : s.getAsJsonArray("workerPayList")) {
                JsonObject w = e.getAsJsonObject();
                w.add("alreadyPayTotail", w.get("needPayTotail"));
                w.addProperty("payConfirm", "03".equals(req.str("payStyle")) ? "04" : "06");
                w.addProperty("payTime", today());
            }
            paidSum(s);
        }
        return new JsonObject();
    }

    /** The sheet's sum paid out (payoffAlready, as its list row reads it; alreadyTotalMoney, as its detail does): its lines paid out. */
    static void paidSum(JsonObject sheet) {
        double paid = 0;
        for (JsonElement e : sheet.getAsJsonArray("workerPayList")) {
            paid += paidOut(e.getAsJsonObject()) ? num(e.getAsJsonObject(), "thisPay") : 0;
        }
        sheet.addProperty("payoffAlready", paid);
        sheet.addProperty("alreadyTotalMoney", paid);
    }

    /** userV1: who may pay for the account: the company it is bound to (bound, a release asked or not), as the company's account, in entry.list. */
    public static JsonObject payers(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject m : Store.list("mount")) {
            JsonObject company = Store.first("account", "companyId", str(m, "companyId"));
            if (str(m, "subcontractorId").equals(subcontractorOf(req.account())) && Mine.bound(m) && company != null) {
                JsonObject p = new JsonObject();
                p.add("subcontractorId", company.get("userId"));
                p.add("contractName", m.get("companyName"));
                p.addProperty("companyType", "01");
                a.add(p);
            }
        }
        return entry("list", a);
    }

    static List<JsonObject> lines() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.list("paySheet")) {
            for (JsonElement e : s.getAsJsonArray("workerPayList")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.addProperty("name", str(w, "workerName"));
                w.addProperty("money", num(w, "thisPay"));
                w.addProperty("payAmt", num(w, "thisPay"));
                w.add("projectName", s.get("projectName"));
                w.add("payType", s.get("payType"));
                w.add("createTimeStr", s.get("createTimeStr"));
                w.add("createTime", s.get("createTime"));
                w.addProperty("subConfirmTimeStr", str(w, "payTime"));
                w.addProperty("receiptCreateTime", str(w, "payTime"));
                out.add(w);
            }
        }
        return out;
    }

    /** queryUnUploadCertificateWorker: the sheet's lines with no receipt yet. */
    public static JsonObject payDetails(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject w : lines()) {
            if (str(w, "payId").equals(req.str("payId")) && !"04".equals(str(w, "payConfirm"))) {
                a.add(w);
            }
        }
        return entry("result", a);
    }

    /** queryCurrCertificateUnComfrimWorkerList: the lines (by pay or line id in json) that no worker has confirmed. */
    public static JsonObject unconfirmed(Request req) {
        List<String> ids = strings(array(req, "json"));
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonObject w : lines()) {
            if ((ids.contains(str(w, "payId")) || ids.contains(str(w, "payDetailId"))) && !confirmed(w)) {
                details.add(w);
                total += num(w, "money");
            }
        }
        JsonObject one = new JsonObject();
        one.addProperty("totalMoney", total);
        one.addProperty("receiptCreateTime", today());
        one.add("detailList", details);
        JsonArray result = new JsonArray();
        result.add(one);
        return entry("result", result);
    }

    /** The worker has confirmed the line: signed (02) or a certificate is kept (05). */
    static boolean confirmed(JsonObject line) {
        return "02".equals(str(line, "payConfirm")) || "05".equals(str(line, "payConfirm"));
    }

    /** queryWorkerUnComfirmSalaryByPayDetailId: one line. */
    public static JsonObject workerLine(Request req) {
        for (JsonObject w : lines()) {
            if (str(w, "payDetailId").equals(req.str("payDetailId"))) {
                return entry("result", w);
            }
        }
        throw new StubServer.Refused(0, "工资明细不存在");
    }

    /** A worker's lines paid out and not confirmed yet (by worker, project and line id when sent). */
    public static JsonObject workerUnconfirmed(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject w : lines()) {
            if (paidOut(w) && !confirmed(w) && (req.str("workerId").isEmpty() || req.str("workerId").equals(str(w, "workerId")))
                    && (req.str("projectId").isEmpty() || req.str("projectId").equals(str(w, "projectId")))
                    && (req.str("payDetailId").isEmpty() || req.str("payDetailId").equals(str(w, "payDetailId")))) {
                a.add(w);
            }
        }
        return entry("result", a);
    }

    /**
     * uploadPayCertificate/v2: the lines get payConfirm (04 receipt handed out, 05 confirmed by the worker, 06 certificate),
     * paid out today if they weren't; a sheet with all its lines paid out counts as paid (payStatus 02).
     */
    public static JsonObject confirmPay(Request req) {
        List<String> ids = strings(array(req, "payDetailIdList"));
        if (ids.isEmpty() && !req.str("payDetailId").isEmpty()) {
            ids.add(req.str("payDetailId"));
        }
        for (JsonObject s : Store.list("paySheet")) {
            boolean paying = false;
            for (JsonElement e : s.getAsJsonArray("workerPayList")) {
                JsonObject w = e.getAsJsonObject();
                if (ids.contains(str(w, "payDetailId")) || ids.isEmpty() && str(s, "payId").equals(req.str("payId"))) {
                    paying = true;
                    if (!paidOut(w)) {
                        w.add("alreadyPayTotail", w.get("needPayTotail"));
                        w.addProperty("payTime", today());
                    }
                    w.addProperty("payConfirm", req.str("payConfirm"));
                    for (String k : new String[]{"certificate", "signature", "face"}) {
                        if (!req.str(k).isEmpty()) {
                            w.addProperty(k, req.str(k));
                        }
                    }
                }
            }
            if (paying && !toPay(s)) {
                s.addProperty("payStatus", "02");
            }
            if (paying) {
                paidSum(s);
            }
        }
        return new JsonObject();
    }

    /** queryWorkerPayPhoto: what the worker gave when confirming the line: face photo, signature, certificate. */
    public static JsonObject payPhoto(Request req) {
        for (JsonObject w : lines()) {
            if (str(w, "payId").equals(req.str("payId")) && str(w, "workerId").equals(req.str("workerId"))) {
                JsonObject r = new JsonObject();
                r.addProperty("workerPhoto", str(w, "face"));
                r.addProperty("workerSign", str(w, "signature"));
                r.addProperty("certificatePhoto", str(w, "certificate"));
                return entry("result", r);
            }
        }
        throw new StubServer.Refused(0, "工资明细不存在");
    }

    // ---- a worker's wages: owed by his settlement lines, paid by his pay-sheet lines paid out ----

    /** queryWorkerNeedPayList: the worker's settlement lines (on the project when sent), each with its period's end and its sum. */
    public static JsonObject workerNeedPay(Request req) {
        JsonArray a = new JsonArray();
        owed(req.str("workerId"), req.str("projectId")).forEach(a::add);
        return entry("result", a);
    }

    static List<JsonObject> owed(String workerId, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.list("settlementSalary")) {
            if (str(r, "workerId").equals(workerId) && (projectId.isEmpty() || projectId.equals(str(r, "projectId")))) {
                JsonObject o = new JsonObject();
                o.add("projectId", r.get("projectId"));
                String end = str(r, "settlementDateEnd");
                o.addProperty("endTimeStr", !end.isEmpty() ? end : period(str(r, "settlementMonth"), day(str(r, "projectId"), str(r, "subcontractorId")))[1]);
                o.addProperty("needPay", num(r, "needPay") + num(r, "adjustPay"));
                out.add(o);
            }
        }
        return out;
    }

    /** queryWorkerAlreadyPayListV1: the worker's pay-sheet lines paid out (on the project when sent), each with its day and its sheet's pay type. */
    public static JsonObject workerPaid(Request req) {
        JsonArray a = new JsonArray();
        paid(req.str("workerId"), req.str("projectId")).forEach(a::add);
        return entry("result", a);
    }

    static List<JsonObject> paid(String workerId, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.list("paySheet")) {
            for (JsonElement e : projectId.isEmpty() || projectId.equals(str(s, "projectId")) ? s.getAsJsonArray("workerPayList") : new JsonArray()) {
                JsonObject w = e.getAsJsonObject();
                if (paidOut(w) && str(w, "workerId").equals(workerId)) {
                    String day = (str(w, "payTime").isEmpty() ? str(s, "createTimeStr") : str(w, "payTime")).substring(0, 10);
                    JsonObject o = new JsonObject();
                    o.add("projectId", s.get("projectId"));
                    o.addProperty("payDateReal", java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                    o.addProperty("payDateRealStr", day);
                    o.addProperty("realPay", num(w, "thisPay"));
                    o.addProperty("wages", num(w, "thisPay"));
                    o.addProperty("adjustSalary", 0);
                    o.add("payType", s.get("payType"));
                    out.add(o);
                }
            }
        }
        return out;
    }

    // ---- settlements ----

    static JsonObject interval(String projectId, String subcontractorId) {
        for (JsonObject r : Store.list("settlementInterval")) {
            if (str(r, "projectId").equals(projectId) && str(r, "subcontractorId").equals(subcontractorId)) {
                return r;
            }
        }
        return null;
    }

    /** querySubcontractorSettlementInterval: the team's settlement day (null when unset) and the date its wages start from. */
    public static JsonObject interval(Request req) {
        JsonObject r = interval(req.str("projectId"), req.str("subcontractorId"));
        JsonObject entry = entry("result", r == null ? JsonNull.INSTANCE : r.deepCopy());
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        String start = project != null ? str(project, "startTimeStr") : "";
        entry.addProperty("time", start.isEmpty() ? today() : start);
        return entry;
    }

    /** modifySubcontractorSettlementInterval: sets the team's settlement day. */
    public static JsonObject setInterval(Request req) {
        JsonObject r = interval(req.str("projectId"), req.str("subcontractorId"));
        if (r == null) {
            r = Store.add("settlementInterval", new JsonObject());
            r.addProperty("projectId", req.str("projectId"));
            r.addProperty("subcontractorId", req.str("subcontractorId"));
        }
        r.addProperty("intervalDay", req.str("intervalDay"));
        return new JsonObject();
    }

    /** The period that month yyyyMM settles: after last month's settlement day up to this month's (day 0 = the whole month). */
    static String[] period(String month, int day) {
        month = month.replace("-", "");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4, 6)) - 1, 1);
        Calendar start = (Calendar) end.clone();
        if (day == 0) {
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            end.set(Calendar.DAY_OF_MONTH, Math.min(day, end.getActualMaximum(Calendar.DAY_OF_MONTH)));
            start.add(Calendar.MONTH, -1);
            start.set(Calendar.DAY_OF_MONTH, Math.min(day, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new String[]{f.format(start.getTime()), f.format(end.getTime())};
    }

    static int day(String projectId, String subcontractorId) {
        JsonObject r = interval(projectId, subcontractorId);
        return r == null || str(r, "intervalDay").isEmpty() ? 0 : Integer.parseInt(str(r, "intervalDay"));
    }

    /**
     * querySalarySubProjectList: the project's teams (its own unit, the seeded teams, the units its agreed sub-contracts
     * right below it went to) with their settlement day and this month's period.
     */
    public static JsonObject teams(Request req) {
        Map<String, JsonObject> teams = new LinkedHashMap<>();
        JsonObject project = Store.first("project", "projectId", req.str("projectId"));
        // the part a unit took on (its sub-project sent): that unit is its own team, with the units it let parts of it to
        JsonObject part = Store.first("subcontract", "subProjectId", req.str("subProjectId"));
        if (part != null) {
            teams.put(str(part, "childSubcontractorId"), team(part, str(part, "childSubcontractorId"), "1"));
        } else if (project != null) {
            teams.put(str(project, "subcontractorId"), team(project, str(project, "subcontractorId"), "1"));
        }
        for (JsonObject t : part != null ? new ArrayList<JsonObject>() : Store.list("settlementTeam")) {
            if (str(t, "projectId").equals(req.str("projectId"))) {
                teams.put(str(t, "subcontractorId"), t);
            }
        }
        for (JsonObject s : Workers.sons(part != null ? str(part, "subProjectId") : str(project, "subProjectId"))) {
            teams.putIfAbsent(str(s, "childSubcontractorId"), team(s, str(s, "childSubcontractorId"), "0"));
        }
        JsonArray a = new JsonArray();
        for (JsonObject t : teams.values()) {
            JsonObject r = t.deepCopy();
            int day = day(str(t, "projectId"), str(t, "subcontractorId"));
            // 0: no day set (未设定)
            r.addProperty("intervalDay", String.valueOf(day));
            if (!req.str("month").isEmpty()) {
                String[] p = period(req.str("month"), day);
                r.addProperty("settlementDateStart", p[0]);
                r.addProperty("settlementDateEnd", p[1]);
            }
            a.add(r);
        }
        return entry("result", a);
    }

    /** A team of the project or sub-contract (ownFlag 1: the project's own unit). */
    static JsonObject team(JsonObject of, String subcontractorId, String ownFlag) {
        JsonObject t = new JsonObject();
        for (String f : new String[]{"projectId", "subProjectId", "contractName"}) {
            t.addProperty(f, str(of, f));
        }
        t.addProperty("subcontractorId", subcontractorId);
        t.addProperty("ownFlag", ownFlag);
        t.addProperty("subProjectStatus", str(of, "subProjectState").isEmpty() ? "01" : str(of, "subProjectState"));
        return t;
    }

    static JsonObject workerType(String projectId, String workerId) {
        for (JsonObject r : Store.list("settlementWorkerType")) {
            if (str(r, "projectId").equals(projectId) && str(r, "workerId").equals(workerId)) {
                return r;
            }
        }
        return null;
    }

    static boolean settled(String projectId, String month, String workerId) {
        for (JsonObject r : Store.list("settlementSalary")) {
            if (str(r, "projectId").equals(projectId) && str(r, "workerId").equals(workerId)
                    && str(r, "settlementMonth").replace("-", "").equals(month.replace("-", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * querySettlementWorkerList/v2: the unit's workers on the project (or gone from it with days in the period) not yet settled
     * this month, of the valuation type asked (flag 1: of none yet), with their days counted in the period; a team's members in
     * the workerList of its leader's row.
     */
    public static JsonObject settlementWorkers(Request req) {
        String projectId = req.str("projectId");
        String month = req.str("settlementMonth");
        String[] p = period(month, day(projectId, req.str("subcontractorId")));
        JsonArray a = new JsonArray();
        Map<String, JsonObject> leaders = new LinkedHashMap<>();
        for (JsonObject w : Attend.workedOn(projectId, p[0], p[1])) {
            if (settled(projectId, month, str(w, "workerId")) || !Workers.subcontractorOfWorker(w).equals(req.str("subcontractorId"))) {
                continue;
            }
            JsonObject type = workerType(projectId, str(w, "workerId"));
            boolean untyped = "1".equals(req.str("valuationTypeFlag"));
            if (untyped ? type != null : type == null || !str(type, "valuationType").equals(req.str("valuationType"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.add("workerId", w.get("workerId"));
            r.add("workerName", w.get("workerName"));
            r.add("idNumber", w.get("idNumber"));
            r.add("jobType", w.get("jobName"));
            JsonObject team = Workers.teamOn(w, projectId);
            JsonObject roster = Workers.rosterRow(w, team);
            for (String f : new String[]{"isTeamLeader", "teamLeaderId"}) {
                r.add(f, roster.get(f));
            }
            r.addProperty("salaryStandards", type == null ? "0" : str(type, "wageDaily"));
            r.addProperty("workingDays", Attend.amount(Attend.worked(str(w, "workerId"), projectId, p[0], p[1])));
            r.addProperty("settlementDateStart", p[0]);
            r.addProperty("settlementDateEnd", p[1]);
            if (team == null) {
                a.add(r);
                continue;
            }
            JsonObject leader = leaders.get(str(team, "teamId"));
            if (leader == null) {
                leader = new JsonObject();
                leader.addProperty("workerId", str(team, "leaderId"));
                leader.addProperty("workerName", str(team, "leaderName"));
                leader.addProperty("isTeamLeader", "1");
                leader.addProperty("teamLeaderId", str(team, "teamId"));
                leader.addProperty("teamScope", str(team, "teamName"));
                leader.add("workerList", new JsonArray());
                leaders.put(str(team, "teamId"), leader);
                a.add(leader);
            }
            leader.getAsJsonArray("workerList").add(r);
        }
        JsonObject entry = entry("result", a);
        entry.addProperty("settlementStart", p[0]);
        entry.addProperty("settlementEnd", p[1]);
        return entry;
    }

    /** modifyWorkerValuationType: sets the workers' valuation type (and daily rate). */
    public static JsonObject valuationType(Request req) {
        for (String id : strings(array(req, "workerIds"))) {
            JsonObject r = workerType(req.str("projectId"), id);
            if (r == null) {
                r = Store.add("settlementWorkerType", new JsonObject());
                r.addProperty("projectId", req.str("projectId"));
                r.addProperty("workerId", id);
            }
            r.addProperty("valuationType", req.str("valuationType"));
            if (!req.str("wageDaily").isEmpty()) {
                r.addProperty("wageDaily", req.str("wageDaily"));
            }
        }
        return new JsonObject();
    }

    /** insertWorkerSettlementList: one settlement line per worker sent. */
    public static JsonObject insertSettlement(Request req) {
        for (JsonElement e : array(req, "workerList")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("salaryId", Store.newId());
            r.addProperty("projectId", req.str("projectId"));
            r.addProperty("subcontractorId", req.str("subcontractorId"));
            r.addProperty("settlementMonth", req.str("settlementMonth").replace("-", ""));
            r.addProperty("valuationType", req.str("valuationType"));
            r.addProperty("confirmStatus", "0");
            Store.add("settlementSalary", r);
        }
        return new JsonObject();
    }

    static List<JsonObject> salaries(String projectId, String subcontractorId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.list("settlementSalary")) {
            if (str(r, "projectId").equals(projectId) && str(r, "subcontractorId").equals(subcontractorId)
                    && str(r, "settlementMonth").equals(month.replace("-", ""))) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject settlement(String projectId, String subcontractorId, String month) {
        for (JsonObject s : Store.list("settlement")) {
            if (str(s, "projectId").equals(projectId) && str(s, "subcontractorId").equals(subcontractorId)
                    && str(s, "settlementMonth").equals(month.replace("-", ""))) {
                return s;
            }
        }
        return null;
    }

    /** A team's month: totals and one row per worker (its first line's id stands for the worker's settlement). */
    static JsonObject group(String projectId, String subcontractorId, String month) {
        Map<String, JsonObject> byWorker = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject r : salaries(projectId, subcontractorId, month)) {
            JsonObject w = byWorker.computeIfAbsent(str(r, "workerId"), k -> {
                JsonObject n = new JsonObject();
                n.add("workerId", r.get("workerId"));
                n.add("workerName", r.get("workerName"));
                n.add("idNumber", r.get("idNumber"));
                n.add("jobType", r.get("jobType"));
                n.add("settlementDetailId", r.get("salaryId"));
                n.add("confirmStatus", r.get("confirmStatus"));
                n.addProperty("writerFlag", "1");
                return n;
            });
            w.addProperty("needSalary", Attend.amount(num(w, "needSalary") + num(r, "needPay")));
            w.addProperty("adjustSalary", Attend.amount(num(w, "adjustSalary") + num(r, "adjustPay")));
            w.addProperty("confirmMoney", Attend.amount(num(w, "needSalary") + num(w, "adjustSalary")));
            total += num(r, "needPay") + num(r, "adjustPay");
        }
        JsonObject g = new JsonObject();
        JsonArray workers = new JsonArray();
        int confirmed = 0;
        for (JsonObject w : byWorker.values()) {
            workers.add(w);
            confirmed += "1".equals(str(w, "confirmStatus")) ? 1 : 0;
        }
        JsonObject s = settlement(projectId, subcontractorId, month);
        if (s != null) {
            for (Map.Entry<String, JsonElement> e : s.entrySet()) {
                g.add(e.getKey(), e.getValue());
            }
            g.add("processStatus", s.get("auditingStatus"));
        } else {
            g.addProperty("auditingStatus", "-1");
        }
        g.addProperty("projectId", projectId);
        g.addProperty("subcontractorId", subcontractorId);
        g.addProperty("settlementMonth", month.replace("-", ""));
        g.addProperty("monthMoney", Attend.amount(total));
        g.addProperty("totalMoney", Attend.amount(total));
        g.addProperty("workerNumber", workers.size());
        g.addProperty("confirmNumber", confirmed);
        g.add("workerList", workers);
        return g;
    }

    /** querySubcontractorSettlementGroupWorkerList: the team's month. */
    public static JsonObject groupSettlement(Request req) {
        return entry("result", group(req.str("projectId"), req.str("subcontractorId"), req.str("month")));
    }

    /** queryWorkerSettlementList: one worker's lines of the month and their totals. */
    public static JsonObject workerSettlements(Request req) {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        double need = 0;
        double adjust = 0;
        String status = "1";
        for (JsonObject r : salaries(req.str("projectId"), req.str("subcontractorId"), req.str("month"))) {
            if (!str(r, "workerId").equals(req.str("workerId"))) {
                continue;
            }
            JsonObject d = r.deepCopy();
            d.addProperty("confirmMoney", Attend.amount(num(r, "needPay") + num(r, "adjustPay")));
            list.add(d);
            need += num(r, "needPay");
            adjust += num(r, "adjustPay");
            result.add("workerName", r.get("workerName"));
            result.add("jobType", r.get("jobType"));
            status = "1".equals(str(r, "confirmStatus")) ? status : "0";
        }
        result.addProperty("totalNeedPay", Attend.amount(need));
        result.addProperty("totalAdjustPay", Attend.amount(adjust));
        result.addProperty("totalMoney", Attend.amount(need + adjust));
        result.addProperty("confirmStatus", list.size() == 0 ? "0" : status);
        result.add("detailList", list);
        return entry("result", result);
    }

    /** signatureWorkerAuditingConfirm: the worker has signed: all their lines of that month count as confirmed. */
    public static JsonObject signSettlement(Request req) {
        JsonObject line = Store.first("settlementSalary", "salaryId", req.str("settlementDetailId"));
        if (line == null) {
            throw new StubServer.Refused(0, "结算记录不存在");
        }
        for (JsonObject r : salaries(str(line, "projectId"), str(line, "subcontractorId"), str(line, "settlementMonth"))) {
            if (str(r, "workerId").equals(str(line, "workerId"))) {
                r.addProperty("confirmStatus", "1");
                r.addProperty("confirmSignaturePhoto", req.str("confirmSignaturePhoto"));
                r.addProperty("confirmWorkerPhoto", req.str("confirmWorkerPhoto"));
            }
        }
        return new JsonObject();
    }

    /**
     * insertSettlementAuditing makes the team's settlement table of the month (status 0, to submit);
     * insertProcessCapitalBudgeting sends it for audit (status 1).
     */
    public static JsonObject submitSettlement(Request req) {
        String month = req.str("month").replace("-", "");
        JsonObject s = !req.str("settlementId").isEmpty() ? Store.first("settlement", "settlementId", req.str("settlementId"))
                : settlement(req.str("projectId"), req.str("subcontractorId"), month);
        if (s == null) {
            s = Store.add("settlement", new JsonObject());
            s.addProperty("settlementId", Store.newId());
            s.addProperty("processId", Store.newId());
            s.addProperty("projectId", req.str("projectId"));
            s.addProperty("subcontractorId", req.str("subcontractorId"));
            s.addProperty("settlementMonth", month);
            JsonObject project = Store.first("project", "projectId", req.str("projectId"));
            s.addProperty("projectName", project != null ? str(project, "projectName") : "");
            s.addProperty("contractName", req.str("contractName"));
        }
        s.addProperty("auditingStatus", req.path.contains("insertProcessCapitalBudgeting") ? "1" : "0");
        return entry("result", s.get("settlementId"));
    }

    /** auditingSettlementCapitalBudgeting: 1 approves (status 2), 2 refuses (status 5, to submit again). */
    public static JsonObject audit(Request req) {
        JsonObject s = Store.first("settlement", "settlementId", req.str("settlementId"));
        if (s == null) {
            throw new StubServer.Refused(0, "结算记录不存在");
        }
        s.addProperty("auditingStatus", "1".equals(req.str("auditingStatus")) ? "2" : "5");
        return new JsonObject();
    }

    /**
     * queryAuditingWaitList: the settlements on the account's projects waiting for audit (a sub-account's, on those it holds
     * 工资结算 (20073) on), each with its team's month's total.
     */
    public static JsonObject auditWaitList(Request req) {
        JsonObject account = req.account();
        JsonArray a = new JsonArray();
        for (JsonObject s : Store.list("settlement")) {
            if ("1".equals(str(s, "auditingStatus")) && Home.made(account, str(s, "projectId"))
                    && (!Home.subAccount(account) || Home.rights(account, str(s, "projectId")).contains("20073"))) {
                JsonObject o = s.deepCopy();
                o.addProperty("totalSalary", Attend.amount(num(group(str(s, "projectId"), str(s, "subcontractorId"), str(s, "settlementMonth")), "totalMoney")));
                a.add(o);
            }
        }
        return entry("result", a);
    }

    /** queryAuditingSettlement: one settlement with its team's month. */
    public static JsonObject auditSettlement(Request req) {
        JsonObject s = Store.first("settlement", "settlementId", req.str("settlementId"));
        if (s == null) {
            throw new StubServer.Refused(0, "结算记录不存在");
        }
        return entry("result", group(str(s, "projectId"), str(s, "subcontractorId"), str(s, "settlementMonth")));
    }

    // ---- wage sheets ----

    /** The subcontractor's wage sheets: waiting ones, or (alreadySignatureWagesList) signed ones. */
    public static JsonObject wageSheets(Request req) {
        boolean signed = req.path.contains("alreadySignature");
        JsonArray a = new JsonArray();
        for (JsonObject w : Store.query("wageSheet", req)) {
            if (signed == "1".equals(str(w, "signed"))) {
                a.add(w);
            }
        }
        return entry("result", a);
    }

    /** subcontractorVerify, verifyWorkerWithProject: no face recognition here; a request with no photo is refused. */
    public static JsonObject verifyFace(Request req) {
        String photo = req.str("verifyPhoto") + req.str("verifyPhotoByte");
        if (photo.isEmpty() || photo.equals("[]")) {
            throw new StubServer.Refused(0, "未检测到人脸");
        }
        return new JsonObject();
    }

    /** signatureWages: the subcontractor signs the sheet; its signature and face photo are kept with it. */
    public static JsonObject signWages(Request req) {
        JsonObject w = Store.first("wageSheet", "wagesId", req.str("wagesId"));
        if (w == null) {
            throw new StubServer.Refused(0, "工资表不存在");
        }
        w.addProperty("signed", "1");
        w.addProperty("payStatusStr", "已签字");
        w.addProperty("indexTime", req.str("indexTime"));
        String[][] photos = {{"signature", "1"}, {"facePhoto", "2"}};
        for (String[] p : photos) {
            JsonObject photo = new JsonObject();
            photo.addProperty("wagesId", req.str("wagesId"));
            photo.addProperty("photoPath", req.str(p[0]));
            photo.addProperty("photoType", p[1]);
            Store.add("wagePhoto", photo);
        }
        return new JsonObject();
    }

    /**
     * queryProjectBySubcontractorIdV2: the signed-in account's projects (its 项目 tab's), each with its start date ("" where none is stored), as the bill screens read it;
     * a sub-account's 新建记工单 (type 1) and 新建工资单 (type 2) those it is given that function (20051, 20050) on.
     */
    public static JsonObject projects(Request req) {
        JsonArray a = new JsonArray();
        String code = !req.path.endsWith("IdV2") ? "" : req.str("type").equals("1") ? "20051" : "20050";
        for (JsonElement p : Home.projects(req, "").getAsJsonArray("result")) {
            JsonObject r = p.getAsJsonObject().deepCopy();
            r.addProperty("startTimeStr", str(r, "startTimeStr"));
            if (code.isEmpty() || !Home.subAccount(req.account()) || Home.rights(req.account(), str(r, "projectId")).contains(code)) {
                a.add(r);
            }
        }
        return entry("result", a);
    }

    // ---- cost board ----

    /**
     * The project's cost lines, each of a unit and a worker: what its work bills owe (needPay) and what its pay sheets
     * paid out (alreadyPay, its own lines paid out). A bill line of no unit is the project contractor's.
     */
    static List<JsonObject> costLines(String projectId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject head = costHead(projectId);
        for (JsonObject d : Store.list("workloadDetail")) {
            if (str(d, "projectId").equals(projectId)) {
                String unit = str(d, "subcontractorId").isEmpty() ? str(head, "subcontractorId") : str(d, "subcontractorId");
                out.add(costLine(unit, "", str(d, "workerId"), str(d, "workername"), num(d, "payconfirm"), 0));
            }
        }
        for (JsonObject s : Store.list("paySheet")) {
            for (JsonElement e : str(s, "projectId").equals(projectId) ? s.getAsJsonArray("workerPayList") : new JsonArray()) {
                JsonObject w = e.getAsJsonObject();
                out.add(costLine(str(s, "subcontractorId"), str(s, "contractName"), str(w, "workerId"), str(w, "workerName"), 0,
                        paidOut(w) ? num(w, "thisPay") : 0));
            }
        }
        return out;
    }

    /** The project's board row: the seeded one, else the project itself. */
    static JsonObject costHead(String projectId) {
        JsonObject head = Store.first("costProject", "projectId", projectId);
        return head != null ? head : Store.first("project", "projectId", projectId);
    }

    static JsonObject costLine(String unit, String unitName, String workerId, String workerName, double need, double paid) {
        JsonObject l = new JsonObject();
        l.addProperty("subcontractorId", unit);
        l.addProperty("contractName", unitName);
        l.addProperty("workerId", workerId);
        l.addProperty("workerName", workerName);
        l.addProperty("needPay", need);
        l.addProperty("alreadyPay", paid);
        return l;
    }

    /** The row with the sums of the lines: needPay, alreadyPay, toBePay and the share paid (a fraction, "-" when nothing is owed). */
    static JsonObject cost(JsonObject row, List<JsonObject> lines) {
        double need = 0, paid = 0;
        for (JsonObject l : lines) {
            need += num(l, "needPay");
            paid += num(l, "alreadyPay");
        }
        row.addProperty("needPay", need);
        row.addProperty("alreadyPay", paid);
        row.addProperty("toBePay", need - paid);
        row.addProperty("proportion", need == 0 ? "-" : String.valueOf(paid / need));
        return row;
    }

    /** The lines that match a field's value. */
    static List<JsonObject> having(List<JsonObject> lines, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lines) {
            if (str(l, field).equals(value)) {
                out.add(l);
            }
        }
        return out;
    }

    /**
     * queryCostKanBanProjectV2: the unit subId's own costs on the project (its direct workers), then each unit under it with
     * costs (under a part taken on, those below that part), by its account's name; subId answers the level above (for going back).
     * A unit that took on part of the project, asking for the project's contractor, has its own (a supervisor, as the unit that approved him).
     */
    public static JsonObject costTeams(Request req) {
        JsonObject head = costHead(req.str("projectId"));
        String top = str(head, "subcontractorId");
        String unit = req.str("subId").isEmpty() ? top : req.str("subId");
        JsonObject as = Home.reader(req.account(), req.str("projectId"));
        if (unit.equals(top) && !Home.made(as, req.str("projectId")) && Home.tookOn(as, req.str("projectId"))) {
            unit = Home.owner(as);
        }
        List<JsonObject> lines = costLines(req.str("projectId"));
        Map<String, String> units = new LinkedHashMap<>();
        JsonObject account = Store.first("account", "userId", unit);
        units.put(unit, account == null ? "" : str(account, "name"));
        for (JsonObject l : unit.equals(top) ? lines : below(lines, unit, req.str("projectId"))) {
            JsonObject named = Store.first("account", "userId", str(l, "subcontractorId"));
            units.merge(str(l, "subcontractorId"), named != null ? str(named, "name") : str(l, "contractName"), (a, b) -> a.isEmpty() ? b : a);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> u : units.entrySet()) {
            JsonObject row = cost(new JsonObject(), having(lines, "subcontractorId", u.getKey()));
            row.addProperty("projectId", req.str("projectId"));
            row.add("projectName", head == null ? null : head.get("projectName"));
            row.addProperty("subcontractorId", u.getKey());
            row.addProperty("contractName", u.getValue());
            row.addProperty("currStatus", u.getKey().equals(unit) ? "1" : "0");
            row.addProperty("hasChild", "0");
            a.add(row);
        }
        JsonObject entry = entry("result", a);
        entry.addProperty("subId", unit.equals(top) ? "" : top);
        return entry;
    }

    /** queryCostKanBanSubcontracterV1: the costs of each worker of the unit subId on the project. */
    public static JsonObject costWorkers(Request req) {
        List<JsonObject> lines = having(costLines(req.str("projectId")), "subcontractorId", req.str("subId"));
        Map<String, String> workers = new LinkedHashMap<>();
        lines.forEach(l -> workers.putIfAbsent(str(l, "workerId"), str(l, "workerName")));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> w : workers.entrySet()) {
            JsonObject row = cost(new JsonObject(), having(lines, "workerId", w.getKey()));
            row.addProperty("workerName", w.getValue());
            a.add(row);
        }
        return entry("result", a);
    }
}
