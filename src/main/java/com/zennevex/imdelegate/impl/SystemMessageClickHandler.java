/*
 * Forwards clicks on system message items to the IMDelegate.ClickHandler given at construction.
 */
package com.zennevex.imdelegate.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.message.OnItemClickListener;
import com.zennevex.imdelegate.message.SystemMessage;

import io.rong.imkit.model.UIMessage;

public class SystemMessageClickHandler implements OnItemClickListener<SystemMessage> {

    private IMDelegate.ClickHandler mClickHandler;

    public SystemMessageClickHandler(@NonNull IMDelegate.ClickHandler clickHandler) {
        mClickHandler = clickHandler;
    }

    @Override
    public void onItemClick(View view, int position, SystemMessage content, UIMessage message) {
        // Forwards only when the message carries a non-empty URL, so a system message without one
        // does nothing on click. The content itself must not be null.
        if (mClickHandler != null && !TextUtils.isEmpty(content.getUrl())) {
            mClickHandler.onSystemMessageClickCallback(view, position, content, message);
        }
    }

}
