package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Mass;
import org.checkerframework.checker.units.qual.Prefix;
import org.checkerframework.checker.units.qual.UnitsMultiple;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Links this marker to TypeMarkerWithValueForJ with prefix Prefix.kilo. Both pass Mass.class to SubtypeOf,
 * so change them together.
 */
@UnitsMultiple(
    prefix = Prefix.kilo,
    quantity = TypeMarkerWithValueForJ.class
)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf(Mass.class)
public @interface PrefixedTypeMarker {
}
