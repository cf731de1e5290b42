/*
 * Declares paired realmGet$ and realmSet$ accessors for seven fields, mixing strings, an int unit
 * type, a long update time and a byte array.
 */
package io.realm;

public interface SearchUnitHistoryRealmProxyInterface {
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$adCode();
    public void realmSet$adCode(String value);
    public int realmGet$unitType();
    public void realmSet$unitType(int value);
    public String realmGet$md5();
    public void realmSet$md5(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * The byte array is passed whole in both directions; no typed view of its contents is declared
     * here.
     */
    public byte[] realmGet$pbSkmrUnitListReq();
    public void realmSet$pbSkmrUnitListReq(byte[] value);
}
