// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the callback a page's script passes to a
// module method.
package com.taobao.weex.bridge;

/**
 * A function of the page's script handed to a module method. {@link #invoke} answers once;
 * {@link #invokeAndKeepAlive} answers and keeps the callback usable for later answers (events).
 */
public interface JSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
