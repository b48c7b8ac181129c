/*
 * Defines the qualifier between Empty and Flags; as a monotonic qualifier, a field declared with
 * it may be refined to Flags and may not lose that refinement afterwards.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.MonotonicQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
@SubtypeOf(Empty.class)
@MonotonicQualifier(Flags.class)
@Documented
public @interface Marker {}
