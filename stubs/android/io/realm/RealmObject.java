// Small working replacement for Realm (its native library can't load on the JVM): see README.md, Stand-ins.
package io.realm;

/**
 * Small working replacement for Realm (served, but its native library is Android-only and cannot
 * load on the JVM): the base of stored classes. A stored object is the row itself, so its
 * setters change the row.
 */
public abstract class RealmObject {

    public final void deleteFromRealm() {
        // An object that was never stored is ignored here, whereas Realm throws for an unmanaged
        // object.
        Realm.rows(getClass()).remove(this);
    }
}
