package com.zennevex.shikamaru.weex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.orhanobut.logger.Logger;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/**
 * Weex's image loader over Glide. Understands the page's image addresses: http(s), protocol-relative
 * "//host/x.png" (loaded over https), and bundled images "shikamaru://weex/resource/x.png" (read from
 * the app's assets). A strategy placeholder URL is shown as a thumbnail while the image loads.
 */
public class WXImageAdapter implements IWXImgLoaderAdapter {

    private static final String ASSET_URI = "file:///android_asset/";

    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // Glide refuses loads for a destroyed activity; a page that is closing needs no image.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String path = toLoadablePath(url);
        if (TextUtils.isEmpty(path)) {
            Glide.clear(view);
            view.setImageDrawable(null);
            return;
        }
        try {
            DrawableRequestBuilder<String> request = Glide.with(context).load(path)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE);
            String placeHolder = strategy != null ? toLoadablePath(strategy.placeHolder) : null;
            if (!TextUtils.isEmpty(placeHolder)) {
                request = request.thumbnail(Glide.with(context).load(placeHolder));
            }
            request.into(view);
        } catch (IllegalArgumentException e) {
            Logger.e(e.toString());
        }
    }

    /**
     * The address Glide can load, or null for an empty one.
     */
    static String toLoadablePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith(GlobalConstants.IMAGE_LOCAL)) {
            return ASSET_URI + url.substring(GlobalConstants.IMAGE_LOCAL.length());
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
