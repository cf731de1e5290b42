/*
 * Event carrying the JSCallback given at construction; the public logout flag stays false until
 * set.
 */
package com.zennevex.shikamaru.presentation.event;

import com.taobao.weex.bridge.JSCallback;

public class ShowLoginWindowEvent implements EventInterface {

    public JSCallback callback;

    public boolean logout;

    public ShowLoginWindowEvent(JSCallback callback) {
        this.callback = callback;
    }

}
