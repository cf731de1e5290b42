// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): hints given to the image adapter.
package com.taobao.weex.common;

public class WXImageStrategy {
    /** URL of the image to show while loading, or null. */
    public String placeHolder;
}
