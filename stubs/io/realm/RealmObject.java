// Stand-in for Realm Java (io.realm), in memory: members the app calls. Base class of the app's realm objects.
package io.realm;

/**
 * Base class of the stored objects. An instance kept by a Realm (returned by a query or by
 * copyToRealm) is "managed": changing it inside a write transaction changes the store.
 */
public abstract class RealmObject implements RealmModel {
}
