/*
 * Fetches an image from its URL on a background thread, decodes it, scales it, runs the caller's
 * operator on it and posts the result to the callback on the main thread. getInstance keeps one
 * shared manager. Its single-thread executor runs loads one at a time, in the order they were
 * asked for.
 */
package com.cs.bd.commerce.util.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.cs.bd.commerce.util.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the main thread.
 */
public final class AsyncImageManager {

    private static AsyncImageManager instance;

    /**
     * With one worker thread, loads queue in call order, so a slow download holds back every load
     * queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is not used. The first call creates the instance under the class lock, and later
     * calls get that same one.
     */
    public static synchronized AsyncImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncImageManager();
        }
        return instance;
    }

    /**
     * Fetches imgUrl, scales it by scaleConfig, passes it through operator and hands it to
     * callback on the main thread. A failed load is logged and not handed on.
     */
    public void loadImage(final String key, final String imgUrl,
                          final AsyncImageLoader.ImageScaleConfig scaleConfig,
                          final AsyncImageLoader.AsyncNetBitmapOperator operator,
                          final AsyncImageLoader.SimpleImageLoadResultCallBack callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imgUrl).openConnection();
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
                // decodeStream gives null for data it cannot decode; throwing sends that case to
                // the same log line as a network error, so the callback is not called.
                if (bitmap == null) {
                    throw new IllegalStateException("not an image");
                }
                // The operator gets the already scaled bitmap, and any exception it throws also
                // lands in the catch below.
                final Bitmap result = operator.operateBitmap(scaleConfig.scale(bitmap));
                main.post(() -> callback.imageLoadSuccess(key, result, imgUrl));
            } catch (Exception e) {
                LogUtils.e("AsyncImageManager", "load " + imgUrl + " failed: " + e);
            }
        });
    }
}
