package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Mass;
import org.checkerframework.checker.units.qual.Prefix;
import org.checkerframework.framework.qual.SubtypeOf;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf(Mass.class)
public @interface TypeMarkerWithValueForJ {
    // Left unset, the value is Prefix.one; PrefixedTypeMarker uses this annotation with the prefix
    // Prefix.kilo.
    Prefix value() default Prefix.one;
}
