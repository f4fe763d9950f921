package com.cs.bd.luckydog.core.util;

/**
 * This process's name, once it was looked up; null until then.
 */
public final class CurrentProcess {

    public static String name;
}
