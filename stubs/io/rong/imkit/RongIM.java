// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM kit over RongIMClient: the same data calls, plus the send listener, attached user info,
 * unread observers and the screens. Screens open through an ACTION_VIEW Intent on a
 * rong://&lt;package&gt;/... Uri (package set to the caller's), which the app's manifest routes:
 * conversation/&lt;type&gt;?targetId=..&amp;title=.., conversationlist?&lt;type&gt;=&lt;gathered&gt;..,
 * subconversationlist?type=&lt;type&gt;.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;

    private OnSendMessageListener mSendMessageListener;
    private boolean mMessageAttachedUserInfo;
    private UserInfo mCurrentUserInfo;
    private Conversation.ConversationType[] mReadReceiptConversationTypes = new Conversation.ConversationType[0];
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> mUnreadObservers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> mReportedCounts = new LinkedHashMap<>();
    private boolean mWatching;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the kit: its context, the default input bar module (when none is registered) and the
     * client's receive listener.
     */
    public static void init(Context context) {
        RongContext.init(context);
        if (RongExtensionManager.getInstance().getExtensionModules().isEmpty()) {
            RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        }
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // the sender's info travels with the message and refreshes the cache
                UserInfo sender = message.getContent() != null ? message.getContent().getUserInfo() : null;
                if (sender != null && sender.getUserId() != null) {
                    RongUserInfoManager.getInstance().setUserInfo(sender);
                }
                RongIMClient.OnReceiveMessageListener listener = sReceiveMessageListener;
                return listener != null && listener.onReceived(message, left);
            }
        });
        INSTANCE.watchStore();
    }

    /**
     * See RongIMClient: the token has the form "rctoken:" + userId.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        kit().registerMessageTemplate(provider);
    }

    /**
     * isCacheUserInfo: keep what the provider answers, so it is asked once per user.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        kit().setConversationListBehaviorListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        kit().setConversationBehaviorListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    private static RongContext kit() {
        RongContext context = RongContext.getInstance();
        if (context == null) {
            throw new IllegalStateException("call RongIM.init first");
        }
        return context;
    }

    // ------------------------------------------------------------------ connection, user

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        mCurrentUserInfo = null;
        RongIMClient.getInstance().logout();
    }

    /**
     * The current user's info: cached, and attached to sent messages when enabled.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
        if (userInfo != null) {
            refreshUserInfoCache(userInfo);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * When true, sent contents without user info carry the current user's.
     */
    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    /**
     * The types whose conversations send read receipts (kept; this stand-in sends none).
     */
    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        mReadReceiptConversationTypes = types != null ? types.clone() : new Conversation.ConversationType[0];
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    // ------------------------------------------------------------------ data

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void getUnreadCount(Conversation.ConversationType[] types, RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(types, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeFromBlacklist(userId, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public void getBlacklist(RongIMClient.GetBlacklistCallback callback) {
        RongIMClient.getInstance().getBlacklist(callback);
    }

    // ------------------------------------------------------------------ sending

    /**
     * The send listener sees the message first: it may replace it, or return null to send
     * nothing. After the send, onSent gets null on success or the error.
     */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                afterSend(m, null);
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                afterSend(m, errorCode);
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        final Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendImageMessage(toSend, pushContent, pushData, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode code) {
                afterSend(m, code);
                if (callback != null) {
                    callback.onError(m, code);
                }
            }

            @Override
            public void onSuccess(Message m) {
                afterSend(m, null);
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onProgress(Message m, int progress) {
                if (callback != null) {
                    callback.onProgress(m, progress);
                }
            }
        });
    }

    private Message beforeSend(Message message) {
        OnSendMessageListener listener = mSendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
        }
        if (message != null && mMessageAttachedUserInfo && message.getContent() != null
                && message.getContent().getUserInfo() == null) {
            UserInfo me = mCurrentUserInfo;
            if (me == null || me.getUserId() == null || !me.getUserId().equals(getCurrentUserId())) {
                me = RongUserInfoManager.getInstance().getUserInfo(getCurrentUserId());
            }
            message.getContent().setUserInfo(me);
        }
        return message;
    }

    private void afterSend(Message message, RongIMClient.ErrorCode errorCode) {
        OnSendMessageListener listener = mSendMessageListener;
        if (listener != null) {
            listener.onSent(message, errorCode == null ? null : SentMessageErrorCode.of(errorCode));
        }
    }

    // ------------------------------------------------------------------ unread observers

    /**
     * The observer hears the unread count over these types (none: every type) now and whenever
     * it changes, on the main thread.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        synchronized (mUnreadObservers) {
            mUnreadObservers.put(observer, types != null ? types.clone() : new Conversation.ConversationType[0]);
            mReportedCounts.remove(observer);
        }
        watchStore();
        postUnreadCounts();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (mUnreadObservers) {
            mUnreadObservers.remove(observer);
            mReportedCounts.remove(observer);
        }
    }

    private synchronized void watchStore() {
        if (mWatching) {
            return;
        }
        mWatching = true;
        RongIMClient.getInstance().getChangeObservable().registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                postUnreadCounts();
            }
        });
    }

    private void postUnreadCounts() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reportUnreadCounts();
            }
        });
    }

    private void reportUnreadCounts() {
        List<IUnReadMessageObserver> observers;
        synchronized (mUnreadObservers) {
            observers = new ArrayList<>(mUnreadObservers.keySet());
        }
        for (final IUnReadMessageObserver observer : observers) {
            Conversation.ConversationType[] types;
            synchronized (mUnreadObservers) {
                types = mUnreadObservers.get(observer);
            }
            if (types == null) {
                continue;
            }
            final int[] count = {0};
            RongIMClient.getInstance().getUnreadCount(types.length == 0 ? null : types, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer value) {
                    count[0] = value;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    count[0] = 0;
                }
            });
            Integer reported;
            synchronized (mUnreadObservers) {
                if (!mUnreadObservers.containsKey(observer)) {
                    continue;
                }
                reported = mReportedCounts.put(observer, count[0]);
            }
            if (reported == null || reported != count[0]) {
                observer.onCountChanged(count[0]);
            }
        }
    }

    // ------------------------------------------------------------------ screens

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = base(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        start(context, builder.build());
    }

    /**
     * customServiceInfo: the visitor's profile for the service desk; this stand-in has no desk
     * and opens a CUSTOMER_SERVICE conversation with the id.
     */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title, Object customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /**
     * Keys are type names (ConversationType.getName()); true gathers that type into one row.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = base(context).appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(Boolean.TRUE.equals(entry.getValue())));
            }
        }
        start(context, builder.build());
    }

    /**
     * The conversations of one gathered type.
     */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        start(context, base(context).appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName()).build());
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ interfaces

    public interface UserInfoProvider {
        /**
         * May answer null now and later call refreshUserInfoCache.
         */
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        /**
         * The message to send instead, or null to send nothing.
         */
        Message onSend(Message message);

        /**
         * sentMessageErrorCode is null when the message went out. The return value is not used.
         */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, REJECTED_BY_BLACKLIST;

        static SentMessageErrorCode of(RongIMClient.ErrorCode errorCode) {
            return errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST ? REJECTED_BY_BLACKLIST : UNKNOWN;
        }
    }

    /**
     * Rows of the conversation list; returning true means the app handled the event.
     */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation uiConversation);

        boolean onConversationClick(Context context, View view, UIConversation uiConversation);
    }

    /**
     * Messages of a conversation; returning true means the app handled the event.
     */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
