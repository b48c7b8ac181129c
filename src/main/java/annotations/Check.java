/*
 * Declares a conditional postcondition for the Checker Framework: when the marked method returns
 * the boolean given in result, each expression listed in expression is taken to carry the Flags
 * qualifier. Overrides inherit it, and repeated uses collect in Checks.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(qualifier = Flags.class)
@InheritedAnnotation
@Repeatable(Check.Checks.class)
@Documented
public @interface Check {

  String[] expression();

  // Only a return equal to this value yields the fact.
  boolean result();

  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @ConditionalPostconditionAnnotation(qualifier = Flags.class)
  @InheritedAnnotation
  @Documented
  public @interface Checks {
    Check[] value();
  }
}
