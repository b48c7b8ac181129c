package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.google.errorprone.annotations.Modifier;
import com.google.errorprone.annotations.IncompatibleModifiers;

/**
 * This can only be put on fields. Runtime retention keeps it visible to reflection, and through it
 * the IncompatibleModifiers carried by this annotation type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@IncompatibleModifiers(modifier = Modifier.FINAL)
public @interface FieldModifier {

}
