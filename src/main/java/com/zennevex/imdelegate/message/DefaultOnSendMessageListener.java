/*
 * Blocks outgoing messages. onSend stores the message locally with FAILED status, then inserts an
 * information notice carrying the denial text, and returns null so RongIM does not send the
 * original.
 */
package com.zennevex.imdelegate.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class DefaultOnSendMessageListener implements RongIM.OnSendMessageListener {

    private String mDenialTip;

    public DefaultOnSendMessageListener(@NonNull String denialTip) {
        mDenialTip = denialTip;
    }

    /**
     * The denial text is resolved once, at construction.
     */
    public DefaultOnSendMessageListener(@NonNull Context context, @StringRes int denialTipResId) {
        mDenialTip = context.getString(denialTipResId);
    }

    @Override
    public Message onSend(Message message) {
        RongIM.getInstance().insertOutgoingMessage(message.getConversationType(),
                message.getTargetId(), Message.SentStatus.FAILED, message.getContent(), null);

        // Inserted after the failed copy so the notice appears below it in the conversation.
        RongIM.getInstance().insertOutgoingMessage(message.getConversationType(),
                message.getTargetId(), Message.SentStatus.READ, InformationNotificationMessage.obtain(mDenialTip), null);

        return null;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }

}
