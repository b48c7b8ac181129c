/*
 * Declares a runtime-retained type-use qualifier that the Checker Framework SubtypeOf places
 * directly below QualifierType; BoundedType in turn names this type as its supertype.
 */
package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({QualifierType.class})
public @interface NullableType {
}
