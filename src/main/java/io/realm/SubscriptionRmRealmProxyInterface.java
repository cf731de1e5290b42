/*
 * Declares paired realmGet$ and realmSet$ accessors for a user ID, an md5 string, a long update
 * time and a byte array field.
 */
package io.realm;

public interface SubscriptionRmRealmProxyInterface {
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$md5();
    public void realmSet$md5(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public byte[] realmGet$subscriptionListPb();
    public void realmSet$subscriptionListPb(byte[] value);
}
