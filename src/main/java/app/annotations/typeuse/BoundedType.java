package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import n9.e_2;
import n9.f0_2;
import n9.g0_2;
import n9.i0_2;

/**
 * Retained at runtime for type uses and type parameters; e_2 gets one i0_2 value and g_2 gets two.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@e_2(i0_2.LOWER_BOUND)
@f0_2({NullableType.class})
@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
public @interface BoundedType {
}
