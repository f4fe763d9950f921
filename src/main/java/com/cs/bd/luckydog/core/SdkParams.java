package com.cs.bd.luckydog.core;

import flow.frame.util.JsonEntity;
import flow.frame.util.JsonUtil;

/**
 * The host app's settings for the rewards SDK. It travels between processes as its JSON.
 */
public class SdkParams extends JsonEntity {

    public String mApiKeyForUpload;
    public String mApiSecretForUpload;
    public boolean mTestServer;
    /**
     * The rewards server's address, e.g. http://host:port, with no trailing slash.
     */
    public String mServerUrl;

    public static SdkParams fromJson(String json) {
        return JsonUtil.fromJson(json, SdkParams.class);
    }
}
