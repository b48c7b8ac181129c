package app.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines integer code constants.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ErrorCodes {
    /**
     * Codes run from zero down to -100; -1 and -8 are not defined.
     */
    int CODE_ZERO = 0;
    /**
     * Deprecated, and the only positive code.
     */
    @Deprecated
    int CODE_ONE = 1;
    int CODE_MINUS_TWO = -2;
    int CODE_MINUS_THREE = -3;
    int CODE_MINUS_FOUR = -4;
    int CODE_MINUS_FIVE = -5;
    int CODE_MINUS_SIX = -6;
    int CODE_MINUS_SEVEN = -7;
    int CODE_MINUS_NINE = -9;
    int CODE_MINUS_TEN = -10;
    int CODE_MINUS_HUNDRED = -100;
}
