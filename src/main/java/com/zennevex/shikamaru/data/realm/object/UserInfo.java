/*
 * Realm-stored record that pairs a user ID with an auth token and a raw byte array, read and
 * written through plain getters and setters.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserInfo extends RealmObject {
    /**
     * Realm primary key, so each stored UserInfo has a distinct userID and a lookup by ID finds at
     * most one row.
     */
    @PrimaryKey
    private String userID;
    private String authToken;
    private byte[] pbUserInfo;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public byte[] getPbUserInfo() {
        return pbUserInfo;
    }

    public void setPbUserInfo(byte[] pbUserInfo) {
        this.pbUserInfo = pbUserInfo;
    }
}
