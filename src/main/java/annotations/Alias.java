/*
 * Declares a Checker Framework postcondition: after a marked method or constructor returns, each
 * expression it lists carries the Flags qualifier, and overriding methods inherit that promise.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@InheritedAnnotation
@PostconditionAnnotation(qualifier = Flags.class)
@Repeatable(Alias.Aliases.class)
@Documented
public @interface Alias {
  // Java expressions, such as a parameter or field, that the postcondition covers; repeated uses
  // are gathered into Aliases.
  String[] value();

  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = Flags.class)
  @Documented
  public @interface Aliases {
    Alias[] value();
  }
}
