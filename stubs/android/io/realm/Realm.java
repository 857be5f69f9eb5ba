// Small working replacement for Realm (its native library can't load on the JVM): see README.md, Stand-ins.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

/**
 * Small working replacement for Realm (served, but its native library is Android-only and cannot
 * load on the JVM): only the members the app calls. Rows are kept in memory, one list per class
 * in insertion order, for as long as the process lives.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static final Realm defaultInstance = new Realm();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Nothing to open: the rows live in memory.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    static synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            // If execute throws, the changes made so far stay here, whereas Realm cancels the
            // transaction.
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : rows(clazz)) {
            rows.add(clazz.cast(row));
        }
        return new RealmQuery<>(rows);
    }

    /**
     * Stores the object as a new row; a row with the same primary key is refused.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        // This works outside a transaction and stores the object itself rather than a managed
        // copy; Realm throws outside a transaction and returns a copy.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = RealmQuery.valueOf(object, field.getName());
                for (RealmObject row : rows(object.getClass())) {
                    if (Objects.equals(RealmQuery.valueOf(row, field.getName()), key)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + key);
                    }
                }
            }
        }
        rows(object.getClass()).add(object);
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        rows(clazz).clear();
    }
}
