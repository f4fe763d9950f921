package com.beldafen.advertisingsdk.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Builds Volley request queues whose responses are cached on disk under the image cache directory.
 */
public final class RequestQueueFactory {
    /**
     * newRequestQueue does not assign this field; it only returns the queue it builds.
     */
    public static RequestQueue requestQueue; // 请求队列
    
    /**
     * Creates a request queue cached in the image cache dir and calls
     * {@link RequestQueue#start()} on it.
     * 
     * @param context
     *            A {@link Context} whose package info is read.
     * @param stack
     *            An {@link HttpStack} used below API 9; from API 9 on a
     *            {@link HurlStack} is always used.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Responses share the image cache directory instead of having a directory of their own.
        File cacheDir = new File(CacheConfig.CacheDirs.IMAGE_CACHE_DIR);
        
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            new StringBuilder().append(packageName).append("/").append(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        // From API 9 on, the stack passed in is ignored and replaced, so only callers below API 9
        // must pass a usable stack.
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new HurlStack();
        }
        
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        
        queue.start();
        
        return queue;
    }
}
