/*
 * Carries a channel's name and type, each set separately, as one part of ClientInfo.
 */
package com.zennevex.shikamaru.data.net;

/**
 * 渠道信息
 */
public class ChannelInfo {

    private String name;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
