/*
 * Wraps the Rong IM SDK (RongIM and RongIMClient) behind the IMDelegate interface as a single,
 * lazily created instance. Callers run init once with an IMConfig. It swaps in the config's plugin
 * module, registers message types and templates, and installs one SDK receive listener that passes
 * each message to every listener held in a synchronized list. connect runs only in the app's main
 * process and wraps the caller's callback, so SDK error codes arrive as an int and a message, and
 * an optional current user is set after success. Sending first checks the target's blacklist
 * status, then either records a local refusal or picks a send call by content type. The other
 * methods forward conversation, unread-count, blacklist and navigation calls, and chain bottom
 * dialogs so that delete and blacklist choices are confirmed before anything is removed.
 */
package com.zennevex.imdelegate.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.imdelegate.LastConversation;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.imdelegate.UserInfoProvider.UserInfoCallback;
import com.zennevex.imdelegate.activity.RecentConversationSelectionActivity;
import com.zennevex.imdelegate.activity.Send2PromptDialog;
import com.zennevex.imdelegate.activity.bottomdialog.BottomPushDialog;
import com.zennevex.imdelegate.message.HouseUnitMessage;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The only mutable state is the user info provider and the receive-listener list, both shared by
 * every caller through the one instance.
 */
public class IMDelegateImpl implements IMDelegate {

    /**
     * Target id used by the one-argument startCustomerService overload.
     */
    public static final String CUSTOMER_SERVICE_ID = "YOUR_CUSTOMER_SERVICE_ID";
    /**
     * Consulted by getUserInfoById only when the SDK's user cache has no entry for the id, so it
     * must be set before any lookup of an uncached user.
     */
    private UserInfoProvider<IUserInfo, Object> mUserInfoProvider;
    /**
     * Filled by add/removeOnReceiveMessageListener and read by the SDK receive listener installed
     * in initIM. The synchronized wrapper lets callers on other threads change it while messages
     * are being dispatched.
     */
    private List<RongIMClient.OnReceiveMessageListener> mReceiveMessageListeners = Collections
            .synchronizedList(new ArrayList<RongIMClient.OnReceiveMessageListener>());

    /**
     * Private, so the only instance is the one created by Holder.
     */
    private IMDelegateImpl() {

    }

    /**
     * The first call loads Holder, and JVM class initialization creates the instance exactly once,
     * even with several threads calling at the same time.
     */
    public static IMDelegate getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public IMDelegate setUserInfoProvider(UserInfoProvider provider) {
        // Returns this so the call can be chained, for example
        // getInstance().setUserInfoProvider(p).init(app, config) style setup before lookups.
        mUserInfoProvider = provider;
        return this;
    }

    @Override
    public void init(@NonNull Context application, @NonNull IMConfig config) {
        // Both SDK entry points are initialized before initIM, because initIM reads
        // RongExtensionManager and RongIM state that these calls set up.
        RongContext.init(application);
        RongIM.init(application);
        initIM(config);
    }

    @Override
    public boolean isConnected() {
        // Any status other than CONNECTED, including connecting or network-unavailable, counts as
        // not connected.
        return RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    @Override
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        // The list is checked with equals first, so a listener that is added twice still receives
        // each message once.
        if (!mReceiveMessageListeners.contains(listener)) {
            mReceiveMessageListeners.add(listener);
        }
    }

    @Override
    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        // Removing a listener that was never added does nothing.
        if (mReceiveMessageListeners.contains(listener)) {
            mReceiveMessageListeners.remove(listener);
        }
    }

    @Override
    public void connect(@NonNull Context context, @NonNull String token, @Nullable UserInfo currentUserInfo, @NonNull ConnectCallback callback) {
        // The app's main process carries the package name. If this runs in any other process of
        // the app, nothing is connected and the callback is never invoked.
        String mainProcessName = context.getApplicationInfo().packageName;
        String curProcessName = SystemUtils.getCurProcessName(context);
        if (mainProcessName.equals(curProcessName)) {
            IMConnectCallback connectCallback;
            // With user info, the wrapper also sets it as the SDK's current user after a
            // successful connect. Without it, the wrapper only forwards the results.
            if (currentUserInfo != null) {
                connectCallback = new IMConnectCallback(callback, currentUserInfo);
            } else {
                connectCallback = new IMConnectCallback(callback);
            }
            RongIM.connect(token, connectCallback);
        }
    }

    @Override
    public void connect(@NonNull Context context, @NonNull String token, @NonNull ConnectCallback callback) {
        // Same as the four-argument overload with no user info, so the SDK's current user is left
        // as it is.
        connect(context, token, null, callback);
    }

    @Override
    public void reconnect(@NonNull final ConnectCallback callback) {
        ConnectionStatus status = getCurrentConnectionStatus();
        // After the account was kicked offline by another client, no reconnect is attempted and
        // the callback is not invoked. Every other status goes to the SDK's reconnect.
        if (status != ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            RongIMClient.getInstance().reconnect(new IMConnectCallback(callback));
        }
    }

    @Override
    public ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    @Override
    public void doNotDisturb(Conversation.ConversationType type, boolean doNotDisturb, String targetId) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY, and the SDK's result is ignored because
        // no callback is passed.
        ConversationNotificationStatus status = doNotDisturb ? ConversationNotificationStatus.DO_NOT_DISTURB : ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status, null);
    }

    @Override
    public void doNotDisturb(final String targetIdPrefix, final boolean doNotDisturb) {
        // Only conversations of the six types from getConversationTypes are scanned. A target id
        // matches when it starts with the prefix, so a prefix of "abc" covers "abc1" and "abcd"
        // but not "xabc". A failed list fetch is silently ignored.
        ConversationType[] types = getConversationTypeArray();
        getConversationList(new ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && !conversations.isEmpty()) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getTargetId().startsWith(targetIdPrefix)) {
                            doNotDisturb(conversation.getConversationType(), doNotDisturb, conversation.getTargetId());
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        }, types);
    }

    @Override
    public void getCurrentUserInfo(@NonNull UserInfoProvider.UserInfoCallback<UserInfo> callback) {
        // Looks up the logged-in user's id and resolves it through the same cache-then-provider
        // path as any other id.
        String currentUserId = RongIM.getInstance().getCurrentUserId();
        getUserInfoById(currentUserId, callback);
    }

    @Override
    public void getUserInfoById(@NonNull final String targetId, @NonNull final UserInfoCallback<UserInfo> callback) {
        // A cache hit answers synchronously on the calling thread. A miss goes to
        // mUserInfoProvider, and the provider's IUserInfo is converted with userInfo() before
        // reaching the caller.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo != null) {
            callback.onSuccess(targetId, userInfo);
        } else {
            // Thrown only on a cache miss, so a caller can work without a provider until it meets
            // an uncached user.
            if (mUserInfoProvider == null) throw new IllegalStateException("must call setUserInfoProvider before");
            mUserInfoProvider.getUserInfo(targetId, new UserInfoProvider.UserInfoCallback<IUserInfo>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    callback.onError(errCode, errMsg);
                }

                @Override
                public void onSuccess(String userId, IUserInfo iUserInfo) {
                    callback.onSuccess(userId, iUserInfo.userInfo());
                }
            });
        }
    }

    @Override
    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    @Override
    public void logout() {
        RongIM.getInstance().logout();
    }

    @Override
    public void getConversation(@NonNull String targetId, @NonNull ConversationType type, @NonNull ResultCallback<Conversation> callback) {
        // IMResultCallback adapts the SDK's result callback to this module's ResultCallback type.
        RongIM.getInstance().getConversation(type, targetId, new IMResultCallback(callback));
    }

    @Override
    public void getConversation(@NonNull String targetId, @NonNull ResultCallback<Conversation> callback) {
        // Defaults to a one-to-one PRIVATE conversation.
        getConversation(targetId, ConversationType.PRIVATE, callback);
    }

    @Override
    public void getConversationList(@NonNull ResultCallback<List<Conversation>> callback) {
        RongIM.getInstance().getConversationList(new IMResultCallback(callback));
    }

    @Override
    public void getConversationList(@NonNull ResultCallback<List<Conversation>> callback, ConversationType... conversationTypes) {
        RongIM.getInstance().getConversationList(new IMResultCallback(callback), conversationTypes);
    }

    @Override
    public void startPrivateChat(@NonNull Context context, @NonNull String targetId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    @Override
    public void startPrivateChat(@NonNull Context context, @NonNull String targetId) {
        // Passes an empty title rather than null.
        startPrivateChat(context, targetId, "");
    }

    @Override
    public void startConversation(@NonNull Context context, @NonNull ConversationType type, @NonNull String targetId, String title) {
        RongIM.getInstance().startConversation(context, type, targetId, title);
    }

    @Override
    public void getLastConversationAndTotalUnreadCount(@NonNull final ResultCallback<LastConversation> callback) {
        // Two SDK calls run in sequence: the total unread count first, then the conversation list
        // inside its success. A failure in either one reaches the caller's onError, and onSuccess
        // is called only after both succeed.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(final Integer totalUnreadCount) {
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        LastConversation lastConversation = new LastConversation();
                        if (conversations != null && !conversations.isEmpty()) {
                            // The first entry of the SDK's list becomes the last conversation. An
                            // empty or null list leaves it unset while the count is still
                            // reported.
                            lastConversation.setLastConversation(conversations.get(0));
                        }
                        // A null count becomes 0. For example, a total of 5 and an empty list
                        // yield a LastConversation with no conversation and a count of 5.
                        int count = totalUnreadCount != null ? totalUnreadCount : 0;
                        callback.onSuccess(lastConversation.setTotalUnreadCount(count));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onError(errorCode.getValue(), errorCode.getMessage());
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    @Override
    public void getTotalUnreadCount(@NonNull ResultCallback<Integer> callback) {
        // Uses the SDK's overall total. The next method counts only the six types from
        // getConversationTypes, including CUSTOMER_SERVICE.
        RongIM.getInstance().getTotalUnreadCount(new IMResultCallback(callback));
    }

    @Override
    public void getTotalUnreadCountIncludeCustomer(@NonNull final ResultCallback<Integer> callback) {
        RongIM.getInstance().getUnreadCount(getConversationTypeArray(), new IMResultCallback(callback));
    }

    @NonNull
    @Override
    public ConversationType[] getConversationTypeArray() {
        // The array holds one entry per key of a HashMap, so there are six types in an order that
        // is not fixed.
        Map<ConversationType, Boolean> types = getConversationTypes();
        ConversationType[] temp = new ConversationType[types.size()];
        types.keySet().toArray(temp);
        return temp;
    }

    @Override
    public void startConversationList(@NonNull Context context) {
        // The SDK's list screen takes type names as keys, so each ConversationType is replaced by
        // its getName() while keeping its flag.
        Map<ConversationType, Boolean> types = getConversationTypes();
        Map<String, Boolean> typeNames = new HashMap<>();
        Iterator<Map.Entry<ConversationType, Boolean>> iterator = types.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ConversationType, Boolean> entry = iterator.next();
            typeNames.put(entry.getKey().getName(), entry.getValue());
        }
        startConversationList(context, typeNames);
    }

    @NonNull
    @Override
    public Map<ConversationType, Boolean> getConversationTypes() {
        // A fresh map is built on each call, so callers may change it. SYSTEM is the only type
        // flagged true, and the other five are false.
        Map<ConversationType, Boolean> types = new HashMap<>();
        types.put(ConversationType.GROUP, false);
        types.put(ConversationType.DISCUSSION, false);
        types.put(ConversationType.CHATROOM, false);
        types.put(ConversationType.PRIVATE, false);
        types.put(ConversationType.SYSTEM, true);
        types.put(ConversationType.CUSTOMER_SERVICE, false);
        return types;
    }

    @Override
    public void startConversationList(@NonNull Context context, @NonNull Map<String, Boolean> supportedConversation) {
        RongIM.getInstance().startConversationList(context, supportedConversation);
    }

    @Override
    public Uri getConversationListUri(@NonNull Context context) {
        Map<ConversationType, Boolean> types = getConversationTypes();
        // The URI is the im_scheme string followed by the package name, with the conversation-list
        // path appended.
        Uri.Builder builder = Uri.parse(context.getString(R.string.im_scheme) + context.getApplicationInfo().packageName)
                .buildUpon().appendPath(context.getString(R.string.path_conversation_list));
        if (types != null && !types.isEmpty()) {
            Iterator<ConversationType> iterator = types.keySet().iterator();
            while (iterator.hasNext()) {
                ConversationType key = iterator.next();
                // Adds one query parameter per type: the type's name with "true" or "false", for
                // example SYSTEM's name with "true".
                builder.appendQueryParameter(key.getName(), String.valueOf(types.get(key)));
            }
        }
        return builder.build();
    }

    private void initIM(@NonNull IMConfig config) {
        // Searches the SDK's registered extension modules for the first DefaultExtensionModule.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
        }
        // The config's plugin module is registered only when a DefaultExtensionModule was found
        // and unregistered. Otherwise the existing modules stay as they are.
        if (defaultModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            RongExtensionManager.getInstance().registerExtensionModule(config.getPluginModule());
        }
        // Each message class in the config is registered with the SDK together with the provider
        // (template) that renders it.
        Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> map = config.getMessageProviders();
        Iterator<Class<? extends MessageContent>> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Class<? extends MessageContent> clazz = iterator.next();
            RongIM.registerMessageType(clazz);
            RongIM.registerMessageTemplate(map.get(clazz));
        }
        // The SDK's user info provider is set only when the config supplies one.
        RongIM.UserInfoProvider userInfoProvider = config.getUserInfoProvider();
        if (userInfoProvider != null) {
            RongIM.setUserInfoProvider(userInfoProvider, true);
        }
        // Messages sent from now on carry the sender's user info.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // Both SDK click listeners delegate to the same ClickHandler from the config: one for the
        // conversation list and one for the conversation screen.
        RongIM.setConversationListBehaviorListener(new ConversationLongClickHandler(config.getClickHandler()));
        RongIM.setConversationBehaviorListener(new ConversationClickHandler(config.getClickHandler()));
        // Read receipts are enabled only for private, group and discussion conversations.
        ConversationType[] types = new ConversationType[]{ConversationType.PRIVATE, ConversationType.GROUP, ConversationType.DISCUSSION};
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
        // This is the only receive listener the SDK gets. It passes each incoming message, with
        // the SDK's int argument unchanged, to every registered listener.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                boolean isHanded = false;
                // The loop runs over a copy of the list, so a listener that adds or removes
                // listeners during dispatch does not disturb it.
                Iterator<RongIMClient.OnReceiveMessageListener> iterator = new ArrayList<>(mReceiveMessageListeners).iterator();
                while (iterator.hasNext()) {
                    RongIMClient.OnReceiveMessageListener listener = iterator.next();
                    isHanded = listener.onReceived(message, i);
                }
                // Returns the value from the last listener called, or false when none are
                // registered.
                return isHanded;
            }
        });
    }

    @Override
    public void sendMessage(@NonNull Context context, @NonNull MessageContent messageContent, @NonNull String targetId) {
        sendMessage(context, messageContent, targetId, null);
    }

    @Override
    public void sendMessage(@NonNull Context context, @NonNull MessageContent messageContent, @NonNull ConversationType type, @NonNull String targetId) {
        sendMessage(context, messageContent, type, targetId, null);
    }

    @Override
    public void sendMessage(@NonNull final Context context, @NonNull final MessageContent messageContent, @NonNull final String targetId, final IRongCallback.ISendMessageCallback callback) {
        sendMessage(context, messageContent, ConversationType.PRIVATE, targetId, callback);
    }

    @Override
    public void sendMessage(@NonNull final Context context, @NonNull final MessageContent messageContent, @NonNull final ConversationType conversationType, @NonNull final String targetId, final IRongCallback.ISendMessageCallback callback) {
        // The target's blacklist status is fetched before anything is sent, so every overload of
        // sendMessage sends asynchronously.
        RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // For a blacklisted target, local messages record the refusal and the caller
                // receives REJECTED_BY_BLACKLIST with a null Message. Nothing is sent.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    insertMessage();
                    if(callback!=null){
                        callback.onError(null, RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST);
                    }
                } else {
                    send();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // If the status lookup itself fails, the message is neither sent nor inserted, and
                // the lookup error is passed on.
                if (callback != null) {
                    callback.onError(null, e);
                }
            }

            // Both messages are only inserted into the local conversation with the given type and
            // target. The refused content is saved with FAILED status, then a notice built from a
            // string resource is saved with READ status.
            private void insertMessage(){
                //插入发送失败的消息。
                RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.FAILED, messageContent, null);
                //插入发送被拒绝的消息，不显示发送失败标识
                RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.READ, InformationNotificationMessage.obtain(context.getString(R.string.tip_message_send_to_black_list_deny)), null);
            }

            private void send() {
                // The Message object wraps the content with the target and conversation type. Each
                // branch below hands it to the matching SDK send call.
                Message message = Message.obtain(targetId, conversationType, messageContent);
                // Delivery is chosen by content type. HouseUnitMessage passes its title as the
                // push content, where text, location and other messages pass null.
                if (messageContent instanceof LocationMessage) {
                    RongIM.getInstance().sendLocationMessage(message, null, null, callback);
                } else if (messageContent instanceof ImageMessage) {
                    // Adapts the SDK's image callback to the caller's ISendMessageCallback,
                    // forwarding attach, error and success only when a callback was given.
                    RongIM.getInstance().sendImageMessage(message, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message m) {
                            if (callback != null) {
                                callback.onAttached(m);
                            }
                        }

                        @Override
                        public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                            if (callback != null) {
                                callback.onError(m, errorCode);
                            }
                        }

                        @Override
                        public void onSuccess(Message m) {
                            if (callback != null) {
                                callback.onSuccess(m);
                            }
                        }

                        // Upload progress is not forwarded, because ISendMessageCallback has no
                        // progress method.
                        @Override
                        public void onProgress(Message m, int progress) {

                        }
                    });
                } else if (messageContent instanceof HouseUnitMessage) {
                    HouseUnitMessage unitMessage = (HouseUnitMessage) messageContent;
                    RongIM.getInstance().sendMessage(message, unitMessage.getMessageTitle(), null, callback);
                } else {
                    RongIM.getInstance().sendMessage(message, null, null, callback);
                }
            }
        });
    }

    @Override
    public void sendHouseUnitMessage2RecentConversation(@NonNull Context context, @NonNull HouseUnitMessage message) {
        // A message without sender info gets the current user's cached info. This can still be
        // null if the cache has no entry.
        UserInfo userInfo = message.getUserInfo();
        if (userInfo == null) {
            userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIM.getInstance().getCurrentUserId());
        }
        message.setUserInfo(userInfo);
        Intent starter = new Intent(context, RecentConversationSelectionActivity.class);
        // The message is passed to the selection screen as the "message" extra, so
        // HouseUnitMessage must be storable in an Intent.
        starter.putExtra("message", message);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an Application.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public void removeConversationAndClearMessage(@NonNull UIConversation uiConversation, ResultCallback<Boolean> resultCallback) {
        // Messages are cleared without a callback, so resultCallback reports only the outcome of
        // the removal that follows.
        RongIM.getInstance().clearMessages(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), null);
        removeConversation(uiConversation, resultCallback);
    }

    @Override
    public void removeConversation(@NonNull UIConversation uiConversation, ResultCallback<Boolean> resultCallback) {
        // Removes only the conversation entry. Use removeConversationAndClearMessage to also
        // delete its messages.
        RongIM.getInstance().removeConversation(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), new IMResultCallback(resultCallback));
    }

    @Override
    public void addToBackList(@NonNull String targetId, @Nullable OperationCallback callback) {
        // The optional callback is wrapped by IMOperationCallback before reaching the SDK.
        RongIM.getInstance().addToBlacklist(targetId, new IMOperationCallback(callback));
    }

    @Override
    public void removeFromBackList(@NonNull final Context context, @NonNull final String targetId) {
        // Same as the three-argument overload with no callback.
        removeFromBackList(context, targetId, null);
    }

    @Override
    public void removeFromBackList(@NonNull Context context, @NonNull String targetId, @Nullable OperationCallback callback) {
        // On success, the wrapper's own success handling runs first. A READ notice is then
        // inserted locally into the PRIVATE conversation with the target, which tells the user
        // that the target was removed from the blacklist.
        RongIM.getInstance().removeFromBlacklist(targetId, new IMOperationCallback(callback) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                RongIM.getInstance().insertOutgoingMessage(ConversationType.PRIVATE, targetId, Message.SentStatus.READ, InformationNotificationMessage.obtain(context.getString(R.string.remove_from_black_list_success)), null);
            }
        });
    }

    @Override
    public void removeConversationAndShowPromptDialog(@NonNull final Context context, @NonNull final UIConversation conversation, final ResultCallback<Boolean> resultCallback, final PromptDialogClickCallback clickCallback) {
        // Shows a bottom dialog with one red delete option. Nothing is removed unless that option
        // is clicked.
        new BottomPushDialog.Builder(context).setTitle(context.getString(R.string.tip_delete_conversation))
                .addRedOption(context.getString(R.string.delete), new BottomPushDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        if (clickCallback != null) {
                            clickCallback.onDeleteConfirm(context, conversation);
                        }
                        // The click callback is notified before the removal starts, and
                        // resultCallback later reports the removal itself.
                        removeConversationAndClearMessage(conversation, resultCallback);
                    }
                }).create().show();
    }

    @Override
    public void addToBackListShowPromptDialog(@NonNull final Context context, @NonNull final UIConversation conversation, @Nullable final OperationCallback callback, final PromptDialogClickCallback clickCallback) {
        // The dialog title includes the target's name, so the user info is resolved first. If it
        // is cached, the dialog is built synchronously.
        getUserInfoById(conversation.getConversationTargetId(), new UserInfoCallback<UserInfo>() {
            @Override
            public void onError(int errCode, String errMsg) {
                // On lookup failure the dialog still appears, with an empty name in the formatted
                // title.
                showDialog("");
            }

            @Override
            public void onSuccess(String userId, UserInfo userInfo) {
                showDialog(userInfo.getName());
            }

            private void showDialog(String name) {
                new BottomPushDialog.Builder(context).setTitle(context.getString(R.string.tip_not_receive_anymore_format, name))
                        .addRedOption(context.getString(R.string.confirm), new BottomPushDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                if (clickCallback != null) {
                                    clickCallback.onAddToBackListConfirm(context, conversation);
                                }
                                // On confirm, the conversation and its messages are removed first,
                                // then the target is added to the blacklist. Neither step reports
                                // back to a caller.
                                removeConversationAndClearMessage(conversation, null);
                                addToBackList(conversation.getConversationTargetId(), null);
                            }
                        }).setCancelListener(context.getString(R.string.cancel))
                        .create().show();
            }
        });
    }

    @Override
    public void showDeleteAndRemovePromptDialog(@NonNull final Context context, @NonNull final UIConversation conversation, final PromptDialogClickCallback dialogCallback) {
        // Offers both the blacklist and delete options.
        showDeleteOrRemovePromptDialog(context, true, conversation, dialogCallback);
    }

    @Override
    public void showRemovePromptDialog(@NonNull final Context context, @NonNull final UIConversation conversation, final PromptDialogClickCallback dialogCallback) {
        // Offers only the delete option.
        showDeleteOrRemovePromptDialog(context, false, conversation, dialogCallback);
    }

    private void showDeleteOrRemovePromptDialog(@NonNull final Context context, boolean canAdd2Blacklist, @NonNull final UIConversation conversation, final PromptDialogClickCallback dialogCallback) {
        BottomPushDialog.Builder builder = new BottomPushDialog.Builder(context);
        // Each option notifies dialogCallback of the first choice and then opens a confirmation
        // dialog. The confirm callbacks (onAddToBackListConfirm, onDeleteConfirm) fire only from
        // those second dialogs.
        if (canAdd2Blacklist) {
            builder.addOption(context.getString(R.string.add_to_black_list), new BottomPushDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    if (dialogCallback != null) {
                        dialogCallback.onAddToBackList(context, conversation);
                    }
                    // Opens the name-bearing confirmation dialog. It passes no operation callback
                    // but reuses dialogCallback for the confirm notice.
                    addToBackListShowPromptDialog(context, conversation, null, dialogCallback);
                }
            });
        }
        builder.addRedOption(context.getString(R.string.delete), new BottomPushDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                if (dialogCallback != null) {
                    dialogCallback.onDelete(context, conversation);
                }
                // Opens the delete confirmation dialog with no result callback.
                removeConversationAndShowPromptDialog(context, conversation, null, dialogCallback);
            }
        }).create().show();
    }

    @Override
    public void addUnReadMessageCountChangedObserver(@NonNull IUnReadMessageObserver observer) {
        // The observer is limited to the six types from getConversationTypes, which matches
        // getTotalUnreadCountIncludeCustomer.
        ConversationType[] types = getConversationTypeArray();
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, types);
    }

    @Override
    public void setConnectStatusListener(@NonNull RongIMClient.ConnectionStatusListener listener) {
        // Hands the listener straight to the SDK's static connection-status hook.
        RongIMClient.setConnectionStatusListener(listener);
    }

    @Override
    public void removeUnReadMessageCountChangedObserver(@NonNull IUnReadMessageObserver observer) {
        // Pass the same observer instance that was added.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    @Override
    public void showSend2PromptDialog(@NonNull final Activity activity, @NonNull final UserInfo userInfo, @NonNull final HouseUnitMessage message, @Nullable final Send2PromptDialog.PromptDialogCallback callback) {
        // Builds and shows the dialog at once, with the user info already known.
        new Send2PromptDialog(activity, userInfo, message, callback).show();
    }

    @Override
    public void showSend2PromptDialog(@NonNull final Activity activity, @NonNull String targetId, @NonNull final HouseUnitMessage message, @Nullable final Send2PromptDialog.PromptDialogCallback callback) {
        // Resolves the target's user info first, so the dialog appears only after a successful
        // lookup.
        getUserInfoById(targetId, new UserInfoCallback<UserInfo>() {
            // On lookup failure no dialog is shown and the caller is not told.
            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onSuccess(String userId, UserInfo userInfo) {
                showSend2PromptDialog(activity, userInfo, message, callback);
            }
        });
    }

    @Override
    public void startCustomerService(@NonNull Context context) {
        // Uses CUSTOMER_SERVICE_ID as the customer service target.
        startCustomerService(context, CUSTOMER_SERVICE_ID);
    }

    @Override
    public void startCustomerService(@NonNull Context context, @NonNull String customerId) {
        // The chat title comes from the customer_service_title resource, and null is passed as the
        // SDK's extra info.
        RongIM.getInstance().startCustomerServiceChat(context, customerId, context.getString(R.string.customer_service_title), null);
    }

    @Override
    public void startBlackList(@NonNull Context context) {
        // The fixed "rong" scheme plus the package name form the base. The first character of the
        // path_black_list string is dropped before it is appended as a path segment.
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath(context.getString(R.string.path_black_list).substring(1))
                .build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        // Without this flag, starting the activity from a non-Activity context fails at runtime on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void getBlackList(@NonNull final ResultCallback<String[]> callback) {
        // The SDK's blacklist callback is adapted to ResultCallback<String[]>, and its ErrorCode
        // is turned into an int and a message.
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] blacklist) {
                if (callback != null) {
                    callback.onSuccess(blacklist);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    /**
     * Listens to clicks on the conversation list. Portrait clicks return false, so this listener
     * leaves them unhandled.
     */
    private final static class ConversationLongClickHandler implements RongIM.ConversationListBehaviorListener {

        private ClickHandler mClickHandler;

        public ConversationLongClickHandler(@NonNull ClickHandler clickHandler) {
            this.mClickHandler = clickHandler;
        }

        @Override
        public boolean onConversationPortraitClick(Context context, ConversationType conversationType, String targetId) {
            return false;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, ConversationType conversationType, String targetId) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            // A long click counts as handled whenever a ClickHandler exists, whatever the handler
            // does.
            boolean handled = false;
            if (mClickHandler != null) {
                mClickHandler.onConversationLongClickCallback(context, view, uiConversation);
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            if (mClickHandler != null) {
                // A plain click reports the handler's own return value, or false when there is no
                // handler.
                return mClickHandler.onConversationClickCallback(context, view, uiConversation);
            }
            return false;
        }

    }

    /**
     * Listens to clicks inside a conversation. Only a user portrait click reaches the
     * ClickHandler, and every other event returns false.
     */
    private final static class ConversationClickHandler implements RongIM.ConversationBehaviorListener {

        private ClickHandler clickHandler;

        public ConversationClickHandler(ClickHandler clickHandler) {
            this.clickHandler = clickHandler;
        }

        @Override
        public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo) {
            // Without a handler the click is reported as unhandled.
            return clickHandler != null ? clickHandler.onConversationUserPortraitClick(context, conversationType, userInfo) : false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    /**
     * Converts the SDK's connect callback into this module's ConnectCallback and can apply a
     * current user after success. The caller's callback must not be null, because every method
     * calls it without a check.
     */
    private class IMConnectCallback extends RongIMClient.ConnectCallback {
        private ConnectCallback callback;
        private UserInfo userInfo;

        private IMConnectCallback(@NonNull ConnectCallback callback, @NonNull UserInfo info) {
            this.callback = callback;
            this.userInfo = info;
        }

        public IMConnectCallback(ConnectCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onTokenIncorrect() {
            // A bad token is reported through its own callback method, not through onError.
            callback.onTokenIncorrect();
        }

        @Override
        public void onSuccess(String s) {
            // The caller is notified before the current user info is set, so code inside onSuccess
            // does not yet see that info in the SDK.
            callback.onSuccess(s);
            if (userInfo != null) {
                RongIM.getInstance().setCurrentUserInfo(userInfo);
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // The SDK ErrorCode is flattened into its int value and message.
            callback.onError(errorCode.getValue(), errorCode.getMessage());
        }
    }

    /**
     * The nested class is loaded only on the first getInstance call, which defers building the
     * instance until then.
     */
    private final static class Holder {
        private static IMDelegate INSTANCE = new IMDelegateImpl();
    }

}
