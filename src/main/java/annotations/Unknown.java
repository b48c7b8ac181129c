/*
 * Defines the polymorphic qualifier for the hierarchy topped by Unbounded; within one call, all
 * its uses in a signature bind to one concrete qualifier.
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
@PolymorphicQualifier(Unbounded.class)
@Documented
public @interface Unknown {}
