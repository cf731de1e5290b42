// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One class of a store's schema: its fields with their types and attributes. The primary key
 * the store uses for copyToRealm / copyToRealmOrUpdate is the field marked PRIMARY_KEY here.
 */
public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> fieldAttributes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Adds a field. A field of that name and type that is already known (read from the Java class
     * before the migration ran) keeps its place and gets the attributes given here; one of another
     * type is refused. A second primary key is refused.
     */
    public synchronized RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("A non-empty field name is required.");
        }
        if (fieldType == null) {
            throw new IllegalArgumentException("A field type is required: " + fieldName);
        }
        Class<?> known = fieldTypes.get(fieldName);
        if (known != null && !known.equals(fieldType)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "' with type "
                    + known.getSimpleName() + ": " + fieldName);
        }
        Set<FieldAttribute> wanted = EnumSet.noneOf(FieldAttribute.class);
        if (attributes != null) {
            Collections.addAll(wanted, attributes);
        }
        if (wanted.contains(FieldAttribute.PRIMARY_KEY)) {
            String primaryKey = getPrimaryKeyField();
            if (primaryKey != null && !primaryKey.equals(fieldName)) {
                throw new IllegalArgumentException("'" + className + "' already has a primary key: " + primaryKey);
            }
        }
        if (known == null) {
            fieldTypes.put(fieldName, fieldType);
            fieldAttributes.put(fieldName, wanted);
        } else {
            fieldAttributes.get(fieldName).addAll(wanted);
        }
        return this;
    }

    synchronized boolean hasField(String fieldName) {
        return fieldTypes.containsKey(fieldName);
    }

    /**
     * Name of the PRIMARY_KEY field, or null when the class has none.
     */
    synchronized String getPrimaryKeyField() {
        for (Map.Entry<String, Set<FieldAttribute>> entry : fieldAttributes.entrySet()) {
            if (entry.getValue().contains(FieldAttribute.PRIMARY_KEY)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
