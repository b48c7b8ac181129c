/*
 * Declares an unconditional postcondition: after the marked method or constructor returns, each
 * expression named in value carries the Source qualifier, whose own value element is filled from
 * map. Overriding methods inherit it, and repeated uses are collected by the nested Mappings
 * container.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@InheritedAnnotation
@PostconditionAnnotation(qualifier = Source.class)
@Repeatable(Mapping.Mappings.class)
@Documented
public @interface Mapping {
  String[] value();

  // Parsed as Java expressions in the method's scope.
  @QualifierArgument("value")
  @JavaExpression
  String[] map();

  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = Source.class)
  @Documented
  public @interface Mappings {
    Mapping[] value();
  }
}
