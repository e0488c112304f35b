// Stand-in for Realm: a small in-memory object store with only the members this app calls.
package io.realm;

import java.lang.reflect.Constructor;

/**
 * Objects live only in process memory, unlike Realm's file, and createObject puts them in the
 * shared store at once, so other instances see them before commitTransaction, which here only
 * clears a flag.
 */
public class Realm {

    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Opens a Realm; all instances opened with the same configuration name share their objects. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A configuration is required");
        }
        return new Realm(RealmStore.forName(configuration.name));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz, store, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("createObject needs an open write transaction");
        }
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        object.attachTo(store);
        store.add(object);
        return object;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("A write transaction is already open");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction is open");
        }
        inTransaction = false;
    }

    public void close() {
        closed = true;
        inTransaction = false;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm has been closed");
        }
    }
}
