package com.zennevex.imdelegate.message;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Receives item clicks for content type M; a provider forwards its onItemClick here.
 */
public interface OnItemClickListener<M extends MessageContent> {

    /**
     * Click Event
     *
     * @param view      Clicked view
     * @param position  Clicked position
     * @param content   Message content
     * @param uiMessage UIMessage
     */
    public void onItemClick(View view, int position, M content, UIMessage uiMessage);
}
