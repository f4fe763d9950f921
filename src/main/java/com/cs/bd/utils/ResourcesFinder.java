package com.cs.bd.utils;

import android.content.Context;

/**
 * Finds the resources of a context's own package by name.
 */
public class ResourcesFinder {

    private final Context mContext;

    public ResourcesFinder(Context context) {
        mContext = context;
    }

    /** The string resource of that name; a missing one throws Resources.NotFoundException. */
    public String getString(String name) {
        int id = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
        return mContext.getResources().getString(id);
    }
}
