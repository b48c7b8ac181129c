/*
 * Defines the top qualifier of its hierarchy, since SubtypeOf lists no parents, with Marker and
 * then Flags below it. The null literal gets this qualifier, and so do uses of type Void by
 * default.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals({LiteralKind.NULL})
@DefaultFor(types = Void.class)
@SubtypeOf({})
@Documented
public @interface Empty {}
