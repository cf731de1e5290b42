// Stand-in for Realm Java (io.realm), in memory: members the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects a query found, in query order. They are the kept (managed) objects themselves; the
 * list is fixed when the query runs.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Deletes every object of these results from the store (inside a write transaction). Returns
     * true if there was something to delete; the results are empty afterwards.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        InMemoryStore store = realm.getStore();
        for (E row : rows) {
            store.remove(row);
        }
        rows.clear();
        return true;
    }
}
