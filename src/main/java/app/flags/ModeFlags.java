package app.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines mode flag constants.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ModeFlags {
    /**
     * Values run from 0 to 3 with no gaps.
     */
    int MODE_ZERO = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
}
