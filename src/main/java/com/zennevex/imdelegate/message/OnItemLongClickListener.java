package com.zennevex.imdelegate.message;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Receives long presses. afterFunction runs the provider's own long-click action, and that action
 * runs only if the listener invokes it.
 */
public interface OnItemLongClickListener<M extends MessageContent> {
    /**
     * LongClick Event
     *
     * @param view          Clicked view
     * @param position      Clicked position
     * @param content       Message Content
     * @param uiMessage     UIMessage
     * @param afterFunction After Function
     */
    public void onItemLongClick(View view, int position, M content, UIMessage uiMessage, OnItemLongClickAction afterFunction);

    /**
     * LongClick Action
     */
    public interface OnItemLongClickAction {
        /**
         * LongClickAction
         *
         * @param view      Need use
         * @param position  Position
         * @param uiMessage UIMessage
         */
        public void onItemLongClickAction(View view, int position, UIMessage uiMessage);
    }
}
