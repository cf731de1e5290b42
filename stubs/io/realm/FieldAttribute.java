// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

/**
 * Attributes a migration can give a field through RealmObjectSchema.addField.
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY
}
