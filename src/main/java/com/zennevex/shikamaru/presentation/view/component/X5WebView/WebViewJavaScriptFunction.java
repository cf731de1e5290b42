/*
 * Single-method listener whose implementation receives a string tag on each call.
 */
package com.zennevex.shikamaru.presentation.view.component.X5WebView;

/**
    * @Description: js方法的回调接口
*/

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
