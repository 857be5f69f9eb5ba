// Small working replacement for Realm (its native library can't load on the JVM): see README.md, Stand-ins.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Small working replacement for Realm (served, but its native library is Android-only and cannot
 * load on the JVM): the rows a query found, read-only, as they were when it ran.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        // Rows added or deleted after the query never show up here, whereas Realm's results are
        // live.
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
