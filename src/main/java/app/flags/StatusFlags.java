package app.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines status flag constants.
 */
@Retention(RetentionPolicy.CLASS)
public @interface StatusFlags {
    int STATUS_ZERO = 0;
    /**
     * Values are not in numeric order, so refer to them by name.
     */
    @Deprecated
    int STATUS_TEN = 10;
    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
    int STATUS_ELEVEN = 11;
    int STATUS_THREE = 3;
    int STATUS_FOUR = 4;
    int STATUS_FIVE = 5;
    int STATUS_SIX = 6;
}
