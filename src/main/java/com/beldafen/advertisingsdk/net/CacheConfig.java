/*
 * Derives the release flag and the image cache path from AppConfig, so both follow its debug flag
 * and base directory.
 */
package com.beldafen.advertisingsdk.net;

import com.beldafen.advertisingsdk.common.AppConfig;

public final class CacheConfig {

    /**
     * 是否是正式环境.
     */
    public static final boolean isRelease = !AppConfig.isDebug;

    public interface CacheDirs {
        /**
         * Computed once when CacheDirs initializes, so it keeps the baseDir value from that
         * moment.
         */
        public static final String IMAGE_CACHE_DIR = AppConfig.baseDir + "/cache/image/";// IMAGE
        // 缓存文件
    }
}
