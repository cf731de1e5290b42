// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions on the Java fields of one class, all of which must hold; run against the kept
 * objects when a find method is called.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        realm.getStore().schemaOf(clazz);
    }

    /**
     * The field equals the value; a null value matches a null field.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Condition(stringField(fieldName), new Object[]{value}));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = InMemoryStore.fieldOf(clazz, fieldName);
        if (!InMemoryStore.isWholeNumber(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was INTEGER, expected "
                    + field.getType().getSimpleName() + ".");
        }
        conditions.add(new Condition(field, new Object[]{value}));
        return this;
    }

    /**
     * The field equals one of the values, which must not be empty.
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        conditions.add(new Condition(stringField(fieldName), values.clone()));
        return this;
    }

    /**
     * Every matching object, in the order they were stored.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, matches());
    }

    /**
     * The first matching object in stored order, or null.
     */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Every matching object ordered by the field (nulls first when ascending); objects with equal
     * values keep their stored order.
     */
    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        if (sortOrder == null) {
            throw new IllegalArgumentException("A sort order is required.");
        }
        final Field field = InMemoryStore.fieldOf(clazz, fieldName);
        Class<?> type = field.getType();
        if (!type.isPrimitive() && !Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + type.getSimpleName()
                    + " cannot be sorted.");
        }
        List<E> found = matches();
        Collections.sort(found, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) InMemoryStore.read(field, a);
                Comparable<Object> y = (Comparable<Object>) InMemoryStore.read(field, b);
                int order;
                if (x == null || y == null) {
                    order = x == y ? 0 : (x == null ? -1 : 1);
                } else {
                    order = x.compareTo(y);
                }
                return sortOrder == Sort.ASCENDING ? order : -order;
            }
        });
        return new RealmResults<E>(realm, found);
    }

    private Field stringField(String fieldName) {
        Field field = InMemoryStore.fieldOf(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was STRING, expected "
                    + field.getType().getSimpleName() + ".");
        }
        return field;
    }

    private List<E> matches() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (RealmModel row : realm.getStore().rowsOf(clazz)) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    /**
     * The field's value equals one of the given values.
     */
    private static final class Condition {
        private final Field field;
        private final Object[] values;

        Condition(Field field, Object[] values) {
            this.field = field;
            this.values = values;
        }

        boolean matches(Object row) {
            Object actual = InMemoryStore.read(field, row);
            for (Object value : values) {
                if (InMemoryStore.sameValue(actual, value)) {
                    return true;
                }
            }
            return false;
        }
    }
}
