/*
 * Event with two public fields, a JSCallback and a ShareType, both null until assigned after
 * default construction.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.presentation.model.ShareType;
import com.taobao.weex.bridge.JSCallback;

public class ShowShareWindowEvent implements EventInterface {

    public JSCallback callback;

    public ShareType model ;

}
