/*
 * Pairs a callback kind (subscribe, unsubscribe, chat or phone) with an untyped payload object.
 */
package com.zennevex.shikamaru.presentation.model;

public class AgentCallbackType {

    public enum AgentCallbackEnum {
        SUBSCRIBE,
        UNSUBSCRIBE,
        CHAT,
        PHONE
    }

    public AgentCallbackEnum type;
    public Object data;

}
