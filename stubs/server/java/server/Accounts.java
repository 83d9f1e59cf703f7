package server;

import static server.StubServer.entry;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/** The stand-in's account paths: logins, SMS codes, registration, password reset, logout, cancel, QR logins. */
public class Accounts {
    private static final Random RANDOM = new Random();

    /** The roles an account may hold when the app asks with roleId: 3 takes its sub-accounts 6, 2 its 7 and groups. */
    static List<String> family(String roleId) {
        switch (roleId) {
            case "3": return Arrays.asList("3", "6");
            case "2": return Arrays.asList("2", "7", "8");
            case "8": return Arrays.asList("8", "9");
            default: return Arrays.asList(roleId);
        }
    }

    static JsonObject byPhone(String phone, String roleId) {
        for (JsonObject a : Store.list("account")) {
            if (a.get("username").getAsString().equals(phone) && family(roleId).contains(a.get("roleId").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /** Logins and resets send passwords Base64-encoded (Android's DEFAULT adds a line break). */
    static String password(String sent) {
        return new String(Base64.getMimeDecoder().decode(sent.trim()), StandardCharsets.UTF_8);
    }

    static JsonObject checkPassword(String username, String sent, String roleId) {
        JsonObject a = byPhone(username, roleId);
        if (a == null || !a.get("password").getAsString().equals(password(sent))) {
            throw new StubServer.Refused(0, "用户名或密码错误");
        }
        return a;
    }

    static String newToken(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        a.addProperty("token", token);
        return token;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** subcontractor/all/queryLogin/v5: roles 2/3 (and their sub-accounts 6/7). */
    public static JsonObject login(Request req) {
        JsonObject a = checkPassword(req.str("username"), req.str("password"), req.str("roleId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "登录成功");
        entry.addProperty("userId", str(a, "userId"));
        entry.addProperty("roleId", str(a, "roleId"));
        entry.addProperty("name", str(a, "name"));
        entry.addProperty("token", newToken(a));
        entry.addProperty("subcontractorId", str(a, "subcontractorId"));
        entry.addProperty("bindId", "");
        entry.addProperty("loginUrl", "");
        entry.addProperty("showChangePwd", a.has("showChangePwd") ? str(a, "showChangePwd") : "0");
        return entry;
    }

    /** groups/account/accountLogin/v2: group accounts, 8 (top) and 9 (sub-account). */
    public static JsonObject groupLogin(Request req) {
        JsonObject a = checkPassword(req.str("userName"), req.str("password"), "8");
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "登录成功");
        entry.addProperty("isTopGroups", str(a, "roleId").equals("8") ? "1" : "0");
        entry.addProperty("roles", str(a, "roles"));
        entry.addProperty("userId", str(a, "userId"));
        entry.addProperty("token", newToken(a));
        entry.addProperty("currId", str(a, "currId"));
        entry.addProperty("showChangePwd", a.has("showChangePwd") ? str(a, "showChangePwd") : "0");
        return entry;
    }

    /**
     * common/phone/getVerCode/v2: salt 1 = registration and 3 = a new phone for the account (the phone must be new),
     * 4 = password reset, 5 = login (the account must exist). The code goes out as an "SMS": stored in verCode and printed.
     */
    public static JsonObject getVerCode(Request req) {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refused(871, "手机号格式不正确");
        }
        JsonObject a = byPhone(phone, req.str("roleId"));
        JsonObject entry = new JsonObject();
        if (req.str("salt").equals("1") || req.str("salt").equals("3")) {
            if (a != null) {
                throw new StubServer.Refused(873, "手机号已被注册");
            }
        } else {
            if (a == null) {
                throw new StubServer.Refused(0, "该手机号未注册");
            }
            String role = str(a, "roleId");
            entry.addProperty("roleId", role.equals("8") ? "2" : role);
            entry.addProperty("userId", str(a, "userId"));
            entry.addProperty("name", str(a, "name"));
            entry.addProperty("subcontractorId", str(a, "subcontractorId"));
            entry.addProperty("currId", str(a, "currId"));
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.list("verCode").removeIf(r -> str(r, "phone").equals(phone));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("salt", req.str("salt"));
        sms.addProperty("verCode", code);
        Store.add("verCode", sms);
        System.out.println("[stub-server] SMS to " + phone + ": 验证码 " + code);
        entry.addProperty("respMsg", "发送成功");
        return entry;
    }

    static void checkCode(String phone, String code) {
        JsonObject sms = Store.first("verCode", "phone", phone);
        if (sms == null || !str(sms, "verCode").equals(code)) {
            throw new StubServer.Refused(910, "验证码不正确");
        }
    }

    /**
     * common/phone/verifyPhoneVerCode/v2: checks the code; a login (salt 5) then gets its token, a phone change (3, sent or the
     * code's own: the group's fourth step sends none) moves.
     */
    public static JsonObject verifyVerCode(Request req) {
        checkCode(req.str("phone"), req.str("verCode"));
        if (req.str("salt").equals("3") || str(Store.first("verCode", "phone", req.str("phone")), "salt").equals("3")) {
            Mine.movePhone(req);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "验证成功");
        if (req.str("salt").equals("5")) {
            JsonObject a = Store.first("account", "userId", req.str("userId"));
            if (a == null) {
                throw new StubServer.Refused(0, "该手机号未注册");
            }
            entry.addProperty("token", newToken(a));
            entry.addProperty("showChangePwd", a.has("showChangePwd") ? str(a, "showChangePwd") : "0");
        }
        return entry;
    }

    /** subcontractor/register/v1: a personal (project manager, role 3) account, with the rights of its role (roleRights). */
    public static JsonObject register(Request req) {
        String phone = req.str("contractPhone");
        if (byPhone(phone, "3") != null) {
            throw new StubServer.Refused(873, "手机号已被注册");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", Store.newId());
        a.addProperty("username", phone);
        a.addProperty("password", req.str("password"));
        a.addProperty("name", req.str("contractName"));
        a.addProperty("roleId", "3");
        JsonObject rights = Store.first("roleRights", "roleId", "3");
        if (rights != null) {
            a.add("resCodes", rights.get("resCodes").deepCopy());
            a.add("roleResources", rights.get("roleResources").deepCopy());
        }
        Store.add("account", a);
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "注册成功");
        return entry;
    }

    /** subcontractor/forget/update/v2: a new password after the SMS check. */
    public static JsonObject forgetUpdate(Request req) {
        checkCode(req.str("phone"), req.str("verCode"));
        String pwd = password(req.str("password"));
        if (!pwd.equals(password(req.str("confirmPassword")))) {
            throw new StubServer.Refused(0, "两次密码不相同");
        }
        JsonObject a = byPhone(req.str("phone"), req.str("roleId"));
        if (a == null) {
            throw new StubServer.Refused(877, "手机号不存在");
        }
        a.addProperty("password", pwd);
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "密码修改成功");
        return entry;
    }

    /** subcontractor/myinfo/querySubcontractorV1: the signed-in account's own details, its verified ID number and card photo among them. */
    public static JsonObject myInfo(Request req) {
        JsonObject a = req.account();
        JsonObject info = new JsonObject();
        info.addProperty("contractName", str(a, "name"));
        info.addProperty("contractPhone", str(a, "username"));
        info.addProperty("contractEmail", str(a, "email"));
        info.addProperty("idNumber", str(a, "idNumber"));
        info.addProperty("idimage", str(a, "idImage"));
        info.addProperty("vailStatus", a.has("vailStatus") ? str(a, "vailStatus") : "01");
        info.addProperty("companyState", a.has("companyState") ? str(a, "companyState") : "01");
        return entry("subcontractorInfo", info);
    }

    /** common/time/queryCurrentTime/v1: the server's clock, from which the app keeps its offset for signed requests. */
    public static JsonObject currentTime(Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("currTime", System.currentTimeMillis());
        return entry;
    }

    /** subcontractor/logout: the session's token is no longer valid. */
    public static JsonObject logout(Request req) {
        JsonObject a = req.account();
        a.remove("token");
        return new JsonObject();
    }

    /** subcontractor/system/cancelAccount/v1: the account is gone for good, and its binding to a company with it. */
    public static JsonObject cancelAccount(Request req) {
        JsonObject a = req.account();
        Store.list("account").remove(a);
        Store.list("mount").removeIf(m -> str(m, "subcontractorId").equals(str(a, "userId")));
        Store.list("unbindApproval").removeIf(r -> str(r, "subcontractorId").equals(str(a, "userId")));
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "注销成功");
        return entry;
    }

    /** QRCodeLogin/login: a PC session (its QR code is the loginId) taken over by the account of tokenCode. */
    public static JsonObject pcLogin(Request req) {
        return confirm("loginId", req.str("loginId"), Store.first("account", "token", req.str("tokenCode")));
    }

    /** authorization/all/authScanCode/v1: a TV session (its QR code is codeStr) taken over by userId. */
    public static JsonObject tvLogin(Request req) {
        return confirm("codeStr", req.str("codeStr"), Store.first("account", "userId", req.str("userId")));
    }

    private static JsonObject confirm(String field, String code, JsonObject account) {
        JsonObject session = Store.first("qrSession", field, code);
        if (session == null || account == null) {
            throw new StubServer.Refused(0, "二维码已失效，请刷新后重试");
        }
        session.addProperty("state", "1");
        session.addProperty("userId", str(account, "userId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("respMsg", "登录成功");
        return entry;
    }
}
