package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotations.j_2;
import annotations.m_2;
import annotations.s_2;
import n9.f0_2;

/**
 * Links this marker to TypeMarkerWithValueForJ with prefix m_2.kilo. Both pass j_2.class to f0_2,
 * so change them together.
 */
@s_2(
    prefix = m_2.kilo,
    quantity = TypeMarkerWithValueForJ.class
)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@f0_2(j_2.class)
public @interface PrefixedTypeMarker {
}
