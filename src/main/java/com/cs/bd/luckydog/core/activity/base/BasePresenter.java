package com.cs.bd.luckydog.core.activity.base;

import android.os.Looper;

import com.cs.bd.luckydog.core.net.request.BaseRequest;
import com.cs.bd.luckydog.core.util.DogLogger;

import flow.frame.activity.ActivityComponent;
import flow.frame.util.callback.Callback;
import flow.frame.util.function.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The presenter component of a screen: it runs the screen's requests.
 */
public abstract class BasePresenter extends ActivityComponent implements BaseContract {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Runs the request off the main thread, then on the main thread hands its result to callback,
     * or its error to errorHandler. An error that errorHandler doesn't take (answers other than
     * true), or that has no handler, is logged.
     */
    public <T> void execute(BaseRequest<T> request, Callback<T> callback, Handler<Throwable, ?> errorHandler) {
        android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = request.execute();
                main.post(() -> callback.onCall(result));
            } catch (Throwable t) {
                main.post(() -> {
                    if (errorHandler == null || !Boolean.TRUE.equals(errorHandler.handle(t))) {
                        DogLogger.warn("BasePresenter", "execute: " + request.getClass().getSimpleName() + " failed ", t);
                    }
                });
            }
        });
    }
}
