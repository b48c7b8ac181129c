/*
 * Declares a runtime-visible type-use qualifier that carries a Prefix value and sits under
 * Luminance in the Checker Framework units hierarchy.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Luminance;
import org.checkerframework.checker.units.qual.Prefix;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * This shares its shape with TypeMarkerWithValueForJ, but that one sits under Mass instead.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf(Luminance.class)
public @interface TypeMarkerWithValue {
    // Left unset, the value is Prefix.one.
    Prefix value() default Prefix.one;
}
