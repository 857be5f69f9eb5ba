// Small working replacement for Realm (its native library can't load on the JVM): see README.md, Stand-ins.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Small working replacement for Realm (served, but its native library is Android-only and cannot
 * load on the JVM): marks the field that keys a class's rows; Realm.copyToRealm refuses a second
 * row with the same key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
