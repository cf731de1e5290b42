/*
 * Default long-press handler for custom messages. It fetches the long-click actions registered
 * with RongIM for the message, appends a copy-link action for house-unit content, sorts the
 * actions by descending priority and shows their titles in an options popup. Picking an entry runs
 * that action's listener. If the listener reports the press as unhandled and a fallback callback
 * was supplied, the fallback runs.
 */
package com.zennevex.imdelegate.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DefaultOnItemClickListener<M extends MessageContent> implements OnItemLongClickListener<M> {

    @Override
    public void onItemLongClick(final View view, final int position, M content, final UIMessage message, OnItemLongClickAction longClickAction) {
        final List<MessageItemLongClickAction> messageItemLongClickActions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(message);
        // The copy-link entry is added only for HouseUnitMessage content.
        if (content instanceof HouseUnitMessage) {
            messageItemLongClickActions.add(createCopyLinkLongClickAction());
        }

        Collections.sort(messageItemLongClickActions, new Comparator<MessageItemLongClickAction>() {
            @Override
            public int compare(MessageItemLongClickAction lhs, MessageItemLongClickAction rhs) {
                // Subtracting lhs from rhs orders higher priorities first, so priorities 1 and 5
                // are listed as 5, then 1.
                return rhs.priority - lhs.priority;
            }
        });
        // Titles are collected in the sorted order, so the popup index which maps directly to the
        // same position in messageItemLongClickActions.
        final ArrayList<String> titles = new ArrayList<>();

        for (MessageItemLongClickAction action : messageItemLongClickActions) {
            titles.add(action.getTitle(view.getContext()));
        }
        final OnItemLongClickAction realLongClickAction = longClickAction;
        OptionsPopupDialog.newInstance(view.getContext(), titles.toArray(new String[titles.size()]))
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {

                    @Override
                    public void onOptionsItemClicked(int which) {
                        boolean result = messageItemLongClickActions.get(which).listener.onMessageItemLongClick(view.getContext(), message);
                        // The fallback runs only when the chosen action returned false, meaning it
                        // did not handle the press.
                        if (realLongClickAction != null && !result) {
                            realLongClickAction.onItemLongClickAction(view, position, message);
                        }
                    }
                })
                .show();

    }

    /**
     * Builds the copy-link action: it copies the house unit's URL to the clipboard and reports the
     * press as handled only when that URL is non-empty. Its show filter limits it to
     * HouseUnitMessage content.
     */
    private MessageItemLongClickAction createCopyLinkLongClickAction() {
        final MessageItemLongClickAction copyLinkLongClickAction = new MessageItemLongClickAction
                .Builder()
                .title("复制链接")
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {

                        boolean handled = false;
                        MessageContent content = message.getContent();
                        if (content instanceof HouseUnitMessage) {
                            String url = ((HouseUnitMessage) content).getMessageUrl();
                            if (!TextUtils.isEmpty(url)) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(url);
                                handled = true;
                            }
                        }

                        return handled;
                    }
                })
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        return message.getContent() instanceof HouseUnitMessage;
                    }
                })
                .build();

        return copyLinkLongClickAction;
    }

}
