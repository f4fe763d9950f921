/*
 * Captures a context's package name, resources and layout inflater at construction and resolves
 * drawable names to resource ids.
 */
package com.cs.bd.subscribe.resource;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.cs.bd.commerce.util.LogUtils;

/**
 * 用于统一管理加载Purchase的资源文件
 *
 */
public final class ResourcesProvider {
    public Resources resources;
    public String packageName;
    private LayoutInflater inflater;

    public ResourcesProvider(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }


    public final int getDrawableId(String name) {
        int result = resources.getIdentifier(name, "drawable", packageName);
        // getIdentifier returns 0 when no drawable has that name; that 0 is logged and still
        // returned, so callers must check for it.
        if (result == 0) {
            LogUtils.e("ResourcesProvider", "drawable:" + name + " is not found");
        }
        return result;
    }


}
