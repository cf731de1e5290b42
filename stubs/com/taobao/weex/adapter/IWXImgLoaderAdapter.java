// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the image loader the app hands to the
// SDK through InitConfig. The plain renderer draws no page images, so the SDK only keeps it.
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {

    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
