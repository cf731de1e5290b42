/*
 * Declares accessor pairs for a user ID string, an auth token string and a byte array field.
 */
package io.realm;

public interface UserInfoRealmProxyInterface {
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$authToken();
    public void realmSet$authToken(String value);
    public byte[] realmGet$pbUserInfo();
    public void realmSet$pbUserInfo(byte[] value);
}
