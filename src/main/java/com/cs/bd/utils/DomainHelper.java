/*
 * Loads an optional custom domain from a string resource, looked up through a ResourcesFinder
 * built on the base context, and exposes it as a parsed Uri plus its scheme and host. The instance
 * is a lazily created singleton, so the resource is read once, using the context from the first
 * getInstance call. valid() holds only when both scheme and host are non-empty.
 */
package com.cs.bd.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

public class DomainHelper {

    static final String CUSTOM_DOMAIN = "cfg_commerce_custom_domain";

    private static volatile DomainHelper sInstance;

    private Context mContext;

    private ResourcesFinder mResFinder;

    private Uri mCustomDomain;

    private DomainHelper(Context context) {
        mContext = context.getApplicationContext();
        mResFinder = new ResourcesFinder(getHostContext(context));

        String customDomainStr = null;
        try {
            customDomainStr = mResFinder.getString(CUSTOM_DOMAIN);
            mCustomDomain = Uri.parse(customDomainStr);
        } catch (Throwable e) {
            mCustomDomain = null;
        }

        com.cs.bd.commerce.util.LogUtils.d("Ad_SDK", "Custom Domain config is["
                + customDomainStr + "] parsed is "
                + (null == mCustomDomain ? null : mCustomDomain.toString()));
    }

    /**
     * Double-checked locking on a volatile field; contexts passed after the first call are
     * ignored.
     */
    public static DomainHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DomainHelper.class) {
                if (sInstance == null) {
                    sInstance = new DomainHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取真正的HostContext
     */
    static Context getHostContext(Context context) {
        if (context == null)
            return context;
        Context origin = context;
        // Unwraps nested ContextWrappers until the base is null or is not a wrapper; a null
        // context is returned as null.
        while ((origin instanceof ContextWrapper)
                && ((ContextWrapper) origin).getBaseContext() != null) {
            origin = ((ContextWrapper) origin).getBaseContext();
        }
        return origin;
    }

    public Uri getCustomDomain() {
        return mCustomDomain;
    }

    public boolean valid() {
        String schema = getSchema();
        String host = getHost();
        return !TextUtils.isEmpty(schema) && !TextUtils.isEmpty(host);
    }

    /**
     * Scheme
     */
    public String getSchema() {
        String result = null;
        if (mCustomDomain != null) {
            result = mCustomDomain.getScheme();
        }
        return result;
    }

    /**
     * Host
     */
    public String getHost() {
        String result = null;
        if (mCustomDomain != null) {
            result = mCustomDomain.getHost();
        }
        return result;
    }

}
