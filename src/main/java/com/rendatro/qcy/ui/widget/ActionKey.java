package com.rendatro.qcy.ui.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the request method that a LoadingDialog shown over a layout calls again when the user taps
 * its error state. With several marked methods, identity names the one bound by
 * LoadingDialog.setMessageFormatted(identity, args...).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionKey {
    String[] identity() default {};
}
