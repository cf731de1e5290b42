// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): how a page is laid down. The plain
// renderer draws the page at once in either case.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
