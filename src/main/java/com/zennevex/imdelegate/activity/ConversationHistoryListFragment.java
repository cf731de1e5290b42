/*
 * Extends Rong's conversation list so that, on the first load for the current user (decided by the
 * subclass), remote history adds users who have no local conversation.
 * HookConversationHistoryCallback wraps the list callback. onResult stores local conversations by
 * target ID and requests the history. onSuccess inserts one empty outgoing message per new user
 * and counts the pending inserts in countCallback. When the count falls to zero,
 * reloadConversationData reads the list again from Rong, hands it on, and records the load through
 * updateUserHistoryLoadStatus. Empty or failed history falls back to the stored local list.
 */
package com.zennevex.imdelegate.activity;

import android.content.Context;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.message.EmptyMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加载用户历史记录的会话列表
 */

public abstract class ConversationHistoryListFragment extends ConversationListFragment {

    public static final String TAG = ConversationHistoryListFragment.class.getSimpleName();

    /**
     * Target IDs with this prefix get the CUSTOMER_SERVICE type; all others get PRIVATE.
     */
    private static final String CUSTOMER_SERVICE_ID_PREFIX = "KEFU";//类型是客服

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        Context context = getContext();
        IHistoryDataResultCallback<List<Conversation>> realCallback = callback;
        // The hook is used only with a context, because its constructor reads a string resource
        // through getContext().
        if (context != null) {
            realCallback = new HookConversationHistoryCallback(conversationTypes, callback);
        }
        super.getConversationList(conversationTypes, realCallback);
    }

    /**
     * 是否需要加载历史记录
     *
     * @return true：需要加载历史记录
     */
    protected abstract boolean needLoadedUserHistory(Context context, String keyPrefix, String userId);

    /**
     * 加载历史记录
     */
    protected abstract void getConversationHistoryList(Conversation.ConversationType[] conversationTypes, final IMDelegate.ResultCallback<List<IUserInfo>> callback);

    /**
     * Marks history as loaded for this user and key prefix. It is called once the reload request
     * has been issued, whatever its outcome.
     */
    protected abstract void updateUserHistoryLoadStatus(Context context, String keyPrefix, String userId);

    private final class HookConversationHistoryCallback implements IHistoryDataResultCallback<List<Conversation>>, IMDelegate.ResultCallback<List<IUserInfo>> {
        private Conversation.ConversationType[] conversationTypes;
        private final String userId;
        private IHistoryDataResultCallback<List<Conversation>> callback;
        private final String keyPrefix;
        /**
         * Local conversations keyed by target ID; a later conversation with the same ID replaces
         * an earlier one.
         */
        private Map<String, Conversation> conversationMap;
        /**
         * Number of inserts issued whose callback has not yet run.
         */
        private AtomicInteger countCallback;

        public HookConversationHistoryCallback(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> callback) {
            this.conversationTypes = conversationTypes;
            this.callback = callback;
            // The user ID and key prefix are captured once and passed to every subclass call.
            userId = RongIM.getInstance().getCurrentUserId();
            keyPrefix = getContext().getString(R.string.key_user_history_loaded);
            conversationMap = new HashMap<>();
            countCallback = new AtomicInteger();
        }

        @Override
        public void onResult(List<Conversation> data) {
            // 判断是否已加载历史记录
            boolean needLoaded = needLoadedUserHistory(getContext(), keyPrefix, userId);
            if (needLoaded) {
                // 加入会话列表
                int count = data == null ? 0 : data.size();
                for (int i = 0; i < count; i++) {
                    Conversation conversation = data.get(i);
                    conversationMap.put(conversation.getTargetId(), conversation);
                }
                getConversationHistoryList(conversationTypes, this);
                return;
            }
            // History was already loaded, so the list passes through unchanged.
            callback.onResult(data);
        }

        @Override
        public void onError() {
            callback.onError();
        }

        @Override
        public void onSuccess(List<IUserInfo> userInfoList) {
            // 将这些用户瞬间插入进去，照旧走获取列表的逻辑，但是需要保证用户历史插入之后才走
            if (userInfoList == null || userInfoList.isEmpty()) {
                // 将原有会话列表直接添加
                callback.onResult(new ArrayList<>(conversationMap.values()));
                // This return skips updateUserHistoryLoadStatus, so the next load asks for history
                // again. The list handed on follows HashMap order, not the original order.
                return;
            }

            // 历史记录成功
            int size = userInfoList.size();

            // One shared callback serves every insert; each completion decrements countCallback.
            RongIMClient.ResultCallback<Message> waitCallback = new CountSendMessageCallback();

            for (int i = 0; i < size; i++) {
                IUserInfo userInfo = userInfoList.get(i);
                String targetId = userInfo.userInfo().getUserId();
                if (!conversationMap.containsKey(targetId)) {
                    // 说明该用户从未有会话记录，需要设置
                    countCallback.incrementAndGet();
                    Conversation.ConversationType conversationType;
                    // For example, "KEFU123" becomes CUSTOMER_SERVICE and "u42" becomes PRIVATE.
                    if (targetId.startsWith(CUSTOMER_SERVICE_ID_PREFIX)) {
                        conversationType = Conversation.ConversationType.CUSTOMER_SERVICE;
                    } else {
                        conversationType = Conversation.ConversationType.PRIVATE;
                    }

                    // An outgoing message already marked READ creates the local conversation
                    // without an unread count.
                    RongIMClient.getInstance().insertOutgoingMessage(
                            conversationType,
                            targetId,
                            Message.SentStatus.READ,
                            EmptyMessage.obtain(),
                            waitCallback
                    );
                }
            }

            // Every history user already had a conversation, so the list is reloaded at once; this
            // path also records the load status.
            if (countCallback.get() <= 0) {
                // 所有数据都存在于本地，直接获取
                reloadConversationData();
            }

        }

        @Override
        public void onError(int code, String message) {
            // 如果有自己的会话数据，可以用自己的继续
            if (!conversationMap.isEmpty()) {
                // Falls back to the local conversations stored in onResult and does not mark
                // history as loaded.
                callback.onResult(new ArrayList<>(conversationMap.values()));
                return;
            }
            callback.onError();
        }

        private void reloadConversationData() {
            // The list is read again for the same types, so conversations created by the inserts
            // are included.
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    callback.onResult(conversations);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    callback.onError();
                }
            }, conversationTypes);
            // 更新数据
            updateUserHistoryLoadStatus(getContext(), keyPrefix, userId);
        }


        private class CountSendMessageCallback extends RongIMClient.ResultCallback<Message> {
            @Override
            public void onSuccess(Message message) {
                countMessageAndReloadMessage();
            }

            private void countMessageAndReloadMessage() {
                // Both success and error count down, so a failed insert still lets the reload
                // happen once the last pending insert finishes.
                int count = countCallback.decrementAndGet();
                if (count <= 0) {
                    reloadConversationData();
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                countMessageAndReloadMessage();
            }
        }
    }
}
