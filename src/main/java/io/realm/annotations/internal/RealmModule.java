package io.realm.annotations.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not visible at runtime, and inherited by subclasses of an annotated
 * class.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Inherited
public @interface RealmModule {

    /**
     * Allow all compatible classes.
     */
    boolean allClasses() default false;

    /**
     * Should have a Realm module when define a library module.
     */
    boolean library() default false;

    /**
     * Add additional classes to the module that are not annotated with @{@link RealmClass} yet.
     */
    Class[] classes() default {};
}
