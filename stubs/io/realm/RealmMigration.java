// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

/**
 * Run by Realm.getInstance when a store kept at an older schema version is opened with a
 * configuration of a newer one.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
