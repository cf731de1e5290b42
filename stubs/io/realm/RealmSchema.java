// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes a store knows, by simple class name. A class enters the schema when the app first
 * queries or writes it (its fields read from the Java class), or when a migration creates it.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /**
     * Returns the schema of the class, or null when the store does not know it.
     */
    public RealmObjectSchema get(String className) {
        synchronized (classes) {
            return classes.get(className);
        }
    }

    /**
     * Adds an empty class schema. Since the store reads its schema from today's Java classes, the
     * class may already be known (the app used it before the migration ran): that one is returned,
     * and the fields the migration adds are merged into it.
     */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("A non-empty class name is required.");
        }
        synchronized (classes) {
            RealmObjectSchema schema = classes.get(className);
            if (schema == null) {
                schema = new RealmObjectSchema(className);
                classes.put(className, schema);
            }
            return schema;
        }
    }
}
