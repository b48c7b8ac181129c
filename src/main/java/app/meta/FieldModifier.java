package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.modifiers.Modifier;
import app.modifiers.ModifierRule;

/**
 * This can only be put on fields. Runtime retention keeps it visible to reflection, and through it
 * the ModifierRule carried by this annotation type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@ModifierRule(modifier = Modifier.FINAL)
public @interface FieldModifier {

}
