/*
 * Holds the app's persisted session state in one Realm table. The state covers the logged-in
 * user's ID and token, the current city with its name and coordinates, the versions of the global
 * and operation configs, a POI string, and chat credentials. Each field is plain data reached only
 * through its accessors, which Realm overrides on managed instances so that reads and writes go
 * straight to the database.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppInfo extends RealmObject {

    /**
     * The int key makes each row unique by this number, so saving another AppInfo with the same
     * key through Realm's update-on-insert replaces that row instead of adding a second one.
     */
    @PrimaryKey
    private int primaryKey;

    // 用户登录信息
    private String currentUserID;
    /**
     * String columns are nullable, so an unset token or ID reads back as null.
     */
    private String currentUserToken;

    private String currentCityID;
    private String currentCityName;
    /**
     * Primitive doubles cannot be null, so unset coordinates read as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double lat;
    private double lng;

    /**
     * Int versions default to 0 until set, so 0 is what a fresh row reports for both configs.
     */
    private int currentGlobalConfigVersion;
    private int currentOperationConfigVersion;
    private String currentPoi;
    private String imToken;
    private String imChatUserId;


    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getCurrentUserID() {
        return currentUserID;
    }

    public void setCurrentUserID(String currentUserID) {
        this.currentUserID = currentUserID;
    }

    public String getCurrentUserToken() {
        return currentUserToken;
    }

    public void setCurrentUserToken(String currentUserToken) {
        this.currentUserToken = currentUserToken;
    }

    public String getCurrentCityID() {
        return currentCityID;
    }

    public void setCurrentCityID(String currentCityID) {
        this.currentCityID = currentCityID;
    }

    public int getCurrentGlobalConfigVersion() {
        return currentGlobalConfigVersion;
    }

    public void setCurrentGlobalConfigVersion(int currentGlobalConfigVersion) {
        this.currentGlobalConfigVersion = currentGlobalConfigVersion;
    }

    public int getCurrentOperationConfigVersion() {
        return currentOperationConfigVersion;
    }

    public void setCurrentOperationConfigVersion(int currentOperationConfigVersion) {
        this.currentOperationConfigVersion = currentOperationConfigVersion;
    }

    public String getCurrentPoi() {
        return currentPoi;
    }

    public void setCurrentPoi(String currentPoi) {
        this.currentPoi = currentPoi;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * On a managed instance this setter, like every other setter here, must run inside a write
     * transaction or Realm throws.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCurrentCityName() {
        return currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getImChatUserId() {
        return imChatUserId;
    }

    public void setImChatUserId(String imChatUserId) {
        this.imChatUserId = imChatUserId;
    }
}
