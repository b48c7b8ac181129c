/*
 * Declares a method-only annotation, recorded in class files, whose two elements both have
 * defaults, so it can be written with no arguments.
 */
package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.CLASS)
@Target(value = ElementType.METHOD)
public @interface MethodNote {
    String value() default "";
    boolean pure() default false;
}
