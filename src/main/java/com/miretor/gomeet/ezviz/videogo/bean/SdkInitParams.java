/*
 * Holds the four SDK setup strings as public fields; toString renders them as JSON through Gson.
 */
package com.miretor.gomeet.ezviz.videogo.bean;

import com.google.gson.Gson;

/**
 * 萤石云SDK初始化参数
 */
public class SdkInitParams {
    public String appKey;
    public String accessToken;
    public String openApiServer;
    public String openAuthApiServer;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
