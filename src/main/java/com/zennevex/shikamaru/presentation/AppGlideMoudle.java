/*
 * Replaces Glide's default disk cache with one in the app's internal cache directory under
 * "image_catch", limited to 150,000,000 bytes (about 143 MiB); no extra components are registered.
 */
package com.zennevex.shikamaru.presentation;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class AppGlideMoudle implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int cacheSize = 150000000;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_catch", cacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
