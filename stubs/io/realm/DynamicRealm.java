// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

/**
 * The view of a store handed to a RealmMigration: it gives access to the store's schema.
 */
public class DynamicRealm {

    private final InMemoryStore store;

    DynamicRealm(InMemoryStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.getSchema();
    }
}
