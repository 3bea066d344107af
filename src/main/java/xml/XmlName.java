/*
 * Annotation kept at runtime that carries a name, empty by default.
 */
package xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlName {
    String name() default "";
}
