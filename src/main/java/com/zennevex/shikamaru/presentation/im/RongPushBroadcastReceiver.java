/*
 * Maps an incoming push notification to an event source and reports it with the message id through
 * the push-click presenter. Conversation type PUSH_SERVICE gives PUSH. Any other type is
 * classified by object name: a case-insensitive match of the chat constant gives CHAT_PUSH, any
 * other non-null name gives SYSTEM_MSG_PUSH, and a null name gives PLACEHOLDER_SOURCE.
 */
package com.zennevex.shikamaru.presentation.im;

import com.zennevex.imdelegate.IMBroadcastReceiver;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.presenter.PushClickPresenter;
import com.zennevex.shikamaru.protobuf.SkmrEvent;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import javax.inject.Inject;

public class RongPushBroadcastReceiver extends IMBroadcastReceiver {
    @Inject
    PushClickPresenter mPresenter;
    /**
     * Compared with equalsIgnoreCase, so "fjk:imgtextmsg" also counts as a chat push, while any
     * other object name falls to SYSTEM_MSG_PUSH.
     */
    private static final String PUSH_FJK_CHAT = "FJK:ImgTextMsg";

    public RongPushBroadcastReceiver() {
        super();
    }

    @Override
    protected void reportEvent(PushNotificationMessage message, String messageId) {
        // Fills mPresenter when a push is reported: the receiver may be built before the
        // Application has created its component.
        AndroidApplicationLike.getInstance().getApplicationComponent().inject(this);
        RongPushClient.ConversationType conversationType = message.getConversationType();
        // Every branch of the switch assigns source, so Java's definite-assignment rule is met
        // without an initial value; a new case must assign it too.
        SkmrEvent.EventSource source;
        switch (conversationType){
            case PUSH_SERVICE:
                source= SkmrEvent.EventSource.PUSH;
                break;
            default:
                String objectName = message.getObjectName();
                if (objectName != null) {
                    if (objectName.equalsIgnoreCase(PUSH_FJK_CHAT)) {
                        source = SkmrEvent.EventSource.CHAT_PUSH;
                    }else{
                        source= SkmrEvent.EventSource.SYSTEM_MSG_PUSH;
                    }
                }else{
                    source= SkmrEvent.EventSource.PLACEHOLDER_SOURCE;
                }

        }
        mPresenter.report(source,messageId);
    }
}
