package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import n9.f0_2;
import n9.h_2;
import n9.q_2;

/**
 * Declared the same way as QualifierMarker; unlike NullableType, f0_2 gets an empty list here.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2({})
@h_2
@q_2
public @interface QualifierType {
}
