package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotations.j_2;
import annotations.m_2;
import n9.f0_2;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@f0_2(j_2.class)
public @interface TypeMarkerWithValueForJ {
    // Left unset, the value is m_2.one; PrefixedTypeMarker uses this annotation with the prefix
    // m_2.kilo.
    m_2 value() default m_2.one;
}
