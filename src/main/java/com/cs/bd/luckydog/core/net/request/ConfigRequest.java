package com.cs.bd.luckydog.core.net.request;

import com.cs.bd.luckydog.core.net.bean.ConfigData;

/**
 * The rewards config with its custom events.
 */
public class ConfigRequest extends BaseRequest<ConfigData> {

    @Override
    public ConfigData execute() throws Exception {
        return call("/config", null, ConfigData.class);
    }
}
