// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the quality asked of the image adapter.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL,
    LOW,
    NORMAL,
    HIGH,
    AUTO
}
