/*
 * Caches one chat contact per chat user ID as a Realm row, holding a URL, phone, name, avatar and
 * an integer state.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatUserInfoRm extends RealmObject {


    /**
     * The primary key must be unique, and Realm refuses changes to it once the object is managed.
     * Writing a contact whose ID already exists through update-on-insert overwrites the stored
     * contact.
     */
    @PrimaryKey
    private String chatUserId;
    private String url;
    private String phone;
    private String name;
    private String avatar;
    /**
     * Non-nullable int that reads 0 until set.
     */
    private int state;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
