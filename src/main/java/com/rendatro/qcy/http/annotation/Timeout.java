package com.rendatro.qcy.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Timeouts of one API call that differ from the client defaults.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Timeout {
    /** Read timeout in milliseconds; 0 keeps the client default. */
    int read() default 0;

    /** Write timeout in milliseconds; 0 keeps the client default. */
    int write() default 0;
}
