package com.cs.bd.luckydog.core.net.bean;

/**
 * Where an uploaded file is served.
 */
public class UploadResult {

    public String url;
}
