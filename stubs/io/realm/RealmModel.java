// Stand-in for Realm Java (io.realm), in memory: members the app calls. Marker for storable classes.
package io.realm;

/**
 * Marks a class whose instances a Realm can keep; its non-static, non-transient fields are the
 * stored columns.
 */
public interface RealmModel {
}
