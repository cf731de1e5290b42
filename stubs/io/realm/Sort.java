// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

/**
 * Order for RealmQuery.findAllSorted.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
