package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Time;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * A runtime-visible type-use marker; it differs from TypeMarkerForC only in the class passed to
 * SubtypeOf.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf(Time.class)
public @interface TypeMarkerForQ {
}
