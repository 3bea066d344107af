/*
 * A memberless marker for types; CLASS retention keeps it in class files, but reflection cannot
 * read it at runtime.
 */
package com.briterel.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface LoadingDialog {
}
