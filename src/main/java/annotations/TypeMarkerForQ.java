package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotations.q_2;
import n9.f0_2;

/**
 * A runtime-visible type-use marker; it differs from TypeMarkerForC only in the class passed to
 * f0_2.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@f0_2(q_2.class)
public @interface TypeMarkerForQ {
}
