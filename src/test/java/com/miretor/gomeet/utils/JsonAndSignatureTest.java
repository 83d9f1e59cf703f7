/*
 * Checks two helpers of the request layer. JsonUtils reads typed fields with defaults, and
 * getRespCode returns the response code. On -99, getRespCode logs out by clearing the saved login
 * and token and opening GuideNewActivity from the given activity. WebHelperUtils.addToken adds
 * userId, a timestamp and an MD5 tokenSign to the request parameters; the sign is built from the
 * URL, user id, token and that timestamp.
 */
package com.miretor.gomeet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.domain.User;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The request signature, and the JSON helper's defaults and its logout on respCode -99. */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonAndSignatureTest {

    @Test
    public void jsonHelperFallsBackToDefaultsForMissingOrNullFields() throws Exception {
        // Covers each way a field can be absent (missing key, JSON null, null object), plus
        // reading a value of another type.
        JSONObject o = new JSONObject("{\"name\":\"张三\",\"age\":30,\"nil\":null,\"ok\":true,\"wage\":12.5,\"list\":[1]}");
        assertEquals("张三", JsonUtils.getJsonValue(o, "name", ""));
        assertEquals("30", JsonUtils.getJsonValue(o, "age", ""));
        assertEquals("暂无", JsonUtils.getJsonValue(o, "missing", "暂无"));
        // A JSON null yields the caller's default, here null itself.
        assertNull(JsonUtils.getJsonValue(o, "nil", null));
        assertEquals("0", JsonUtils.getJsonValue(null, "name", "0"));
        assertEquals(30, JsonUtils.getIntegerValue(o, "age", 0));
        assertEquals(3, JsonUtils.getIntegerValue(o, "nil", 3));
        assertTrue(JsonUtils.getBooleanValue(o, "ok", false));
        assertFalse(JsonUtils.getBooleanValue(o, "missing", false));
        assertEquals(12.5, JsonUtils.getDoubleValue(o, "wage", 0.0), 0.0001);
        assertEquals(0.0, JsonUtils.getDoubleValue(o, "missing", 0.0), 0.0001);
        assertEquals(1, JsonUtils.getJSONArray(o, "list").length());
        assertNull(JsonUtils.getJSONArray(o, "missing"));
        // Asking for an object where the field holds a string yields null rather than throwing.
        assertNull(JsonUtils.getJSONObject(o, "name"));
    }

    @Test
    public void respCodeMinus99LogsOutAndOpensTheGuide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Login state and token live in shared singletons, so they are set before the calls and
        // read back after them.
        SavedSharedPreferences.getInstance().setLogin(true);
        User.getInstance().setToken("token-1");

        // Codes other than -99 leave the session alone: 1 keeps the login, and a body without
        // respCode reads as -1 without finishing the activity.
        assertEquals(1, JsonUtils.getRespCode(new JSONObject("{\"respCode\":1}"), activity));
        assertTrue(SavedSharedPreferences.getInstance().getLogin());
        assertEquals(-1, JsonUtils.getRespCode(new JSONObject("{}"), activity));
        assertFalse(activity.isFinishing());

        assertEquals(-99, JsonUtils.getRespCode(new JSONObject("{\"respCode\":-99,\"entry\":{\"respMsg\":\"原登录已失效\"}}"), activity));
        assertFalse(SavedSharedPreferences.getInstance().getLogin());
        assertEquals("", User.getInstance().getToken());
        assertEquals("10002", User.getInstance().getLoginType());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miretor.gomeet.activity.GuideNewActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestIsSignedWithTheTokenAndTimestamp() throws Exception {
        User.getInstance().setSubcontractorid("u1");
        User.getInstance().setToken("tk");
        String url = WebUtil.BASE_URL + "worker/listV1";
        Map<String, String> params = new HashMap<String, String>();
        params.put("roleId", "8");

        // The timestamp is read back from the returned map, because the expected signature must
        // use the value addToken chose.
        Map<String, String> signed = WebHelperUtils.addToken(url, params, false);

        // %032x pads the MD5 value with leading zeros, which BigInteger's own hex form would drop.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(
                (url + "?userId=u1&tokenSign=tk&timestamp=" + signed.get("timestamp")).getBytes("UTF-8"))));
        assertEquals("http://api.example:80/gomeet/webapi/worker/listV1", url);
        assertEquals(expected, signed.get("tokenSign"));
        assertEquals("u1", signed.get("userId"));
        // The roleId passed in as 8 comes back as 2 in the signed map.
        assertEquals("2", signed.get("roleId"));
    }
}
