// Stand-in for Realm Java (io.realm; the served Realm 10 needs its native library and lacks findAllSorted): in memory, members the app calls.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One opened handle on the in-memory store of a configuration name. Handles are cheap: each
 * getInstance returns a new one, and all handles of one name see the same objects. Writes go
 * through write transactions (one at a time per store); cancelling one puts the store back as it
 * was when it began.
 */
public class Realm {

    private static volatile boolean initialized;

    private final InMemoryStore store;
    private boolean closed;
    /** What the store looked like when the current write transaction began; null outside one. */
    private InMemoryStore.Snapshot transactionStart;

    private Realm(InMemoryStore store) {
        this.store = store;
    }

    /**
     * Has to run before a RealmConfiguration is built.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
    }

    /**
     * Opens the store of the configuration's name, migrating it first when it was kept at an older
     * schema version. The caller closes the returned Realm.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(InMemoryStore.open(configuration));
    }

    /**
     * Closes this handle; a write transaction still open is cancelled. The store keeps its objects.
     */
    public void close() {
        if (closed) {
            return;
        }
        if (transactionStart != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void beginTransaction() {
        checkOpen();
        if (transactionStart != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.lockForWrite();
        transactionStart = store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        transactionStart = null;
        store.unlockForWrite();
    }

    public void cancelTransaction() {
        checkInTransaction();
        InMemoryStore.Snapshot start = transactionStart;
        transactionStart = null;
        try {
            store.restore(start);
        } finally {
            store.unlockForWrite();
        }
    }

    /**
     * Runs the transaction and commits it; if it throws, the transaction is cancelled and the
     * exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (transactionStart != null) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Stores a copy of the object and returns the copy, which is managed. The object passed in
     * stays the caller's own: changing it later does not change the store. A class with a primary
     * key refuses a second object with the same key.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkObject(object);
        checkInTransaction();
        if (store.isManaged(object)) {
            return object;
        }
        Field primaryKey = store.primaryKeyOf(object.getClass());
        if (primaryKey != null) {
            Object key = InMemoryStore.read(primaryKey, object);
            if (store.findByPrimaryKey(object.getClass(), primaryKey, key) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " ('"
                        + object.getClass().getSimpleName() + "')");
            }
        }
        E copy = InMemoryStore.copyOf(object);
        store.add(copy);
        return copy;
    }

    /**
     * Like copyToRealm, but a kept object with the same primary key takes the object's values
     * instead (and is returned). The class needs a primary key.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkObject(object);
        checkInTransaction();
        Field primaryKey = store.primaryKeyOf(object.getClass());
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().getName());
        }
        if (store.isManaged(object)) {
            return object;
        }
        Object key = InMemoryStore.read(primaryKey, object);
        E kept = (E) store.findByPrimaryKey(object.getClass(), primaryKey, key);
        if (kept == null) {
            kept = InMemoryStore.copyOf(object);
            store.add(kept);
        } else {
            InMemoryStore.copyValues(object, kept);
        }
        return kept;
    }

    /**
     * A detached copy of a managed object: changing it does not change the store.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkObject(realmObject);
        if (!store.isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return InMemoryStore.copyOf(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            return new ArrayList<E>(0);
        }
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    /**
     * Deletes every kept object of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        if (clazz == null) {
            throw new IllegalArgumentException("A class is required.");
        }
        store.removeAll(clazz);
    }

    InMemoryStore getStore() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (transactionStart == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkObject(Object object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into or from Realm.");
        }
    }
}
