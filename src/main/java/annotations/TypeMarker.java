package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import n9.f0_2;
import n9.h_2;
import n9.q_2;

/**
 * Applies to any type use or type parameter, and RUNTIME retention keeps it readable through
 * reflection.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@f0_2({})
@h_2
@q_2
public @interface TypeMarker {
}
