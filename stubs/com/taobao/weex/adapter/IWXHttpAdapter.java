// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the network the app hands to the SDK
// through InitConfig; WXSDKInstance.renderByUrl loads bundles through it.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.util.List;
import java.util.Map;

public interface IWXHttpAdapter {

    /**
     * Sends the request and reports to the listener, on any thread; onHttpFinish must come last
     * and exactly once.
     */
    void sendRequest(WXRequest request, OnHttpListener listener);

    interface OnHttpListener {

        void onHttpStart();

        void onHeadersReceived(int statusCode, Map<String, List<String>> headers);

        void onHttpUploadProgress(int uploadProgress);

        void onHttpResponseProgress(int loadedLength);

        void onHttpFinish(WXResponse response);
    }
}
