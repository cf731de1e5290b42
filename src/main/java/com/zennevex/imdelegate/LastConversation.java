/*
 * Mutable holder pairing a total unread count with one Conversation for a single callback. Its
 * setters return this for chaining, and the no-arg constructor leaves the count at 0 and the
 * conversation null.
 */
package com.zennevex.imdelegate;

import io.rong.imlib.model.Conversation;

public class LastConversation {
    private int totalUnreadCount;
    private Conversation lastConversation;

    public LastConversation() {
    }

    public LastConversation(int totalUnreadCount, Conversation conversation) {
        this.totalUnreadCount = totalUnreadCount;
        this.lastConversation = conversation;
    }

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public LastConversation setTotalUnreadCount(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
        return this;
    }

    public Conversation getLastConversation() {
        return lastConversation;
    }

    public LastConversation setLastConversation(Conversation lastConversation) {
        this.lastConversation = lastConversation;
        return this;
    }
}
