// Small working replacement for Realm (its native library can't load on the JVM): see README.md, Stand-ins.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Small working replacement for Realm (served, but its native library is Android-only and cannot
 * load on the JVM): filters a class's rows by field value.
 */
public class RealmQuery<E extends RealmObject> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    static Object valueOf(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass().getName(), e);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> matching = new ArrayList<>();
        for (E row : rows) {
            // A field of another type simply never matches here, whereas Realm throws on the type
            // mismatch.
            if (Objects.equals(valueOf(row, fieldName), value)) {
                matching.add(row);
            }
        }
        return new RealmQuery<>(matching);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
