/*
 * Declares a conditional postcondition whose qualifier is Source: when the marked method returns
 * the value in result, each expression in expression is taken to carry Source, with Source's
 * argument built from map. Overrides inherit it, and repeated uses collect in Expressions.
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
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.QualifierArgument;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(qualifier = Source.class)
@InheritedAnnotation
@Repeatable(Expression.Expressions.class)
@Documented
public @interface Expression {

  String[] expression();

  // Filled into Source's value element and parsed as Java expressions relative to the annotated
  // method.
  @QualifierArgument("value")
  @JavaExpression
  String[] map();

  boolean result();

  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @ConditionalPostconditionAnnotation(qualifier = Source.class)
  @InheritedAnnotation
  @Documented
  public @interface Expressions {
    Expression[] value();
  }
}
