/*
 * Stores a user's subscription list as a binary blob, tagged with the user ID, an indexed update
 * time and an md5 string. It has no primary key, so one user may hold several rows.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.Index;

public class SubscriptionRm extends RealmObject {

    // identity
    private String userID;  // 登录用户ID

    /**
     * The index helps queries that sort or filter by update time, such as picking a user's newest
     * row. An unset time reads 0.
     */
    @Index
    private long updateTime;
    private byte[] subscriptionListPb;
    private String md5;


    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public byte[] getSubscriptionListPb() {
        return subscriptionListPb;
    }

    public void setSubscriptionListPb(byte[] subscriptionListPb) {
        this.subscriptionListPb = subscriptionListPb;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
