/*
 * Holds an agent's id, avatar, VIP level, name, description, subscribed value and phone.
 */
package com.zennevex.shikamaru.presentation.model;

public class AgentType {

    public String id;
    public String avatar;
    public int vipLevel;
    public String name;
    public String description;
    public int subscribed;
    public String phone;

    /**
     * The only constructor, so every field must be supplied up front, although the public fields
     * can still be changed afterwards.
     */
    public AgentType(String id, String avatar, int vipLevel, String name, String description, int subscribed, String phone) {
        this.id = id;
        this.avatar = avatar;
        this.vipLevel = vipLevel;
        this.name = name;
        this.description = description;
        this.subscribed = subscribed;
        this.phone = phone;
    }
}
