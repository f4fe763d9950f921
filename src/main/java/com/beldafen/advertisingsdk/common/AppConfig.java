package com.beldafen.advertisingsdk.common;

/**
 * The advertising SDK's settings, set by the host app before it uses the SDK: whether it is a
 * debug build, and the folder that the SDK keeps its files in.
 */
public final class AppConfig {

    public static boolean isDebug;
    public static String baseDir;
}
