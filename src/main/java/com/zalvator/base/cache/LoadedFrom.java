package com.zalvator.base.cache;

/**
 * 从哪加载
 */
public enum LoadedFrom {
    /**
     * 网络
     */
    NETWORK,
    /**
     * 磁盘缓存
     */
    DISC_CACHE,
    /**
     * 内存缓存
     */
    MEMORY_CACHE
}
