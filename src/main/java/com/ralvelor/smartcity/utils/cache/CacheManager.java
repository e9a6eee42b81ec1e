package com.ralvelor.smartcity.utils.cache;

import java.io.File;

/**
 * Holds the app's disk cache settings (folder, file count and size limits), set once at start:
 * CacheManager.manager().configCache().setDiskCacheFolder(dir).setDiskCacheMaxCount(n)
 * .setDiskCacheMaxSize(bytes).
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final CacheConfig config = new CacheConfig();

    private CacheManager() {
    }

    public static CacheManager manager() {
        return INSTANCE;
    }

    public CacheConfig configCache() {
        return config;
    }

    /**
     * Disk cache settings; each setter returns this for chaining.
     */
    public static class CacheConfig {
        private File diskCacheFolder;
        private int diskCacheMaxCount;
        private long diskCacheMaxSize;

        /**
         * The cache folder, created when missing.
         */
        public CacheConfig setDiskCacheFolder(File folder) {
            this.diskCacheFolder = folder;
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
            return this;
        }

        public CacheConfig setDiskCacheMaxCount(int maxCount) {
            this.diskCacheMaxCount = maxCount;
            return this;
        }

        /**
         * Size limit in bytes.
         */
        public CacheConfig setDiskCacheMaxSize(long maxSize) {
            this.diskCacheMaxSize = maxSize;
            return this;
        }
    }
}
