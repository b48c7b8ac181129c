/*
 * Defines the top qualifier of the hierarchy that holds Source and Derived, and the default
 * wherever no other default applies. The null literal, lower bounds and uses of Void get it, and
 * the framework hides it when printing types.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals({LiteralKind.NULL})
@DefaultFor(value = TypeUseLocation.LOWER_BOUND, types = Void.class)
@SubtypeOf({})
@DefaultQualifierInHierarchy
@InvisibleQualifier
@Documented
public @interface Unbounded {}
