/*
 * Names a chat user to talk to, plus title, description, link and image for a first message.
 */
package com.zennevex.shikamaru.presentation.model;

public class ConversationType {
    public String chatUserId;
    public int alwaysSendFirstMessage;
    public String firstMessageDescription;
    public String firstMessageTitle;
    public String firstMessageUrl;
    public String firstMessageImageUrl;
}
