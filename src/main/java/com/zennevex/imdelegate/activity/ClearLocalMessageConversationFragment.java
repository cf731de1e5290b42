/*
 * Hides empty messages in a Rong conversation screen. A custom message adapter drops every message
 * whose object name is "FJK:EmptyMsg" (matched ignoring case) and deletes each dropped message
 * from the local store. All four add paths run their messages through isEmptyMessage, so the
 * deletion happens as the list is filled.
 */
package com.zennevex.imdelegate.activity;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ClearLocalMessageConversationFragment extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Rong's ConversationFragment uses the adapter returned here for its message list.
        return new MessageAdapter(context);
    }

    private static final class MessageAdapter extends MessageListAdapter {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public void add(UIMessage uiMessage, int position) {
            if (isEmptyMessage(uiMessage))
                return;
            super.add(uiMessage, position);
        }

        @Override
        public void add(UIMessage uiMessage) {
            if (isEmptyMessage(uiMessage))
                return;
            super.add(uiMessage);
        }

        @Override
        public void addCollection(UIMessage... collections) {
            // The varargs are copied into a new array without the empty messages; for example, 3
            // messages with 1 empty pass 2 on.
            List<UIMessage> data = new ArrayList<>();
            for (UIMessage message : collections)
                if (!isEmptyMessage(message)) data.add(message);

            UIMessage[] uiMessages = new UIMessage[data.size()];
            //noinspection ToArrayCallWithZeroLengthArrayArgument
            data.toArray(uiMessages);
            super.addCollection(uiMessages);
        }

        @Override
        public void addCollection(Collection<UIMessage> collection) {
            if (collection != null) {
                // The collection is filtered in place, so the caller's collection loses those
                // entries, and it must support Iterator.remove.
                Iterator<UIMessage> iterator = collection.iterator();
                while (iterator.hasNext()) {
                    UIMessage uiMessage = iterator.next();
                    if (isEmptyMessage(uiMessage)) {
                        iterator.remove();
                    }
                }
            }
            // A null collection skips the filter and is passed on unchanged.
            super.addCollection(collection);
        }

        // 空消息会从本地删除，且不显示
        private boolean isEmptyMessage(UIMessage message) {
            boolean isEmptyMessage = message.getObjectName().equalsIgnoreCase("FJK:EmptyMsg");
            if (isEmptyMessage) {
                // The deletion passes a null callback, so its result is not observed and the
                // message is hidden either way.
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            }
            return isEmptyMessage;
        }
    }
}
