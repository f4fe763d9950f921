/*
 * Claims a custom event reward. A process-wide singleton loads the config through a cached
 * DataLoader, picks the event at the requested sequence and sends a RaffleRequest for its id,
 * turning every outcome into a CustomEventResult. Failures are caught and reported as messages
 * rather than thrown, except in reload. When the raffle fails with error code 10001, the held
 * config and its cache are dropped, so the next launch loads the config again.
 */
package com.cs.bd.luckydog.core.helper.event;

import android.content.Context;

import com.cs.bd.luckydog.core.net.request.ConfigRequest;
import com.cs.bd.luckydog.core.net.request.ErrorUtil;
import com.cs.bd.luckydog.core.net.request.RaffleRequest;
import com.cs.bd.luckydog.core.net.bean.ClaimResult;
import com.cs.bd.luckydog.core.net.bean.ConfigData;
import com.cs.bd.luckydog.core.net.bean.CustomEvent;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.async.DataLoader;
import flow.frame.async.Source;
import flow.frame.async.cache.DataCache;
import flow.frame.util.function.Handler;

public class CustomEventHelper {

    private volatile static CustomEventHelper instance;
    private final Context appContext;
    public final DataCache<ConfigData> cache;
    private final DataLoader<Void, ConfigData> loader;

    /**
     * Double-checked locking on the volatile field creates a single instance, bound to the
     * application context so that no Activity is held.
     */
    public static CustomEventHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CustomEventHelper.class) {
                if (instance == null) {
                    return (instance = new CustomEventHelper(context.getApplicationContext()));
                }
            }
        }
        return instance;
    }

    private CustomEventHelper(Context context) {
        appContext = context.getApplicationContext();
        Source source = new ConfigRequest().createSource();
        // 确定提供自定义事件数据才生效
        Handler filter = new Handler() {
            @Override
            public final Object handle(Object v) {
                return ((ConfigData) v).getEvents().size() > 0;
            }
        };
        loader = new DataLoader<>(source, filter);
        cache = loader.newCache("CustomEventHelper");
    }

    /**
     * Runs synchronously and never returns null; a load failure is logged and reported as "Bad
     * network or no data".
     */
    public final CustomEventResult launchSync(int sequence) {
        ConfigData config = null;
        try {
            config = loader.load(null);
        } catch (Exception e) {
            DogLogger.warn("CustomEventHelper", "launchSync: ", e);
        }
        return claimReward(sequence, config);
    }

    /**
     * Drops the held config and loads it again.
     */
    public final ConfigData reload() throws Exception {
        // Both the in-memory value and the named cache are cleared, so the load below cannot be
        // answered from a held config.
        loader.value.set(null);
        cache.clear();
        return loader.load(null);
    }

    private CustomEventResult claimReward(int sequence, ConfigData config) {
        if (config == null) {
            return new CustomEventResult(sequence, "Bad network or no data", null);
        }
        // 数据源有效
        CustomEvent event = config.getEvents().get(sequence, null);
        if (event == null) {
            return new CustomEventResult(sequence, "Event for specified sequence does not exist",
                    null);
        }
        // 事件存在，申请活动
        ClaimResult resp = null;
        try {
            resp = new RaffleRequest(new int[]{event.id}).execute();
        } catch (Exception e) {
            DogLogger.error("CustomEventHelper", "launchSync: ", e);
            if (ErrorUtil.isErr(e, 10001)) {
                loader.value.set(null);
                cache.clear();
            }
        }
        // resp is non-null only when the claim succeeded, so callers can tell success from resp
        // alone.
        if (resp == null) {
            return new CustomEventResult(sequence, "Raffle failed due to server error", null);
        }
        return new CustomEventResult(sequence, "Claim successfully", resp);
    }

}
