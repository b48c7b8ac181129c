package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import n9.b0_2;
import n9.f0_2;
import n9.s_2;

/**
 * Retained at runtime for type uses and type parameters; the five s_2 kinds listed are passed to
 * b0_2.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2({s_2.INT, s_2.LONG, s_2.FLOAT, s_2.DOUBLE, s_2.BOOLEAN})
@f0_2({QualifierMarker.class})
public @interface PrimitiveType {
}
