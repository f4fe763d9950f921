package com.cs.bd.luckydog.core.helper.event;

import com.cs.bd.luckydog.core.net.bean.ClaimResult;
import com.cs.bd.luckydog.core.util.DogLogger;

import com.google.gson.annotations.SerializedName;

import flow.frame.util.JsonEntity;
import flow.frame.util.JsonUtil;

/**
 * Gson-mapped result of a custom event claim, carrying the requested sequence, a status message
 * and the server's claim response, which is null whenever the claim failed.
 */
public class CustomEventResult extends JsonEntity {

    @SerializedName("sequence")
    private int sequence; // 事件在数组中索引
    @SerializedName("msg")
    public String msg; // 附带消息
    @SerializedName("resp")
    public ClaimResult resp;

    public static CustomEventResult fromJson(String str) {
        return JsonUtil.fromJson(str, CustomEventResult.class);
    }

    /**
     * The no-arg constructor is available to Gson when fromJson deserializes.
     */
    public CustomEventResult() {
    }

    /**
     * Each result built here is logged.
     */
    public CustomEventResult(int sequence, String msg, ClaimResult resp) {
        this.sequence = sequence;
        this.msg = msg;
        this.resp = resp;
        DogLogger.info("CustomEventResult", "CustomEventResult: 构建自定义活动数据:", this);
    }

}
