// Stand-in for Realm Java (io.realm), in memory: the store behind every Realm opened with one configuration name.
package io.realm;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the objects of one configuration name for the life of the process, per class in insertion
 * order. The kept instances are the "managed" objects: queries return them, so changing one inside
 * a write transaction changes the store. Objects come in and go out as copies (copyToRealm,
 * copyFromRealm), so a caller's own instance never aliases a kept one. Fields are read and written
 * by reflection on the Java fields of the object classes.
 */
final class InMemoryStore {

    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final String name;
    private long schemaVersion;
    private final RealmSchema schema = new RealmSchema();
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /** Identity set of every kept instance, to tell managed objects from the caller's own. */
    private final Set<RealmModel> managed = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
    /** One write transaction at a time per store, across threads and Realm instances. */
    private final ReentrantLock writeLock = new ReentrantLock();

    private InMemoryStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    /**
     * Returns the store of the configuration's name, creating it at the configuration's schema
     * version. A store kept at an older version is migrated first (the configuration's migration
     * runs under the write lock); a newer one is refused.
     */
    static InMemoryStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            InMemoryStore store = STORES.get(configuration.getRealmFileName());
            long version = configuration.getSchemaVersion();
            if (store == null) {
                store = new InMemoryStore(configuration.getRealmFileName(), version);
                STORES.put(store.name, store);
            } else if (version < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + store.schemaVersion + " of '" + store.name + "'.");
            } else if (version > store.schemaVersion) {
                RealmMigration migration = configuration.getMigration();
                if (migration != null) {
                    store.writeLock.lock();
                    try {
                        migration.migrate(new DynamicRealm(store), store.schemaVersion, version);
                    } finally {
                        store.writeLock.unlock();
                    }
                }
                store.schemaVersion = version;
            }
            return store;
        }
    }

    RealmSchema getSchema() {
        return schema;
    }

    void lockForWrite() {
        writeLock.lock();
    }

    void unlockForWrite() {
        writeLock.unlock();
    }

    // ----- the schema of a class, read from its Java fields

    /**
     * Enters the class into the schema (fields the schema lacks are added with the attributes of
     * their annotations) and returns its schema.
     */
    RealmObjectSchema schemaOf(Class<?> clazz) {
        RealmObjectSchema objectSchema = schema.create(clazz.getSimpleName());
        for (Field field : fieldsOf(clazz)) {
            if (!objectSchema.hasField(field.getName())) {
                List<FieldAttribute> attributes = new ArrayList<>();
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    attributes.add(FieldAttribute.PRIMARY_KEY);
                }
                if (field.isAnnotationPresent(Index.class)) {
                    attributes.add(FieldAttribute.INDEXED);
                }
                objectSchema.addField(field.getName(), field.getType(),
                        attributes.toArray(new FieldAttribute[attributes.size()]));
            }
        }
        return objectSchema;
    }

    /**
     * The primary key field of the class, or null when it has none.
     */
    Field primaryKeyOf(Class<?> clazz) {
        String fieldName = schemaOf(clazz).getPrimaryKeyField();
        return fieldName == null ? null : fieldOf(clazz, fieldName);
    }

    // ----- kept objects

    synchronized List<RealmModel> rowsOf(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        return rows == null ? new ArrayList<RealmModel>() : new ArrayList<>(rows);
    }

    synchronized boolean isManaged(RealmModel object) {
        return managed.contains(object);
    }

    synchronized void add(RealmModel object) {
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(object.getClass(), rows);
        }
        rows.add(object);
        managed.add(object);
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows != null && managed.remove(object)) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
    }

    synchronized void removeAll(Class<?> clazz) {
        List<RealmModel> rows = tables.remove(clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                managed.remove(row);
            }
        }
    }

    /**
     * The kept object of the class whose primary key equals the given value, or null.
     */
    synchronized RealmModel findByPrimaryKey(Class<?> clazz, Field primaryKey, Object value) {
        List<RealmModel> rows = tables.get(clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                if (sameValue(read(primaryKey, row), value)) {
                    return row;
                }
            }
        }
        return null;
    }

    // ----- undo of a write transaction

    /**
     * What a transaction may change: the rows of every class and the field values of every kept
     * object, taken when the transaction begins.
     */
    static final class Snapshot {
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        final Map<RealmModel, Object[]> values = new IdentityHashMap<>();
    }

    synchronized Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel row : entry.getValue()) {
                List<Field> fields = fieldsOf(row.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), row);
                }
                snapshot.values.put(row, values);
            }
        }
        return snapshot;
    }

    /**
     * Puts back the rows and field values of the snapshot; kept objects stay the same instances.
     */
    synchronized void restore(Snapshot snapshot) {
        tables.clear();
        managed.clear();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : snapshot.tables.entrySet()) {
            tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            managed.addAll(entry.getValue());
        }
        for (Map.Entry<RealmModel, Object[]> entry : snapshot.values.entrySet()) {
            List<Field> fields = fieldsOf(entry.getKey().getClass());
            Object[] values = entry.getValue();
            for (int i = 0; i < values.length; i++) {
                write(fields.get(i), entry.getKey(), values[i]);
            }
        }
    }

    // ----- reflection on the object classes

    /**
     * The stored fields of a class: its own and its superclasses' up to RealmObject, leaving out
     * static, transient and synthetic ones.
     */
    static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields = Collections.unmodifiableList(fields);
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field fieldOf(Class<?> clazz, String fieldName) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Equality of stored values: whole numbers compare by value whatever their boxed type.
     */
    static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (isWholeNumber(a.getClass()) && isWholeNumber(b.getClass())) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    static boolean isWholeNumber(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    /**
     * Copies every stored field from one object to another of the same class; byte arrays are
     * copied too, so the two objects share no mutable value.
     */
    static void copyValues(Object from, Object to) {
        for (Field field : fieldsOf(from.getClass())) {
            Object value = read(field, from);
            if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            write(field, to, value);
        }
    }

    /**
     * A new instance of the object's class (through its no-argument constructor) with the same
     * field values.
     */
    @SuppressWarnings("unchecked")
    static <E> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyValues(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName()
                    + ": a no-argument constructor is required.", e);
        }
    }
}
