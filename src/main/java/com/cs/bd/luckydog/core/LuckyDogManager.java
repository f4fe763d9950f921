package com.cs.bd.luckydog.core;

import android.app.Application;
import android.content.Context;

import com.cs.bd.luckydog.core.helper.earn.ConfigLoader;
import com.cs.bd.luckydog.core.helper.event.CustomEventHelper;
import com.cs.bd.luckydog.core.helper.event.CustomEventResult;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.CurrencyInfo;
import com.cs.bd.luckydog.core.net.request.CreditsRequest;
import com.cs.bd.luckydog.core.net.request.CurrencyRequest;
import com.cs.bd.luckydog.core.net.request.ServerTimeRequest;
import com.cs.bd.luckydog.core.util.DogLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The rewards SDK's state in this process. The sync calls fetch from the server on the executor,
 * one after another, and keep what they fetched here.
 */
public class LuckyDogManager {

    private static final LuckyDogManager INSTANCE = new LuckyDogManager();

    public Application application;
    public Context context;
    public SdkParams params;
    public boolean fromInfoFlow;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The server's time when it was last fetched; 0 until then.
     */
    public volatile long serverTime;
    public volatile CurrencyInfo currency;
    public volatile CreditInfo credits;

    public static LuckyDogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the server time has been fetched since setup.
     */
    public boolean isInitialized() {
        return serverTime > 0;
    }

    /**
     * Keeps the params, saves them for a restart and fetches the server time. The application and
     * context are set before.
     */
    public void setup(SdkParams params) {
        this.params = params;
        ConfigLoader.getInstance(context).save(params);
        syncServerTime();
    }

    public void syncServerTime() {
        sync("syncServerTime", () -> serverTime = new ServerTimeRequest().execute());
    }

    public void syncConfig() {
        sync("syncConfig", () -> CustomEventHelper.getInstance(context).reload());
    }

    public void syncCurrency() {
        sync("syncCurrency", () -> currency = new CurrencyRequest().execute());
    }

    public void syncCredits() {
        sync("syncCredits", () -> credits = new CreditsRequest().execute());
    }

    /**
     * Claims the custom event at sequence, on the calling thread.
     */
    public CustomEventResult launchSync(int sequence) {
        return isInitialized() ? CustomEventHelper.getInstance(context).launchSync(sequence)
                : new CustomEventResult(sequence, "LuckyDogSdk has not been setup", null);
    }

    private void sync(String name, Callable<?> call) {
        executor.execute(() -> {
            try {
                call.call();
            } catch (Exception e) {
                DogLogger.error("LuckyDogManager", name, ": ", e);
            }
        });
    }
}
