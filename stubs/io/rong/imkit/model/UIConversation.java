// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * A conversation as a row of the conversation list. Title and icon come from the conversation's
 * title or the target's user info (the target id when unknown); a gathered row stands for every
 * conversation of its type and is titled by the type. The summary is the latest message's, from
 * its provider.
 */
public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private int unReadMessageCount;
    private int latestMessageId;
    private MessageContent messageContent;
    private Spannable conversationContent;
    private boolean gathered;
    private Conversation.ConversationNotificationStatus notificationStatus;

    private UIConversation() {
    }

    public static UIConversation obtain(Conversation conversation, boolean gatherState) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.latestMessageId = conversation.getLatestMessageId();
        ui.messageContent = conversation.getLatestMessage();
        ui.notificationStatus = conversation.getNotificationStatus();
        ui.gathered = gatherState;
        if (gatherState) {
            ui.title = typeTitle(ui.conversationType);
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(ui.targetId);
            if (!TextUtils.isEmpty(conversation.getConversationTitle())) {
                ui.title = conversation.getConversationTitle();
            } else if (user != null && !TextUtils.isEmpty(user.getName())) {
                ui.title = user.getName();
            } else {
                ui.title = ui.targetId;
            }
            ui.iconUrl = user != null ? user.getPortraitUri() : null;
        }
        ui.conversationContent = summary(ui.messageContent, conversation.getSenderUserId(), ui.conversationType);
        return ui;
    }

    @SuppressWarnings("unchecked")
    private static Spannable summary(MessageContent content, String senderId, Conversation.ConversationType type) {
        RongContext kit = RongContext.getInstance();
        if (content == null || kit == null) {
            return null;
        }
        IContainerItemProvider.MessageProvider<MessageContent> provider =
                (IContainerItemProvider.MessageProvider<MessageContent>) kit.getMessageTemplate(content.getClass());
        if (provider == null) {
            return null;
        }
        Spannable summary = provider.getContentSummary(content);
        ProviderTag tag = kit.getMessageProviderTag(content.getClass());
        // several writers (group, discussion): the summary says who wrote
        boolean manyWriters = type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION;
        if (summary != null && manyWriters && tag != null && tag.showSummaryWithName() && senderId != null) {
            UserInfo sender = content.getUserInfo() != null ? content.getUserInfo()
                    : RongUserInfoManager.getInstance().getUserInfo(senderId);
            if (sender != null && !TextUtils.isEmpty(sender.getName())) {
                summary = new SpannableString(sender.getName() + ": " + summary);
            }
        }
        return summary;
    }

    private static String typeTitle(Conversation.ConversationType type) {
        switch (type) {
            case PRIVATE:
                return "私聊";
            case DISCUSSION:
                return "讨论组";
            case GROUP:
                return "群组";
            case CHATROOM:
                return "聊天室";
            case CUSTOMER_SERVICE:
                return "客服";
            case SYSTEM:
            default:
                return "系统消息";
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        this.unReadMessageCount = count;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    /**
     * The latest message's summary, or null.
     */
    public Spannable getConversationContent() {
        return conversationContent;
    }

    public boolean getConversationGatherState() {
        return gathered;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
