// Stand-in for Realm: the read-only result of a query, a snapshot taken when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        // Fixed at query time, unlike Realm's results, which update live.
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Starts a query over these results; objects deleted since are left out. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, null, rows);
    }
}
