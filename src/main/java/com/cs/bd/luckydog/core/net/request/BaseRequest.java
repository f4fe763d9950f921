package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import flow.frame.async.Source;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One call to the rewards server, whose address is the setting SdkParams.mServerUrl. The server
 * answers {"code": 0, "data": ...}; any other code is thrown as ErrorUtil.
 */
public abstract class BaseRequest<T> {

    private static final Gson GSON = new Gson();
    private static final int TIMEOUT = 15000;

    /**
     * Runs the request on the calling thread and gives back its answer, or throws.
     */
    public abstract T execute() throws Exception;

    /**
     * This request as the source of a DataLoader.
     */
    public Source<Void, T> createSource() {
        return param -> execute();
    }

    /**
     * Sets what this request adds to the connection, before it is sent.
     */
    protected void prepare(HttpURLConnection connection, SdkParams params) {
    }

    /**
     * GETs path, or POSTs body as JSON when there is one, and gives back the answer's data.
     */
    protected <V> V call(String path, Object body, Type type) throws Exception {
        return send(path, body == null ? null : GSON.toJson(body).getBytes(StandardCharsets.UTF_8), type);
    }

    protected <V> V send(String path, byte[] body, Type type) throws Exception {
        SdkParams params = LuckyDogManager.getInstance().params;
        HttpURLConnection connection = (HttpURLConnection) new URL(params.mServerUrl + path).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        prepare(connection, params);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
                int code = answer.get("code").getAsInt();
                if (code != 0) {
                    throw new ErrorUtil(code, answer.get("msg").getAsString());
                }
                return GSON.fromJson(answer.get("data"), type);
            }
        } finally {
            connection.disconnect();
        }
    }
}
