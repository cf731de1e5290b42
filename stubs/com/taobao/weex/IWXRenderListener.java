// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): how a WXSDKInstance reports its page.
package com.taobao.weex;

import android.view.View;

/**
 * Called on the main thread: onViewCreated with the page's view, then onRenderSuccess; or
 * onException when the bundle could not be loaded or rendered.
 */
public interface IWXRenderListener {

    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
