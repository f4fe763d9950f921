package com.beldafen.advertisingsdk.net;

import android.content.Context;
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
     *            A {@link Context}; the queue needs none, so it is not read.
     * @param stack
     *            An {@link HttpStack} used below API 9; from API 9 on a
     *            {@link HurlStack} is always used.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Responses share the image cache directory instead of having a directory of their own.
        File cacheDir = new File(CacheConfig.CacheDirs.IMAGE_CACHE_DIR);
        
        // From API 9 on, the stack passed in is ignored and replaced, so only callers below API 9
        // must pass a usable stack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            stack = new HurlStack();
        }
        
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        
        queue.start();
        
        return queue;
    }
}
