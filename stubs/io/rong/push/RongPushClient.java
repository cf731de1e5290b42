// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.push;

/**
 * The push side of the SDK: here only the conversation types a push notification names.
 */
public class RongPushClient {

    /**
     * PUSH_SERVICE: a push sent by the server's push service, not by a conversation.
     */
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, PUSH_SERVICE
    }
}
