/*
 * Mode constants with consecutive values from 0 for default through 8, held as implicitly static
 * final annotation fields.
 */
package app.codes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ModeCode {
    int MODE_DEFAULT = 0;
    int MODE_FIRST = 1;
    int MODE_SECOND = 2;
    int MODE_THIRD = 3;
    int MODE_FOURTH = 4;
    int MODE_FIFTH = 5;
    int MODE_SIXTH = 6;
    int MODE_SEVENTH = 7;
    int MODE_EIGHTH = 8;

}
