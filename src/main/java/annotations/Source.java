/*
 * Defines a qualifier directly below Unbounded whose value lists Java expressions, which the
 * framework parses and adapts when the type is seen from another scope.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.SubtypeOf;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(Unbounded.class)
@Documented
public @interface Source {
  @JavaExpression String[] value();
}
