/*
 * Generic wrapper that pairs any parameter object with a cache flag, which is false by default.
 * Both setters return this, so calls chain, as in new
 * UseCacheParameter<X>().setUseCache(true).setParam(p).
 */
package com.zennevex.shikamaru.domain.model;

/**
 * 需要缓存的参数的包装类
 */
public class UseCacheParameter<Param> {
    private boolean useCache;
    private Param param;

    public boolean isUseCache() {
        return useCache;
    }

    public UseCacheParameter<Param> setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public Param getParam() {
        return param;
    }

    public UseCacheParameter<Param> setParam(Param param) {
        this.param = param;
        return this;
    }
}
