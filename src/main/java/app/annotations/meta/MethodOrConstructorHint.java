/*
 * Declares an element-free marker for methods and constructors; with SOURCE retention the compiler
 * discards it, so it never reaches class files.
 */
package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.SOURCE)
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodOrConstructorHint {
}
