package app.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Define level flags here.
 */
@Retention(RetentionPolicy.CLASS)
public @interface LevelFlags {
    /**
     * Annotation fields are implicitly public static final constants.
     */
    int ZERO = 0;
    int ONE = 1;
}
