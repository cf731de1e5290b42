// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

/**
 * One entry of a message's long-click menu: its title, what it does, which messages it applies to
 * (filter) and its place (higher priority first).
 */
public class MessageItemLongClickAction {

    public int priority;
    public MessageItemLongClickListener listener;
    private final String title;
    private final Filter filter;

    private MessageItemLongClickAction(String title, MessageItemLongClickListener listener, Filter filter, int priority) {
        this.title = title;
        this.listener = listener;
        this.filter = filter;
        this.priority = priority;
    }

    public String getTitle(Context context) {
        return title;
    }

    /**
     * True when the action applies to the message (always, without a filter).
     */
    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public interface MessageItemLongClickListener {
        /**
         * True when the action was carried out.
         */
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    public interface Filter {
        boolean filter(UIMessage message);
    }

    public static class Builder {
        private String title;
        private MessageItemLongClickListener listener;
        private Filter filter;
        private int priority;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(title, listener, filter, priority);
        }
    }
}
