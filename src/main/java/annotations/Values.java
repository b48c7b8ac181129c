/*
 * Declares a precondition: before a call to the marked method or constructor, each expression in
 * value must already carry the Flags qualifier, or the checker reports the call.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PreconditionAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PreconditionAnnotation(qualifier = Flags.class)
@Documented
public @interface Values {
  String[] value();
}
