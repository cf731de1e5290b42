// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imlib;

import android.database.DataSetObservable;
import android.util.Log;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM client and, in this stand-in, its server too: everything lives in memory of this process.
 * Each user has a store (conversations, local messages, the server's message history, unread
 * counts, notification settings, blacklist) that outlives connects and disconnects. The connected
 * user's store answers the queries. Sending stores the message, "transmits" it (encode() on the
 * sender's side, the registered type's byte[] constructor on the other) into the peer's store for
 * PRIVATE and CUSTOMER_SERVICE conversations, and tells the callback. A message from outside comes
 * in through {@link #deliver(Message)}, the server's side. Callbacks run at once on the calling
 * thread; every change of the stores is announced through {@link #getChangeObservable()}.
 */
public class RongIMClient {

    private static final String TAG = "RongIMClient";

    /**
     * Tokens have the form "rctoken:" + userId; connect answers with that user id. Any other token
     * is rejected through onTokenIncorrect.
     */
    private static final String TOKEN_PREFIX = "rctoken:";

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static final Map<String, Class<? extends MessageContent>> sMessageTypes = new HashMap<>();

    private static OnReceiveMessageListener sReceiveMessageListener;
    private static ConnectionStatusListener sConnectionStatusListener;
    private static TypingStatusListener sTypingStatusListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(LocationMessage.class);
        registerMessageType(CommandMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    private final Map<String, UserStore> mStores = new HashMap<>();
    private final DataSetObservable mChangeObservable = new DataSetObservable();
    private String mCurrentUserId;
    private String mToken;
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private int mLastMessageId;
    private long mLastTime;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ registration, listeners

    /**
     * Makes the type decodable: its MessageTag value maps to its public byte[] constructor.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (sMessageTypes) {
            sMessageTypes.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        sTypingStatusListener = listener;
    }

    /**
     * Stand-in internals: the kit's lists and unread observers watch the stores through this.
     */
    public DataSetObservable getChangeObservable() {
        return mChangeObservable;
    }

    // ------------------------------------------------------------------ connection

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    public void reconnect(ConnectCallback callback) {
        String token;
        synchronized (this) {
            token = mToken;
        }
        if (token == null) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            }
            return;
        }
        doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        String userId = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : null;
        if (userId == null || userId.isEmpty()) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (this) {
            mCurrentUserId = userId;
            mToken = token;
            store(userId);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        mChangeObservable.notifyChanged();
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    /**
     * Goes offline; the user's data stays readable until logout.
     */
    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        synchronized (this) {
            mCurrentUserId = null;
            mToken = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        mChangeObservable.notifyChanged();
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public synchronized String getCurrentUserId() {
        return mCurrentUserId;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        synchronized (this) {
            if (mStatus == status) {
                return;
            }
            mStatus = status;
        }
        ConnectionStatusListener listener = sConnectionStatusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    // ------------------------------------------------------------------ conversations

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            ConversationState state = store.conversations.get(key(type, targetId));
            conversation = state != null ? snapshot(store, state) : null;
        }
        succeed(callback, conversation);
    }

    /**
     * Newest first. No types means every type.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            Set<Conversation.ConversationType> wanted = types == null || types.length == 0
                    ? null : new HashSet<>(Arrays.asList(types));
            for (ConversationState state : store.conversations.values()) {
                if (wanted == null || wanted.contains(state.type)) {
                    list.add(snapshot(store, state));
                }
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation lhs, Conversation rhs) {
                if (lhs.getSentTime() != rhs.getSentTime()) {
                    return lhs.getSentTime() > rhs.getSentTime() ? -1 : 1;
                }
                return rhs.getLatestMessageId() - lhs.getLatestMessageId();
            }
        });
        succeed(callback, list);
    }

    /**
     * Takes the conversation off the list; its messages stay until clearMessages. Answers whether
     * it was listed.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            removed = store.conversations.remove(key(type, targetId)) != null;
        }
        mChangeObservable.notifyChanged();
        succeed(callback, removed);
    }

    /**
     * Deletes the conversation's local messages and its unread count; the server's history keeps
     * them (see getRemoteHistoryMessages).
     */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            String key = key(type, targetId);
            store.local.remove(key);
            ConversationState state = store.conversations.get(key);
            if (state != null) {
                state.unread = 0;
            }
        }
        mChangeObservable.notifyChanged();
        succeed(callback, true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            Set<Integer> ids = new HashSet<>();
            if (messageIds != null) {
                for (int id : messageIds) {
                    ids.add(id);
                }
            }
            for (List<Message> messages : store.local.values()) {
                Iterator<Message> iterator = messages.iterator();
                while (iterator.hasNext()) {
                    if (ids.contains(iterator.next().getMessageId())) {
                        iterator.remove();
                    }
                }
            }
        }
        mChangeObservable.notifyChanged();
        succeed(callback, true);
    }

    /**
     * Marks the conversation read; announces a change only when there was something unread.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed = false;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            ConversationState state = store.conversations.get(key(type, targetId));
            if (state != null && state.unread > 0) {
                state.unread = 0;
                changed = true;
            }
        }
        if (changed) {
            mChangeObservable.notifyChanged();
        }
        succeed(callback, true);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        getUnreadCount((Conversation.ConversationType[]) null, callback);
    }

    /**
     * Sum of the unread counts of the listed conversations of these types (null: every type).
     */
    public void getUnreadCount(Conversation.ConversationType[] types, ResultCallback<Integer> callback) {
        int count = 0;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            Set<Conversation.ConversationType> wanted = types == null ? null : new HashSet<>(Arrays.asList(types));
            for (ConversationState state : store.conversations.values()) {
                if (wanted == null || wanted.contains(state.type)) {
                    count += state.unread;
                }
            }
        }
        succeed(callback, count);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            store.notification.put(key(type, targetId), status);
        }
        mChangeObservable.notifyChanged();
        succeed(callback, status);
    }

    // ------------------------------------------------------------------ messages

    /**
     * Local messages, newest first: up to count of them older than oldestMessageId (-1: from the
     * newest).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            List<Message> messages = store.local.get(key(type, targetId));
            if (messages != null) {
                int end = messages.size();
                if (oldestMessageId >= 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMessageId() == oldestMessageId) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(messages.get(i));
                }
            }
        }
        succeed(callback, result);
    }

    /**
     * The server's history of the conversation, newest first: up to count messages sent before
     * dateTime (0: from the newest). Those no longer stored locally are stored again.
     */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        boolean restored = false;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null || mStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            String key = key(type, targetId);
            List<Message> remote = list(store.remote, key);
            for (int i = remote.size() - 1; i >= 0 && result.size() < count; i--) {
                Message message = remote.get(i);
                if (dateTime <= 0 || message.getSentTime() < dateTime) {
                    result.add(message);
                }
            }
            List<Message> local = list(store.local, key);
            for (Message message : result) {
                if (!local.contains(message)) {
                    storeLocal(store, message, false);
                    restored = true;
                }
            }
        }
        if (restored) {
            mChangeObservable.notifyChanged();
        }
        succeed(callback, result);
    }

    /**
     * Stores a message as written by the current user without sending it. Only persisted types
     * (MessageTag flag) can be inserted.
     */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        Message message;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            MessageTag tag = content != null ? content.getClass().getAnnotation(MessageTag.class) : null;
            if (type == null || targetId == null || tag == null || (tag.flag() & MessageTag.ISPERSISTED) == 0) {
                fail(callback, ErrorCode.PARAMETER_ERROR);
                return;
            }
            message = Message.obtain(targetId, type, content);
            message.setMessageId(nextMessageId());
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(mCurrentUserId);
            message.setSentStatus(sentStatus);
            message.setSentTime(now());
            storeLocal(store, message, false);
        }
        mChangeObservable.notifyChanged();
        succeed(callback, message);
    }

    /**
     * Stores the message (SENDING, onAttached), transmits it and marks it SENT (onSuccess) or
     * FAILED (onError): not connected, content that cannot be encoded or decoded, or a peer that
     * has the current user on its blacklist (REJECTED_BY_BLACKLIST). pushContent and pushData would
     * go to an offline peer's notification; this stand-in keeps no push.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = attach(message);
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        error = transmit(message);
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        }
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * The image is "uploaded" at once (progress 100): its remote Uri becomes its local one.
     */
    public void sendImageMessage(Message message, String pushContent, String pushData, SendImageMessageCallback callback) {
        ErrorCode error = attach(message);
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            if (image.getRemoteUri() == null) {
                image.setRemoteUri(image.getLocalUri());
            }
        }
        if (callback != null) {
            callback.onProgress(message, 100);
        }
        error = transmit(message);
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        }
    }

    /**
     * First half of a send: stores the outgoing message with status SENDING. Returns an error when
     * there is no user or the message is incomplete.
     */
    private ErrorCode attach(Message message) {
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                return ErrorCode.RC_NET_CHANNEL_INVALID;
            }
            if (message == null || message.getContent() == null || message.getTargetId() == null
                    || message.getConversationType() == null || message.getObjectName() == null) {
                return ErrorCode.PARAMETER_ERROR;
            }
            message.setMessageId(nextMessageId());
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(mCurrentUserId);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setSentTime(now());
            storeLocal(store, message, false);
        }
        mChangeObservable.notifyChanged();
        return null;
    }

    /**
     * Second half of a send: the server's side. The message goes into the sender's server history
     * and, for one-to-one conversations, into the peer's store as received.
     */
    private ErrorCode transmit(Message message) {
        ErrorCode error = null;
        synchronized (this) {
            String senderId = message.getSenderUserId();
            if (mStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED || !senderId.equals(mCurrentUserId)) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            }
            MessageContent wire = null;
            if (error == null) {
                try {
                    wire = decode(message.getObjectName(), message.getContent().encode());
                } catch (Exception e) {
                    Log.e(TAG, "cannot transmit " + message.getObjectName(), e);
                    error = ErrorCode.PARAMETER_ERROR;
                }
            }
            boolean oneToOne = message.getConversationType() == Conversation.ConversationType.PRIVATE
                    || message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE;
            if (error == null && oneToOne && !message.getTargetId().equals(senderId)) {
                UserStore peer = store(message.getTargetId());
                if (peer.blacklist.contains(senderId)) {
                    error = ErrorCode.REJECTED_BY_BLACKLIST;
                } else {
                    Message received = Message.obtain(senderId, message.getConversationType(), wire);
                    received.setMessageId(nextMessageId());
                    received.setMessageDirection(Message.MessageDirection.RECEIVE);
                    received.setSenderUserId(senderId);
                    received.setSentStatus(Message.SentStatus.SENT);
                    received.setSentTime(message.getSentTime());
                    storeReceived(peer, received);
                }
            }
            message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            if (error == null && persisted(message)) {
                list(currentStore().remote, key(message.getConversationType(), message.getTargetId())).add(message);
            }
        }
        mChangeObservable.notifyChanged();
        return error;
    }

    // ------------------------------------------------------------------ blacklist

    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null || userId == null) {
                fail(callback, store == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
                return;
            }
            store.blacklist.add(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null || userId == null) {
                fail(callback, store == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
                return;
            }
            store.blacklist.remove(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        BlacklistStatus status;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            status = store.blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        }
        succeed(callback, status);
    }

    /**
     * The blacklisted user ids in the order they were added (an empty array when there are none).
     */
    public void getBlacklist(GetBlacklistCallback callback) {
        String[] ids;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            ids = store.blacklist.toArray(new String[store.blacklist.size()]);
        }
        succeed(callback, ids);
    }

    // ------------------------------------------------------------------ the server's side

    /**
     * The server's side (no SDK app calls this): hands a message written by someone else to the
     * connected user, as the server pushes a peer's message. message.getTargetId() names the
     * conversation (for PRIVATE: the peer), getSenderUserId() the writer (the target when unset),
     * and its content must be of a registered type: it goes through encode() and the type's byte[]
     * constructor as over the wire. Persisted types are stored (counted ones raise the unread
     * count); every delivered message reaches the receive listener. Returns false, delivering
     * nothing, when no user is connected, the writer is on the user's blacklist or the content
     * cannot be transmitted.
     */
    public static boolean deliver(Message message) {
        return INSTANCE.receive(message);
    }

    /**
     * The server's side (no SDK app calls this): tells the typing status listener that userId is
     * typing a message of typingContentType (an object name such as "RC:TxtMsg") in the
     * conversation, or has stopped when typingContentType is null (an empty collection).
     */
    public static void deliverTypingStatus(Conversation.ConversationType type, String targetId, String userId,
                                           String typingContentType) {
        TypingStatusListener listener = sTypingStatusListener;
        if (listener == null) {
            return;
        }
        Collection<TypingStatus> statuses = typingContentType == null
                ? Collections.<TypingStatus>emptyList()
                : Collections.singletonList(new TypingStatus(userId, typingContentType, System.currentTimeMillis()));
        listener.onTypingStatusChanged(type, targetId, statuses);
    }

    private boolean receive(Message message) {
        Message received;
        synchronized (this) {
            UserStore store = currentStore();
            if (store == null || mStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED
                    || message == null || message.getContent() == null || message.getTargetId() == null
                    || message.getConversationType() == null) {
                return false;
            }
            String senderId = message.getSenderUserId() != null ? message.getSenderUserId() : message.getTargetId();
            if (store.blacklist.contains(senderId)) {
                return false;
            }
            MessageContent wire;
            try {
                wire = decode(message.getObjectName(), message.getContent().encode());
            } catch (Exception e) {
                Log.e(TAG, "cannot deliver " + message.getObjectName(), e);
                return false;
            }
            received = Message.obtain(message.getTargetId(), message.getConversationType(), wire);
            received.setMessageId(nextMessageId());
            received.setMessageDirection(Message.MessageDirection.RECEIVE);
            received.setSenderUserId(senderId);
            received.setSentStatus(Message.SentStatus.SENT);
            received.setSentTime(now());
            storeReceived(store, received);
        }
        mChangeObservable.notifyChanged();
        OnReceiveMessageListener listener = sReceiveMessageListener;
        if (listener != null) {
            listener.onReceived(received, 0);
        }
        return true;
    }

    // ------------------------------------------------------------------ store internals

    private static MessageContent decode(String objectName, byte[] data) throws Exception {
        Class<? extends MessageContent> type;
        synchronized (sMessageTypes) {
            type = sMessageTypes.get(objectName);
        }
        if (type == null) {
            throw new IllegalArgumentException("message type not registered: " + objectName);
        }
        if (data == null) {
            throw new IllegalArgumentException("encode() gave nothing for " + objectName);
        }
        Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
        return constructor.newInstance((Object) data);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + '\u0000' + targetId;
    }

    private static List<Message> list(Map<String, List<Message>> map, String key) {
        List<Message> messages = map.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            map.put(key, messages);
        }
        return messages;
    }

    private static boolean persisted(Message message) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean counted(Message message) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    private UserStore store(String userId) {
        UserStore store = mStores.get(userId);
        if (store == null) {
            store = new UserStore();
            mStores.put(userId, store);
        }
        return store;
    }

    private UserStore currentStore() {
        return mCurrentUserId != null ? store(mCurrentUserId) : null;
    }

    /**
     * A received message into a user's store and the server history; counted types raise the
     * unread count.
     */
    private void storeReceived(UserStore store, Message message) {
        if (persisted(message)) {
            storeLocal(store, message, counted(message));
            list(store.remote, key(message.getConversationType(), message.getTargetId())).add(message);
        }
    }

    /**
     * Keeps the local list in time order and (re)lists the conversation. Types that are not
     * persisted are not stored.
     */
    private void storeLocal(UserStore store, Message message, boolean countUnread) {
        if (!persisted(message)) {
            return;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> messages = list(store.local, key);
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getSentTime() > message.getSentTime()) {
            index--;
        }
        messages.add(index, message);
        ConversationState state = store.conversations.get(key);
        if (state == null) {
            state = new ConversationState(message.getConversationType(), message.getTargetId());
            store.conversations.put(key, state);
        }
        state.time = Math.max(state.time, message.getSentTime());
        if (countUnread) {
            state.unread++;
        }
    }

    private Conversation snapshot(UserStore store, ConversationState state) {
        String key = key(state.type, state.targetId);
        Conversation conversation = new Conversation();
        conversation.setConversationType(state.type);
        conversation.setTargetId(state.targetId);
        conversation.setUnreadMessageCount(state.unread);
        conversation.setSentTime(state.time);
        Conversation.ConversationNotificationStatus status = store.notification.get(key);
        conversation.setNotificationStatus(status != null ? status : Conversation.ConversationNotificationStatus.NOTIFY);
        List<Message> messages = store.local.get(key);
        if (messages != null && !messages.isEmpty()) {
            Message latest = messages.get(messages.size() - 1);
            conversation.setLatestMessageId(latest.getMessageId());
            conversation.setLatestMessage(latest.getContent());
            conversation.setObjectName(latest.getObjectName());
            conversation.setSenderUserId(latest.getSenderUserId());
        }
        return conversation;
    }

    private int nextMessageId() {
        return ++mLastMessageId;
    }

    /**
     * Strictly increasing, so that order by time is order of arrival.
     */
    private long now() {
        long time = System.currentTimeMillis();
        if (time <= mLastTime) {
            time = mLastTime + 1;
        }
        mLastTime = time;
        return time;
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    private static void fail(ResultCallback<?> callback, ErrorCode error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private static void fail(OperationCallback callback, ErrorCode error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private static final class ConversationState {
        final Conversation.ConversationType type;
        final String targetId;
        int unread;
        long time;

        ConversationState(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final class UserStore {
        final Map<String, ConversationState> conversations = new HashMap<>();
        final Map<String, List<Message>> local = new HashMap<>();
        final Map<String, List<Message>> remote = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notification = new HashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    // ------------------------------------------------------------------ callbacks and types

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        REJECTED_BY_BLACKLIST(405, "rejected by the receiver's blacklist"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * onSuccess gets the user id the token belongs to.
     */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /**
         * left: how many messages are still queued behind this one (always 0 here).
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }
}
