package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotations.i_2;
import annotations.m_2;
import n9.f0_2;

/**
 * Same targets and retention as TypeMarker, plus a value.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@f0_2(i_2.class)
public @interface TypeMarkerWithValue {
    // Left unset, the value is m_2.one.
    m_2 value() default m_2.one;
}
