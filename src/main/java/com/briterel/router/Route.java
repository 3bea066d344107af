package com.briterel.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the deep link that opens an activity or a fragment tab: "scheme://host". The route
 * tables (RouteTable2) are built from these declarations, one entry per host, keyed by the
 * lower-cased "scheme:host".
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {

    String scheme();

    /**
     * Every host opens the annotated class.
     */
    String[] host();

    /**
     * Fixed query parameters, "key=value", one per host in order.
     */
    String[] param() default {};

    /**
     * A query parameter converted to paramTyped before it is put into the extras.
     */
    String paramKey() default "";

    Class<?> paramTyped() default String.class;

    /**
     * The activity that shows a fragment route; the annotated class itself when it is an
     * activity.
     */
    Class<?> attach() default void.class;

    /**
     * The tab path of a fragment route inside attach, e.g. {2, 1}.
     */
    int[] position() default {};
}
