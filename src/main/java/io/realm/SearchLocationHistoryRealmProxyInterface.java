/*
 * Declares paired realmGet$ and realmSet$ accessors for four fields: a user ID string, latitude
 * and longitude as doubles, and a city ID string.
 */
package io.realm;

public interface SearchLocationHistoryRealmProxyInterface {
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$cityID();
    public void realmSet$cityID(String value);
}
