/*
 * Defines the polymorphic qualifier for the hierarchy topped by Empty: within one call, all its
 * uses in a signature resolve to one concrete qualifier.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(Empty.class)
@Documented
public @interface Ref {}
