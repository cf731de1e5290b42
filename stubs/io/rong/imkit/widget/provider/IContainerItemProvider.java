// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * Draws items of a list: makes a view and binds data to it.
 */
public interface IContainerItemProvider<T> {

    /**
     * May return null: then the item shows nothing of its own.
     */
    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    /**
     * Draws one message content type (named by the subclass's ProviderTag) in the conversation
     * view and summarises it for the conversation list. A long click shows, unless overridden,
     * the kit's long-click menu (onItemLongClickAction).
     */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View view, int position, UIMessage data) {
            bindView(view, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View view, int position, K content, UIMessage message);

        /**
         * Null when there is nothing to show.
         */
        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
            onItemLongClickAction(view, position, message);
        }

        /**
         * The kit's menu for the message: the actions of RongMessageItemLongClickActionManager
         * that apply to it, highest priority first.
         */
        public void onItemLongClickAction(final View view, int position, final UIMessage message) {
            final List<MessageItemLongClickAction> actions =
                    RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(message);
            if (actions.isEmpty()) {
                return;
            }
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = actions.get(i).getTitle(view.getContext());
            }
            OptionsPopupDialog.newInstance(view.getContext(), titles)
                    .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                        @Override
                        public void onOptionsItemClicked(int which) {
                            actions.get(which).listener.onMessageItemLongClick(view.getContext(), message);
                        }
                    })
                    .show();
        }
    }
}
