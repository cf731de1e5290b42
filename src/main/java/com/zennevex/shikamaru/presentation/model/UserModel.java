package com.zennevex.shikamaru.presentation.model;

/**
 * A user as the presentation layer shows it: the id is fixed at construction, avatar and nickname
 * stay null until set.
 */
public class UserModel {

    private final String userId;

    private String avatar;

    private String nickName;

    public UserModel(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
