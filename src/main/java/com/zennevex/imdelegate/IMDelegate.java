/*
 * Declares the app-facing messaging API built on RongIM: setup from an IMConfig, the connection
 * lifecycle, conversation queries and removal, the back list, unread counts, opening chat screens,
 * sending messages, and user-info lookup. Asynchronous queries return nothing directly; they
 * answer through the nested OperationCallback, ResultCallback or ConnectCallback, and each of
 * these has an onError(code, error) path. An IMConfig carrying a ClickHandler and optional
 * extension module, user-info provider and message renderers is built first and passed to init.
 * The click handler also feeds the house-unit renderer that withDefaultProvider registers.
 */
package com.zennevex.imdelegate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennevex.imdelegate.activity.Send2PromptDialog;
import com.zennevex.imdelegate.impl.HouseUnitClickHandler;
import com.zennevex.imdelegate.message.EmptyMessage;
import com.zennevex.imdelegate.message.EmptyMessageProvider;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.HouseUnitProvider;
import com.zennevex.imdelegate.message.SystemMessage;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IMDelegate {

    String SHOW_MENU = "showMenu";

    void init(@NonNull Context context, @NonNull IMConfig config);

    /**
     * The two connect overloads differ only in whether the caller supplies its own UserInfo.
     * ConnectCallback reports a rejected token separately from other errors.
     */
    void connect(@NonNull Context context, @NonNull String token, @NonNull ConnectCallback connectCallback);

    void connect(@NonNull Context context, @NonNull String token, @NonNull UserInfo myUserInfo, @NonNull ConnectCallback connectCallback);

    void reconnect(@NonNull ConnectCallback connectCallback);

    void disconnect();

    boolean isConnected();

    void setConnectStatusListener(@NonNull RongIMClient.ConnectionStatusListener listener);

    RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus();

    void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener);

    void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener);

    void logout();

    void getConversation(@NonNull String targetId, @NonNull ResultCallback<Conversation> callback);

    /**
     * The shorter overload takes no ConversationType, so which type it queries is decided by the
     * implementation.
     */
    void getConversation(@NonNull String targetId, @NonNull Conversation.ConversationType conversationType, @NonNull ResultCallback<Conversation> callback);

    void getConversationList(@NonNull ResultCallback<List<Conversation>> callback);

    /**
     * conversationTypes is varargs: a call with no types is legal Java and passes an empty array.
     */
    void getConversationList(@NonNull ResultCallback<List<Conversation>> callback, Conversation.ConversationType... conversationTypes);

    void doNotDisturb(String targetId, boolean flag);

    /**
     * Note the parameter order differs from the other overload: type, flag, then targetId.
     */
    void doNotDisturb(Conversation.ConversationType conversationType, boolean flag, String targetId);

    void removeConversation(@NonNull UIConversation uiConversation, ResultCallback<Boolean> callback);

    void removeConversationAndClearMessage(@NonNull UIConversation uiConversation, ResultCallback<Boolean> callback);

    void showRemovePromptDialog(@NonNull Context context, @NonNull UIConversation uiConversation, PromptDialogClickCallback callback);

    void showDeleteAndRemovePromptDialog(@NonNull Context context, @NonNull UIConversation uiConversation, PromptDialogClickCallback callback);

    void removeConversationAndShowPromptDialog(@NonNull Context context, @NonNull UIConversation uiConversation, ResultCallback<Boolean> callback, PromptDialogClickCallback promptDialogClickCallback);

    void addToBackList(@NonNull String targetId, @NonNull OperationCallback callback);

    void removeFromBackList(@NonNull Context context, @NonNull String targetId);

    void removeFromBackList(@NonNull Context context, @NonNull String targetId, @Nullable OperationCallback callback);

    void addToBackListShowPromptDialog(@NonNull Context context, @NonNull UIConversation uiConversation, @Nullable OperationCallback callback, PromptDialogClickCallback promptDialogClickCallback);

    /**
     * Needs an Activity rather than a plain Context. The two overloads identify the recipient by
     * id or by a full UserInfo.
     */
    void showSend2PromptDialog(@NonNull Activity context, @NonNull String targetId, @NonNull HouseUnitMessage houseUnitMessage, @Nullable Send2PromptDialog.PromptDialogCallback callback);

    void showSend2PromptDialog(@NonNull Activity context, @NonNull UserInfo userInfo, @NonNull HouseUnitMessage houseUnitMessage, @Nullable Send2PromptDialog.PromptDialogCallback callback);

    void getBlackList(@NonNull ResultCallback<String[]> callback);

    void getTotalUnreadCount(@NonNull ResultCallback<Integer> callback);

    void getTotalUnreadCountIncludeCustomer(@NonNull ResultCallback<Integer> callback);

    /**
     * LastConversation bundles the unread total with one Conversation so both arrive in a single
     * onSuccess.
     */
    void getLastConversationAndTotalUnreadCount(@NonNull ResultCallback<LastConversation> callback);

    void addUnReadMessageCountChangedObserver(@NonNull IUnReadMessageObserver observer);

    void removeUnReadMessageCountChangedObserver(@NonNull IUnReadMessageObserver observer);

    void startPrivateChat(@NonNull Context context, @NonNull String targetUserId);

    void startPrivateChat(@NonNull Context context, @NonNull String targetUserId, String title);

    void startConversation(@NonNull Context context, @NonNull Conversation.ConversationType conversationType, @NonNull String targetId, String title);

    void startConversationList(@NonNull Context context);

    /**
     * This map is keyed by String, while getConversationTypes returns a map keyed by
     * ConversationType.
     */
    void startConversationList(@NonNull Context context, @NonNull Map<String, Boolean> conversationTypes);

    void startCustomerService(@NonNull Context context);

    void startCustomerService(@NonNull Context context, @NonNull String csUserId);

    void startBlackList(@NonNull Context context);

    Uri getConversationListUri(@NonNull Context context);

    @NonNull
   Map<Conversation.ConversationType, Boolean> getConversationTypes();

    @NonNull
    Conversation.ConversationType[] getConversationTypeArray();

    /**
     * Four sendMessage overloads vary by an optional ConversationType and an optional
     * ISendMessageCallback. Only the callback forms can report the send outcome.
     */
    void sendMessage(@NonNull Context context, @NonNull MessageContent messageContent, @NonNull String targetId);

    void sendMessage(@NonNull Context context, @NonNull MessageContent messageContent, @NonNull Conversation.ConversationType conversationType, @NonNull String targetId);

    void sendMessage(@NonNull Context context, @NonNull MessageContent messageContent, @NonNull String targetId, IRongCallback.ISendMessageCallback callback);

    void sendMessage(@NonNull Context context, @NonNull MessageContent messageContent, @NonNull Conversation.ConversationType conversationType, @NonNull String targetId, IRongCallback.ISendMessageCallback callback);

    void sendHouseUnitMessage2RecentConversation(@NonNull Context context, @NonNull HouseUnitMessage message);

    /**
     * Takes the raw-typed UserInfoProvider and returns an IMDelegate, allowing chained calls.
     */
    IMDelegate setUserInfoProvider(UserInfoProvider userInfoProvider);

    void getUserInfoById(@NonNull String userId, @NonNull UserInfoProvider.UserInfoCallback<UserInfo> userInfoCallback);

    void getCurrentUserInfo(@NonNull UserInfoProvider.UserInfoCallback<UserInfo> userInfoCallback);

    /**
     * Used where success carries no value.
     */
    interface OperationCallback {
        void onSuccess();

        void onError(int code, String error);
    }

    /**
     * Used where success delivers a value of type T, for example a List of conversations or an
     * Integer unread count.
     */
    interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(int code, String error);
    }

    /**
     * onSuccess receives the connected user id. A bad token goes to onTokenIncorrect, not onError.
     */
    interface ConnectCallback {
        void onSuccess(String userId);

        void onError(int code, String error);

        void onTokenIncorrect();
    }

    /**
     * Builder-style settings for init. Every mutator returns this, so calls chain after the
     * constructor.
     */
    class IMConfig {

        /**
         * Set only in the constructor, with no setter, and not null-checked.
         */
        private ClickHandler clickHandler;

        private IExtensionModule pluginModule;

        private UserInfoProvider userInfoProvider;

        private RongIM.OnSendMessageListener sendMessageListener;

        /**
         * Keyed by message class, so each class has at most one renderer and a later put replaces
         * an earlier one.
         */
        private Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> messageProviders;

        /**
         * Pre-registers EmptyMessageProvider, so the map is never empty even if nothing else is
         * added.
         */
        public IMConfig(ClickHandler clickHandler) {
            this.clickHandler = clickHandler;
            messageProviders = new HashMap<>();
            messageProviders.put(EmptyMessage.class, new EmptyMessageProvider());
        }

        public IMConfig pluginModule(IExtensionModule pluginModule) {
            this.pluginModule = pluginModule;
            return this;
        }

        public IMConfig userInfoProvider(UserInfoProvider userInfoProvider) {
            this.userInfoProvider = userInfoProvider;
            return this;
        }

        public ClickHandler getClickHandler() {
            return this.clickHandler;
        }

        public IExtensionModule getPluginModule() {
            return pluginModule;
        }

        /**
         * Returns the project provider widened to RongIM.UserInfoProvider, which UserInfoProvider
         * implements. It is null unless userInfoProvider was called.
         */
        public RongIM.UserInfoProvider getUserInfoProvider() {
            return userInfoProvider;
        }

        /**
         * Wraps the click handler held at this moment in a HouseUnitClickHandler. Because put
         * replaces entries, calling this after addMessageProvider for HouseUnitMessage overrides
         * that custom renderer, and calling it before lets the custom one win.
         */
        public IMConfig withDefaultProvider() {
            messageProviders.put(
                    HouseUnitMessage.class,
                    new HouseUnitProvider(
                            new HouseUnitClickHandler(getClickHandler())
                    )
            );
            return this;
        }

        public IMConfig addMessageProvider(Class<? extends MessageContent> key, IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
            messageProviders.put(key, provider);
            return this;
        }

        /**
         * Returns the live map rather than a copy, so changes made by callers alter this config.
         */
        public Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> getMessageProviders() {
            return messageProviders;
        }
    }

    /**
     * Each of the two dialog actions has a pair of methods, one ending in Confirm and one not, and
     * both receive the context and the conversation.
     */
    interface PromptDialogClickCallback {
        void onDeleteConfirm(@NonNull Context context, @NonNull UIConversation uiConversation);

        void onDelete(@NonNull Context context, @NonNull UIConversation uiConversation);

        void onAddToBackListConfirm(@NonNull Context context, @NonNull UIConversation uiConversation);

        void onAddToBackList(@NonNull Context context, @NonNull UIConversation uiConversation);
    }

    /**
     * The conversation click and portrait click return a boolean, while the long click returns
     * nothing.
     */
    interface ClickHandler {

        boolean onConversationClickCallback(Context context, View v, UIConversation uiConversation);

        void onConversationLongClickCallback(Context context, View v, UIConversation uiConversation);

        boolean onConversationUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        void onSystemMessageClickCallback(View view, int position, SystemMessage systemMessage, UIMessage message);

        void onHouseMessageClickCallback(View view, int position, HouseUnitMessage systemMessage, UIMessage message);
    }
}
