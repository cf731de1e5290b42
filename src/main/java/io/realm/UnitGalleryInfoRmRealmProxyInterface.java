/*
 * Declares accessor pairs for two fields: a string house ID and a byte array.
 */
package io.realm;

public interface UnitGalleryInfoRmRealmProxyInterface {
    public String realmGet$houseId();
    public void realmSet$houseId(String value);
    public byte[] realmGet$picList();
    public void realmSet$picList(byte[] value);
}
