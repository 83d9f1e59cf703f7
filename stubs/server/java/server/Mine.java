package server;

import static server.StubServer.entry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The stand-in's Mine (我的) paths that compute: own details, switches, card, company binding, suppliers, phone move, sub-accounts, project features. */
public class Mine {

    static String str(JsonObject o, String key) {
        return Accounts.str(o, key);
    }

    static JsonObject company(JsonObject account) {
        JsonObject c = Store.first("company", "companyId", str(account, "companyId"));
        return c != null ? c : new JsonObject();
    }

    /** subcontractor/company/queryCompanyInfo/v2: the signed-in company's details. */
    public static JsonObject companyInfo(Request req) {
        JsonObject a = req.account();
        JsonObject info = new JsonObject();
        info.addProperty("companyName", str(company(a), "companyName").isEmpty() ? str(a, "name") : str(company(a), "companyName"));
        info.addProperty("contractPhone", str(a, "username"));
        info.addProperty("contractEmail", str(a, "email"));
        info.addProperty("companyState", str(a, "companyState"));
        return entry("companyInfo", info);
    }

    /** subcontractor/all/queryLoginInfo/v1, groups/account/queryLoginAccountInfo/v1: the account and its company (its contact), or, with none, its own name. */
    public static JsonObject loginInfo(Request req) {
        JsonObject a = req.account();
        JsonObject c = company(a);
        JsonObject info = new JsonObject();
        info.addProperty("account", str(a, "username"));
        info.addProperty("accountPhone", str(a, "username"));
        info.addProperty("companyName", str(c, "companyName").isEmpty() ? str(a, "name") : str(c, "companyName"));
        info.addProperty("organizationCode", str(c, "organizationCode"));
        info.addProperty("contractName", str(c, "contractName").isEmpty() ? str(a, "name") : str(c, "contractName"));
        info.addProperty("contractEmail", str(a, "email"));
        info.addProperty("emailStaus", str(a, "companyState"));
        for (String f : new String[] {"registeredCapital", "corporateRepresentative"}) { // the company's, where it gave them
            if (!str(c, f).isEmpty()) {
                info.addProperty(f, str(c, f));
            }
        }
        return entry("result", info);
    }

    /** subAccount/myInfo/queryAccountInfo: a sub-account's own details. */
    public static JsonObject accountInfo(Request req) {
        JsonObject a = req.account();
        JsonObject info = new JsonObject();
        info.addProperty("name", str(a, "name"));
        info.addProperty("phone", str(a, "username"));
        info.addProperty("email", str(a, "email"));
        info.addProperty("emailStatus", str(a, "companyState"));
        return entry("subcontractorInfo", info);
    }

    /** subcontractor/myinfo/updateContractNameV1 */
    public static JsonObject updateName(Request req) {
        JsonObject a = req.account();
        a.addProperty("name", req.str("contractName"));
        return new JsonObject();
    }

    /** subcontractor/all/updateEmail/v2: the new address waits for its verification mail (kept in mail). */
    public static JsonObject updateEmail(Request req) {
        JsonObject a = req.account();
        JsonObject mail = new JsonObject();
        mail.addProperty("to", req.str("mail"));
        mail.addProperty("userId", str(a, "userId"));
        mail.addProperty("subject", "邮箱验证");
        a.addProperty("email", req.str("mail"));
        a.addProperty("companyState", "01");
        Store.add("mail", mail);
        return new JsonObject();
    }

    /** subcontractor/myinfo/updatepassV1 (Base64 passwords), groups/account/updatePassword/v1 (plain). */
    public static JsonObject updatePassword(Request req) {
        boolean plain = req.path.startsWith("groups/");
        JsonObject a = req.account();
        String old = plain ? req.str("oldPassword") : Accounts.password(req.str("oldPassword"));
        String pwd = plain ? req.str("newPassword") : Accounts.password(req.str("newPassword"));
        String again = plain ? req.str("queryNewPassword") : Accounts.password(req.str("confirmPassword"));
        if (!old.equals(str(a, "password"))) {
            throw new StubServer.Refused(0, "原密码不正确");
        }
        if (!pwd.equals(again)) {
            throw new StubServer.Refused(0, "两次密码不相同");
        }
        a.addProperty("password", pwd);
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "密码修改成功");
        return entry;
    }

    /** module/all/modifyChangePwd/v1: the account no longer gets the "please change" prompt. */
    public static JsonObject changedPwd(Request req) {
        JsonObject a = req.account();
        a.addProperty("showChangePwd", req.str("operate").equals("1") ? "0" : "1");
        return new JsonObject();
    }

    /** common/phone/verifyPhoneVerCode/v2 with salt 3 (code checked): the account moves to the new phone, and password. */
    static void movePhone(Request req) {
        JsonObject a = req.account();
        if (Accounts.byPhone(req.str("phone"), str(a, "roleId")) != null && !str(a, "username").equals(req.str("phone"))) {
            throw new StubServer.Refused(873, "手机号已被注册");
        }
        a.addProperty("username", req.str("phone"));
        if (!req.str("password").isEmpty()) {
            a.addProperty("password", Accounts.password(req.str("password")));
        }
    }

    /** The account's function switches (type, status), kept on the account. */
    static JsonArray funcs(JsonObject a) {
        if (!a.has("openFunc")) {
            a.add("openFunc", new JsonArray());
        }
        return a.getAsJsonArray("openFunc");
    }

    /** module/subcontractor/querySubcontractorOpenFucn/v1: the signed-in account's switches (of type, if asked). */
    public static JsonObject openFuncs(Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement f : funcs(req.account())) {
            if (req.str("type").isEmpty() || str(f.getAsJsonObject(), "type").equals(req.str("type"))) {
                out.add(f);
            }
        }
        return entry("result", out);
    }

    /** module/subcontractor/modifySubcontractorFunc/v1: operate "1" turns the switch of type off (status 1), "0" on. */
    public static JsonObject modifyFunc(Request req) {
        JsonArray funcs = funcs(req.account());
        JsonObject f = null;
        for (JsonElement e : funcs) {
            if (str(e.getAsJsonObject(), "type").equals(req.str("type"))) {
                f = e.getAsJsonObject();
            }
        }
        if (f == null) {
            f = new JsonObject();
            f.addProperty("type", req.str("type"));
            funcs.add(f);
        }
        f.addProperty("status", req.str("operate"));
        return new JsonObject();
    }

    /** subcontractor/all/queryCardinfo/v2, groups/account/queryCardInfo/v1: the account's card, null until saved. */
    public static JsonObject cardInfo(Request req) {
        JsonObject card = Store.first("card", "userId", str(req.account(), "userId"));
        if (card == null) {
            return entry("subCardinfo", null);
        }
        JsonObject out = new JsonObject();
        cardFields(card, out);
        out.addProperty("companyAddress", str(card, "companyAddress"));
        return entry("subCardinfo", out);
    }

    /** A stored card's fields under the names the card screens read ("" for no card). */
    static void cardFields(JsonObject card, JsonObject out) {
        for (String[] f : new String[][]{{"subord", "subordinate"}, {"receivescope", "receiveScope"}, {"provincename", "provinceName"},
                {"cityname", "cityName"}, {"cardinfo", "cardInfo"}}) {
            out.addProperty(f[0], card == null ? "" : str(card, f[1]));
        }
    }

    /** subcontractor/cardInfo/updateCardInfo/v2 */
    public static JsonObject updateCard(Request req) {
        String id = str(req.account(), "userId");
        JsonObject card = Store.fields(req);
        card.addProperty("userId", id);
        Store.list("card").removeIf(c -> str(c, "userId").equals(id));
        Store.add("card", card);
        return new JsonObject();
    }

    /**
     * subcontractor/subCardProInfo/findSubCardInfoBySubId: a manager's card as others see it: his account, the card he
     * keeps in 我的, his company and his verified ID number (sex, age); a team leader with no account has his team-library card,
     * with the sex and age of the ID number in his team-library record.
     */
    public static JsonObject managerCard(Request req) {
        JsonObject a = Store.first("account", "userId", req.str("subcontractorId"));
        if (a == null) {
            JsonObject entry = Store.operate("fields", "subCard", null, req);
            JsonObject leader = Store.first("teamLeader", "subcontractorId", req.str("subcontractorId"));
            if (entry.has("subCardinfo") && leader != null && leader.has("detailInfo")) {
                JsonObject out = entry.getAsJsonObject("subCardinfo").deepCopy();
                sexAndAge(str(leader.getAsJsonObject("detailInfo"), "idNumber"), out);
                entry.add("subCardinfo", out);
            }
            return entry;
        }
        JsonObject card = Store.first("card", "userId", str(a, "userId"));
        JsonObject m = mount(a);
        JsonObject c = m != null ? Store.first("company", "companyId", str(m, "companyId")) : company(a);
        JsonObject out = new JsonObject();
        out.addProperty("contractName", str(a, "name"));
        out.addProperty("contractPhone", str(a, "username"));
        if (c != null && c.has("companyId")) {
            out.addProperty("companyId", str(c, "companyId"));
            out.addProperty("companyName", str(c, "companyName"));
        }
        sexAndAge(str(a, "idNumber"), out);
        out.addProperty("vailStatus", str(a, "vailStatus"));
        cardFields(card, out);
        return entry("subCardinfo", out);
    }

    /** The sex ("1" male, "2" female) and age of the person of this 18-digit ID number. */
    static void sexAndAge(String id, JsonObject out) {
        out.addProperty("sex", id.length() != 18 ? "" : (id.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        out.addProperty("age", Workers.age(id));
    }

    /**
     * subproject/project/listProjectSignCoutBySubId, listProjectSignCoutByComId: the manager's own projects and the
     * sub-projects he undertakes (the company's projects), each with its signed person-days and their daily mean.
     */
    public static JsonObject signedProjects(Request req) {
        boolean manager = req.path.endsWith("BySubId");
        String id = req.str(manager ? "subcontractorId" : "companyId");
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            if (str(p, manager ? "subcontractorId" : "companyId").equals(id)) {
                out.add(signed(p, p, null));
            }
        }
        for (JsonObject s : manager ? Store.list("subcontract") : new ArrayList<JsonObject>()) {
            if (str(s, "childSubcontractorId").equals(id)) {
                JsonObject r = signed(s, Store.first("project", "projectId", str(s, "projectId")), id);
                r.addProperty("subcontractorId", id);
                out.add(r);
            }
        }
        return entry("listSubprocont", out);
    }

    /**
     * A project row (of a project, or of a sub-project of the project: only the signs of its contractor's workers), with the
     * stars that the company gave the part in 待评价供应商 (commenta).
     */
    static JsonObject signed(JsonObject row, JsonObject project, String contractor) {
        Set<String> personDays = new HashSet<>();
        Set<String> days = new HashSet<>();
        for (JsonObject sign : Store.list("attendSign")) {
            JsonObject w = Store.first("worker", "workerId", str(sign, "workerId"));
            if (str(sign, "projectId").equals(str(row, "projectId")) && (contractor == null || w != null && contractor.equals(Workers.subcontractorOfWorker(w)))) {
                String day = str(sign, "signDate").isEmpty() ? Attend.today() : str(sign, "signDate");
                personDays.add(str(sign, "workerId") + " " + day);
                days.add(day);
            }
        }
        JsonObject r = new JsonObject();
        for (String f : new String[]{"projectId", "projectName", "subcontractorId", "contractName", "startTimeStr"}) {
            r.addProperty(f, str(row, f).isEmpty() && project != null ? str(project, f) : str(row, f));
        }
        r.addProperty("subProjectState", Home.partState(row));
        if (!str(row, "endTimeStr").isEmpty()) {
            r.addProperty("endTimeStr", str(row, "endTimeStr"));
        }
        r.addProperty("signcountallday", String.valueOf(personDays.size()));
        r.addProperty("signcountperday", String.valueOf(days.isEmpty() ? 0 : personDays.size() / days.size()));
        r.addProperty("commenta", stars(str(row, "subProjectId")));
        return r;
    }

    /** The stars that the company gave the part in 待评价供应商 (commentA, else its record's commenta), "0" where none is stored. */
    static String stars(String subProjectId) {
        JsonObject c = Store.first("supplierComment", "subProjectId", subProjectId);
        return c == null ? "0" : str(c, "commentA").isEmpty() ? str(c, "commenta") : str(c, "commentA");
    }

    /** company/cardinfo/findCardinfoByCompanyId: a company's card: its record, the card its account keeps in 我的, its bound managers. */
    public static JsonObject companyCard(Request req) {
        JsonObject c = Store.first("company", "companyId", req.str("companyId"));
        if (c == null) {
            throw new StubServer.Refused(0, "公司不存在");
        }
        JsonObject card = null;
        for (JsonObject a : Store.list("account")) {
            if (str(a, "roleId").equals("2") && str(a, "companyId").equals(str(c, "companyId"))) {
                card = Store.first("card", "userId", str(a, "userId"));
            }
        }
        int managers = 0;
        for (JsonObject m : Store.list("mount")) {
            managers += str(m, "companyId").equals(str(c, "companyId")) && bound(m) ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("companyName", str(c, "companyName"));
        out.addProperty("contractPhone", str(c, "contractPhone"));
        out.addProperty("subcout", String.valueOf(managers));
        cardFields(card, out);
        return entry("subCardinfo", out);
    }

    /** Whether the binding stands: approved (mountStat 1), its release asked and not yet approved (2) too. */
    static boolean bound(JsonObject m) {
        return str(m, "mountStat").equals("1") || str(m, "mountStat").equals("2");
    }

    static JsonObject mount(JsonObject account) {
        return Store.first("mount", "subcontractorId", str(account, "userId"));
    }

    /** subcontractor/mount/myCompanyV1: the company the account is bound to, and the binding's state. */
    public static JsonObject myCompany(Request req) {
        JsonObject m = mount(req.account());
        JsonObject entry = new JsonObject();
        if (m != null) {
            entry.addProperty("companyId", str(m, "companyId"));
            entry.addProperty("companyName", str(m, "companyName"));
            entry.addProperty("mountStat", str(m, "mountStat"));
            entry.addProperty("hasBind", "1");
        }
        return entry;
    }

    /** subcontractor/mount/queryCompany: companies by name. */
    public static JsonObject companies(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.list("company")) {
            if (str(c, "companyName").contains(req.str("companyName"))) {
                out.add(c);
            }
        }
        return entry("list", out);
    }

    /** subcontractor/mount/bindCompanyV2: a binding that waits for the company's approval. */
    public static JsonObject bindCompany(Request req) {
        JsonObject a = req.account();
        JsonObject c = Store.first("company", "companyId", req.str("companyId"));
        if (c == null) {
            throw new StubServer.Refused(0, "公司不存在");
        }
        if (mount(a) != null) {
            throw new StubServer.Refused(0, "已绑定公司");
        }
        JsonObject m = new JsonObject();
        m.addProperty("subcontractorId", str(a, "userId"));
        m.addProperty("contractName", str(a, "name"));
        m.addProperty("companyId", str(c, "companyId"));
        m.addProperty("companyName", str(c, "companyName"));
        m.addProperty("mountStat", "0");
        Store.add("mount", m);
        return new JsonObject();
    }

    /**
     * subcontractor/mount/unbindCompanyV1 (a waiting binding is withdrawn), unbindCompany/v2 (a binding asks the company
     * to release it, state 2, a request to each group account over the company), cancelUnbindCompany/v1 (that request
     * is withdrawn, state 1 again).
     */
    public static JsonObject unbindCompany(Request req) {
        JsonObject a = req.account();
        JsonObject m = mount(a);
        if (m == null) {
            throw new StubServer.Refused(0, "未绑定公司");
        }
        if (req.path.endsWith("unbindCompanyV1")) {
            Store.list("mount").remove(m);
        } else {
            m.addProperty("mountStat", req.path.contains("cancel") ? "1" : "2");
            Store.list("unbindApproval").removeIf(r -> str(r, "subcontractorId").equals(str(a, "userId")));
            JsonObject c = Store.first("company", "companyId", str(m, "companyId"));
            for (JsonObject group : Store.list("account")) {
                if (!req.path.contains("cancel") && c != null && str(group, "roleId").equals("8") && !str(c, "authorityId").isEmpty()
                        && Home.under(str(c, "authorityId"), str(group, "currId"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("approvalId", Store.newId());
                    r.addProperty("currId", str(group, "userId"));
                    r.addProperty("subcontractorId", str(a, "userId"));
                    r.addProperty("subcontractorName", str(a, "name"));
                    r.addProperty("contractPhone", str(a, "username"));
                    Store.add("unbindApproval", r);
                }
            }
        }
        return new JsonObject();
    }

    /** The companies an account answers for: its own, or for a group account those under its authority (currId). */
    static List<String> companiesOf(JsonObject account) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : Store.list("company")) {
            if (str(c, "companyId").equals(str(account, "companyId")) || str(account, "roleId").equals("8")
                    && !str(c, "authorityId").isEmpty() && Home.under(str(c, "authorityId"), str(account, "currId"))) {
                out.add(str(c, "companyId"));
            }
        }
        return out;
    }

    static List<JsonObject> mountsOf(Request req, String ids) {
        List<JsonObject> out = new ArrayList<>();
        List<String> companies = companiesOf(req.account());
        for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
            JsonObject m = Store.first("mount", "subcontractorId", id.getAsString());
            if (m != null && companies.contains(str(m, "companyId"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** company/company/queryMountSubcontractor/v2: the managers bound to the signed-in company (or the group's), in mountStat (1: whose binding stands, bound), by their names now. */
    public static JsonObject mountedManagers(Request req) {
        List<String> companies = companiesOf(req.account());
        JsonArray out = new JsonArray();
        for (JsonObject m : Store.list("mount")) {
            if (companies.contains(str(m, "companyId")) && (str(m, "mountStat").equals(req.str("mountStat")) || req.str("mountStat").equals("1") && bound(m))) {
                JsonObject manager = Store.first("account", "userId", str(m, "subcontractorId"));
                JsonObject row = m.deepCopy();
                row.addProperty("contractName", manager != null ? str(manager, "name") : str(m, "contractName"));
                out.add(row);
            }
        }
        return entry("list", out);
    }

    /** subcontractor/mount/auditSubcontractorV1: auditState 1 approves the bindings (the manager is the company's), 0 refuses (removes) them. */
    public static JsonObject auditManagers(Request req) {
        List<JsonObject> mounts = mountsOf(req, req.str("subcontractorIds"));
        for (JsonObject m : mounts) {
            JsonObject manager = Store.first("account", "userId", str(m, "subcontractorId"));
            if (req.str("auditState").equals("1")) {
                m.addProperty("mountStat", "1");
                if (manager != null) {
                    manager.addProperty("companyId", str(m, "companyId"));
                }
            } else {
                Store.list("mount").remove(m);
            }
        }
        return done(mounts.size());
    }

    static JsonObject done(int count) {
        JsonObject entry = new JsonObject();
        entry.addProperty("sucessNum", count);
        return entry;
    }

    /** subcontractor/mount/unbindSubcontractorV1: the company releases the managers (no longer its own; their release requests are settled). */
    public static JsonObject unbindManagers(Request req) {
        List<JsonObject> mounts = mountsOf(req, req.str("subcontractorIds"));
        Store.list("mount").removeAll(mounts);
        for (JsonObject m : mounts) {
            Store.list("unbindApproval").removeIf(r -> str(r, "subcontractorId").equals(str(m, "subcontractorId")));
            JsonObject manager = Store.first("account", "userId", str(m, "subcontractorId"));
            if (manager != null) {
                manager.remove("companyId");
            }
        }
        return done(mounts.size());
    }

    /**
     * company/company/queryComSubcontractorPro/v2: the managers of the company's projects, each with those projects, and
     * the units that took on a sub-project of them (supervision left out), each with those sub-projects (an ended one with
     * the stars that the company gave it in 待评价供应商).
     */
    public static JsonObject suppliers(Request req) {
        String companyId = str(req.account(), "companyId");
        JsonArray out = new JsonArray();
        for (JsonObject a : Store.list("account")) {
            JsonArray projects = new JsonArray();
            for (JsonObject p : Store.list("project")) {
                if (str(p, "companyId").equals(companyId) && str(p, "subcontractorId").equals(str(a, "userId"))) {
                    projects.add(p);
                }
            }
            if (projects.size() > 0) {
                JsonObject s = new JsonObject();
                s.addProperty("subcontractorId", str(a, "userId"));
                s.addProperty("contractName", str(a, "name"));
                s.addProperty("companyName", str(company(a), "companyName"));
                JsonObject card = Store.first("card", "userId", str(a, "userId"));
                s.addProperty("receivescope", card != null ? str(card, "receiveScope") : "");
                s.add("subProjectSimple", projects);
                out.add(s);
            }
        }
        List<JsonObject> taken = new ArrayList<>(Store.list("subcontract"));
        taken.removeIf(t -> !"1".equals(str(t, "approvalState")) || "2".equals(str(t, "undertakeMonitor")));
        for (JsonObject c : Store.list("supplierComment")) {
            if (Store.first("subcontract", "subProjectId", str(c, "subProjectId")) == null) {
                JsonObject t = c.deepCopy();
                t.add("childSubcontractorId", c.get("sonId"));
                t.add("contractName", c.get("sonName"));
                t.addProperty("subProjectState", "03");
                taken.add(t);
            }
        }
        for (JsonObject t : taken) {
            JsonObject p = Store.first("project", "projectId", str(t, "projectId"));
            if (p == null || !str(p, "companyId").equals(companyId)) {
                continue;
            }
            JsonObject s = null;
            for (JsonElement e : out) {
                s = str(e.getAsJsonObject(), "subcontractorId").equals(str(t, "childSubcontractorId")) ? e.getAsJsonObject() : s;
            }
            if (s == null) {
                JsonObject a = Store.first("account", "userId", str(t, "childSubcontractorId"));
                JsonObject card = Store.first("card", "userId", str(t, "childSubcontractorId"));
                s = new JsonObject();
                s.addProperty("subcontractorId", str(t, "childSubcontractorId"));
                s.addProperty("contractName", a != null ? str(a, "name") : str(t, "contractName"));
                s.addProperty("companyName", a != null ? str(company(a), "companyName") : "");
                s.addProperty("receivescope", card != null ? str(card, "receiveScope") : "");
                s.add("subProjectSimple", new JsonArray());
                out.add(s);
            }
            JsonObject row = new JsonObject();
            row.addProperty("subProjectId", str(t, "subProjectId"));
            row.addProperty("projectName", str(p, "projectName"));
            row.addProperty("subProjectState", Home.partState(t));
            row.addProperty("commenta", stars(str(t, "subProjectId")));
            s.getAsJsonArray("subProjectSimple").add(row);
        }
        return entry("subList", out);
    }

    /** Whether the 18-digit ID number's last character is the check digit of the first 17. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * subcontractor/subcontractor/vaildSubcontractor/v3: the scanned card verifies the account (02) when its number is
     * a valid one, its validity (expiryDay "start-end") has not ended and a verification photo came with it; else 03.
     * A verified account keeps the card's head photo (idImage, the address it was uploaded to).
     * A number another account was verified with is refused (15002, with that account).
     */
    public static JsonObject verifyIdentity(Request req) {
        JsonObject a = req.account();
        String id = req.str("idNumber");
        for (JsonObject other : Store.list("account")) {
            if (other != a && id.equalsIgnoreCase(str(other, "idNumber")) && str(other, "vailStatus").equals("02")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("respCode", 15002);
                entry.addProperty("realAccount", str(other, "username"));
                return entry;
            }
        }
        String[] validity = req.str("expiryDay").split("-");
        String end = validity[validity.length - 1].replace(".", "-");
        boolean inDate = end.contains("长期") || end.compareTo(Attend.today()) >= 0;
        String code = validIdNumber(id) && !req.str("name").isEmpty() && inDate && !req.str("vailPhoto").isEmpty() ? "02" : "03";
        if (code.equals("02")) {
            a.addProperty("name", req.str("name"));
            a.addProperty("idNumber", id);
            a.addProperty("idImage", req.str("idImage"));
        }
        a.addProperty("vailStatus", code);
        JsonObject entry = new JsonObject();
        entry.addProperty("vaildCode", code);
        return entry;
    }

    /** verify/ocr/getWorkerIdCard/v3: the stand-in reads no photo, so recognition fails as the service's does on a bad one. */
    public static JsonObject unreadablePhoto(Request req) {
        throw new StubServer.Refused(0, "未能识别证件信息，请重新拍摄或手动填写");
    }

    /** subcontractor/appSubAccount/queryAPPAccountBySubId: the contractor's sub-accounts (劳资员). */
    public static JsonObject subAccounts(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Store.list("account")) {
            if (str(a, "roleId").equals("6") && str(a, "subcontractorId").equals(req.str("subcontractorId"))) {
                JsonObject s = new JsonObject();
                s.addProperty("name", str(a, "name"));
                s.addProperty("accountId", str(a, "userId"));
                s.addProperty("accountName", str(a, "username"));
                s.addProperty("accountPhone", str(a, "username"));
                s.addProperty("jobName", postName(a));
                out.add(s);
            }
        }
        return entry("result", out);
    }

    /** The name of the sub-account's post (its code among its unit's posts in authJob), "" for none. */
    static String postName(JsonObject a) {
        for (JsonObject unit : Store.list("authJob")) {
            if (str(unit, "jobType").equals(str(a, "roleUnit")) && unit.has("detailList")) {
                for (JsonElement post : unit.getAsJsonArray("detailList")) {
                    if (str(post.getAsJsonObject(), "jobType").equals(str(a, "rolePost"))) {
                        return str(post.getAsJsonObject(), "jobValue");
                    }
                }
            }
        }
        return "";
    }

    /** subAccount/authorization/authAccount/v3: a new sub-account (role 6) of the contractor, with its roles and its role's message rows (roleRights). */
    public static JsonObject addSubAccount(Request req) {
        if (Accounts.byPhone(req.str("accountName"), "3") != null) {
            throw new StubServer.Refused(0, "该账号已存在");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", Store.newId());
        a.addProperty("username", req.str("accountName"));
        a.addProperty("password", req.str("accountPassword"));
        a.addProperty("name", req.str("name"));
        a.addProperty("roleId", "6");
        a.addProperty("subcontractorId", req.str("subcontractorId"));
        a.addProperty("roleUnit", req.str("roleUnit"));
        a.addProperty("rolePost", req.str("rolePost"));
        a.add("roleList", req.params.has("roleList") ? req.params.get("roleList") : new JsonArray());
        a.add("roleResources", Store.first("roleRights", "roleId", "6").get("roleResources").deepCopy());
        Store.add("account", a);
        return new JsonObject();
    }

    /** The roles (ids) a sub-account holds: given at add, changed by authAccountProjectAuth. */
    static JsonArray roles(JsonObject a) {
        if (!a.has("roleList") || !a.get("roleList").isJsonArray()) {
            a.add("roleList", new JsonArray());
        }
        return a.getAsJsonArray("roleList");
    }

    /**
     * subAccount/subcontractor/queryProjectRole/v1: the project's roles (a project gets a role of its own for each right
     * of authRole it lacks, by name, when asked); those the sub-account of accountId holds carry checked "1".
     */
    public static JsonObject projectRoles(Request req) {
        JsonObject a = req.str("accountId").isEmpty() ? null : subAccount(req);
        for (JsonObject right : Store.list("authRole")) {
            boolean made = Store.first("project", "projectId", req.str("projectId")) == null;
            for (JsonObject r : Store.list("projectRole")) {
                made |= str(r, "projectId").equals(req.str("projectId")) && str(r, "roleName").equals(str(right, "roleName"));
            }
            if (!made) {
                JsonObject r = new JsonObject();
                r.addProperty("roleId", Store.newId());
                r.addProperty("roleName", str(right, "roleName"));
                r.addProperty("projectId", req.str("projectId"));
                Store.add("projectRole", r);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : Store.list("projectRole")) {
            if (str(r, "projectId").equals(req.str("projectId"))) {
                JsonObject row = r.deepCopy();
                if (a != null && roles(a).contains(r.get("roleId"))) {
                    row.addProperty("checked", "1");
                }
                out.add(row);
            }
        }
        return entry("result", out);
    }

    /** subAccount/subcontractor/authAccountProjectAuth/v1: each role of roleList given (status 0) or taken (1). */
    public static JsonObject grantRoles(Request req) {
        JsonArray roles = roles(subAccount(req));
        for (JsonElement e : Attend.json(req, "roleList").getAsJsonArray()) {
            JsonElement roleId = e.getAsJsonObject().get("roleId");
            roles.remove(roleId);
            if (str(e.getAsJsonObject(), "status").equals("0")) {
                roles.add(roleId);
            }
        }
        return new JsonObject();
    }

    /** subcontractor/appSubAccount/barchInsertZjSunaccount: the chosen group-platform users become sub-accounts (with role 6's message rows, as in addSubAccount) and leave the waiting list. */
    public static JsonObject insertZjAccounts(Request req) {
        for (JsonElement e : Attend.json(req, "jsonParams").getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            if (Accounts.byPhone(str(sent, "accountName"), "3") != null) {
                throw new StubServer.Refused(0, "该账号已存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", Store.newId());
            a.addProperty("username", str(sent, "accountName"));
            a.addProperty("name", str(sent, "name"));
            a.addProperty("roleId", str(sent, "roleId"));
            a.addProperty("subcontractorId", str(sent, "subcontractorId"));
            a.addProperty("zjUserId", str(sent, "zjUserId"));
            a.addProperty("phone", str(sent, "phoneNum"));
            a.add("roleList", new JsonArray());
            a.add("roleResources", Store.first("roleRights", "roleId", "6").get("roleResources").deepCopy());
            Store.add("account", a);
            Store.list("zjAccount").removeIf(z -> str(z, "zjUserId").equals(str(sent, "zjUserId")));
        }
        return new JsonObject();
    }

    /** The contractor's own sub-account of the request's accountId, or a refusal. */
    static JsonObject subAccount(Request req) {
        JsonObject a = Store.first("account", "userId", req.str("accountId"));
        if (a == null || !str(a, "subcontractorId").equals(str(req.account(), "userId"))) {
            throw new StubServer.Refused(0, "账号不存在");
        }
        return a;
    }

    /** subAccount/subcontractor/queryAccountDetail/v1 */
    public static JsonObject subAccountDetail(Request req) {
        return entry("result", subAccount(req).deepCopy());
    }

    /** subAccount/subcontractor/updateAccountInfo/v1: name, number, unit, post and password of a sub-account. */
    public static JsonObject updateSubAccount(Request req) {
        JsonObject a = subAccount(req);
        for (String f : new String[]{"name", "idNumber", "roleUnit", "rolePost"}) {
            if (req.params.has(f)) {
                a.addProperty(f, req.str(f));
            }
        }
        if (!req.str("accountPassword").isEmpty()) {
            a.addProperty("password", req.str("accountPassword"));
        }
        return new JsonObject();
    }

    /** subcontractor/appSubAccount/deleteSubAccountV2 */
    public static JsonObject deleteSubAccount(Request req) {
        JsonObject a = subAccount(req);
        Store.list("account").remove(a);
        return new JsonObject();
    }

    /**
     * project/subcontractor/queryOpenFuncProject/v1: the contractor's projects, each with whether the feature of type is
     * on, and its settings: remarkJson (the entry ages of type 11) and detail (the photo kind of type 6, 0 = none).
     */
    public static JsonObject projectFuncs(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.list("project")) {
            if (str(p, "subcontractorId").equals(req.str("subcontractorId"))) {
                JsonObject f = projectFunc(str(p, "projectId"), req.str("type"));
                JsonObject r = new JsonObject();
                r.addProperty("projectId", str(p, "projectId"));
                r.addProperty("projectName", str(p, "projectName"));
                r.addProperty("subcontractorId", str(p, "subcontractorId"));
                r.addProperty("open", f == null ? "0" : str(f, "open"));
                r.addProperty("remarkJson", f == null ? "" : str(f, "remarkJson"));
                r.addProperty("detail", f == null || str(f, "detail").isEmpty() ? "0" : str(f, "detail"));
                out.add(r);
            }
        }
        return entry("result", out);
    }

    static JsonObject projectFunc(String projectId, String type) {
        for (JsonObject f : Store.list("projectFunc")) {
            if (str(f, "projectId").equals(projectId) && str(f, "type").equals(type)) {
                return f;
            }
        }
        return null;
    }

    /**
     * module/all/queryProjectOpenFuncByType/v1 (projectId), queryProjectsOpenFuncByType/v1 (projectList, any of them): whether
     * the feature of funcType is on there, as 特殊权限开通 turns it (respCode 1), or not (0).
     */
    public static JsonObject funcOpen(Request req) {
        List<String> projects = req.params.has("projectList") ? Workers.ids(req, "projectList") : List.of(req.str("projectId"));
        for (String projectId : projects) {
            JsonObject f = projectFunc(projectId, req.str("funcType"));
            if (f != null && str(f, "open").equals("1")) {
                return new JsonObject();
            }
        }
        throw new StubServer.Refused(0, "项目未开通该功能");
    }

    /** module/subcontractor/modifyProjectFunc/v1: operate "1" turns the project's feature of type on, "0" off; its settings are kept. */
    public static JsonObject modifyProjectFunc(Request req) {
        JsonObject f = projectFunc(req.str("projectId"), req.str("type"));
        if (f == null) {
            f = Store.add("projectFunc", new JsonObject());
        }
        f.addProperty("projectId", req.str("projectId"));
        f.addProperty("type", req.str("type"));
        f.addProperty("open", req.str("operate"));
        for (String setting : new String[]{"remarkJson", "detail"}) {
            if (req.params.has(setting)) {
                f.addProperty(setting, req.str(setting));
            }
        }
        return new JsonObject();
    }
}
