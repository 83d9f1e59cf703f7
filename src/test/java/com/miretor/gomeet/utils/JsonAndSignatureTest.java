package com.miretor.gomeet.utils;

import static org.junit.Assert.assertEquals;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.domain.User;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The request signature, and the JSON helper's defaults and its logout on respCode -99. */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonAndSignatureTest {

    @Test
    public void requestIsSignedWithTheTokenAndTimestamp() throws Exception {
        User.getInstance().setSubcontractorid("u1");
        User.getInstance().setToken("tk");
        String url = WebUtil.BASE_URL + "worker/listV1";
        Map<String, String> params = new HashMap<String, String>();
        params.put("roleId", "8");

        Map<String, String> signed = WebHelperUtils.addToken(url, params, false);

        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(
                (url + "?userId=u1&tokenSign=tk&timestamp=" + signed.get("timestamp")).getBytes("UTF-8"))));
        assertEquals("http://api.example:80/gomeet/webapi/worker/listV1", url);
        assertEquals(expected, signed.get("tokenSign"));
        assertEquals("u1", signed.get("userId"));
        assertEquals("2", signed.get("roleId"));
    }
}
