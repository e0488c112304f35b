// Stand-in for Realm: the in-memory tables shared by every Realm opened with one configuration
// name.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class RealmStore {

    /**
     * Kept in memory for the life of the process; nothing reaches disk, unlike Realm's file.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    private RealmStore() {
    }

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            return;
        }
        Iterator<RealmObject> it = table.iterator();
        while (it.hasNext()) {
            if (it.next() == object) {
                it.remove();
                return;
            }
        }
    }

    /** Returns a copy of the rows of one class, in insertion order. */
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<E> copy = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject object : table) {
                copy.add(clazz.cast(object));
            }
        }
        return copy;
    }
}
