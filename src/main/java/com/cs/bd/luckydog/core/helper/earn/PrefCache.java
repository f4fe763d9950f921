package com.cs.bd.luckydog.core.helper.earn;

/**
 * Base of the records kept in EarnPrefs; name tells which records a subclass keeps.
 */
public abstract class PrefCache {

    protected final String name;

    protected PrefCache(String name) {
        this.name = name;
    }
}
