/*
 * Runtime, Javadoc-listed marker for methods and constructors; its nested Purity enum names two
 * kinds, yet the annotation declares no element that could hold one.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FunctionPurity {
  public enum Purity {
    SIDE_EFFECT_FREE, DETERMINISTIC
  }
}
