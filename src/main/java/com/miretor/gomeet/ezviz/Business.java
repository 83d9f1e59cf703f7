/*
 * Sends camera pan, tilt and zoom commands to a remote open API. AsynControlPtz builds the request
 * on a new thread and posts it as JSON through post. It reports back by sending one Message to the
 * caller's Handler: what is 0 on success and -1 otherwise, and obj is the RetObject. The class
 * keeps no per-call state, so the one shared instance can serve any caller.
 */
package com.miretor.gomeet.ezviz;

import android.os.Handler;
import android.os.Message;

import com.miretor.gomeet.ezviz.entity.ChannelPTZInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 乐橙开放平台业务接口（云台控制）
 */
public class Business {

    private static final String HOST = "https://openapi.lechange.cn:443/openapi/";
    private static final int TIME_OUT = 10 * 1000;
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get one
     * object.
     */
    private static Business instance;

    public static synchronized Business getInstance() {
        if (instance == null) {
            instance = new Business();
        }
        return instance;
    }

    /**
     * Result carrier: mErrorCode is 0 or -1, mMsg is the server's text or a fixed failure text,
     * and resp is the server's data field when present.
     */
    public static class RetObject {
        public int mErrorCode = 0;
        public String mMsg;
        public Object resp;
    }

    /**
     * 云台控制，结果以Message发给handler：what为0成功，否则obj的mMsg为失败原因
     */
    public void AsynControlPtz(final String channelId, final ChannelPTZInfo info, final String deviceCode, final String token, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RetObject ret = new RetObject();
                try {
                    JSONObject params = new JSONObject();
                    params.put("token", token);
                    params.put("deviceId", deviceCode);
                    params.put("channelId", channelId);
                    params.put("operation", info.getOperation() == ChannelPTZInfo.Operation.Stop ? "stop" : "move");
                    // Axes the direction does not touch keep these starting values. Tracing Left
                    // gives h=-5, v=0, z=1; ZoomIn gives h=0, v=0, z=0.1. Only one direction
                    // applies per command.
                    double h = 0, v = 0, z = 1;
                    if (info.getDirection() == ChannelPTZInfo.Direction.Left) h = -5;
                    if (info.getDirection() == ChannelPTZInfo.Direction.Right) h = 5;
                    if (info.getDirection() == ChannelPTZInfo.Direction.Up) v = 5;
                    if (info.getDirection() == ChannelPTZInfo.Direction.Down) v = -5;
                    if (info.getDirection() == ChannelPTZInfo.Direction.ZoomIn) z = 0.1;
                    if (info.getDirection() == ChannelPTZInfo.Direction.ZoomOut) z = 10;
                    params.put("h", h);
                    params.put("v", v);
                    params.put("z", z);
                    params.put("duration", info.getDuration() == ChannelPTZInfo.Duration.Long ? "long" : "short");
                    JSONObject body = new JSONObject();
                    body.put("params", params);
                    // A reply without a result object throws here and is reported with the fixed
                    // failure message.
                    JSONObject result = post("controlPTZ", body).getJSONObject("result");
                    // Success needs the code field to be the string "0"; any other or absent code
                    // counts as -1 and carries the server's msg.
                    ret.mErrorCode = "0".equals(result.optString("code")) ? 0 : -1;
                    ret.mMsg = result.optString("msg");
                    ret.resp = result.opt("data");
                } catch (Exception e) {
                    ret.mErrorCode = -1;
                    ret.mMsg = "云台控制失败";
                }
                // Sent outside the try, so handler must not be null; the message is handled on the
                // handler's thread, not this worker thread.
                handler.obtainMessage(ret.mErrorCode, ret).sendToTarget();
            }
        }).start();
    }

    /**
     * Writes the body as UTF-8 JSON and reads the whole reply into memory before parsing. On any
     * failure it disconnects and rethrows the exception to AsynControlPtz.
     */
    private JSONObject post(String method, JSONObject body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(HOST + method).openConnection();
        conn.setConnectTimeout(TIME_OUT);
        conn.setReadTimeout(TIME_OUT);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        try {
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            conn.disconnect();
            throw e;
        }
    }
}
