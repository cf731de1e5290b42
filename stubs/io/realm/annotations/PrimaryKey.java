// Stand-in for Realm Java (io.realm.annotations), in memory: members the app calls.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field identifying an object: copyToRealmOrUpdate replaces the kept object with the same
 * value, copyToRealm refuses a second one. Read at run time by the in-memory store.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
