/*
 * Off and on integer constants, 0 and 1, held as annotation fields.
 */
package app.codes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Flag {
    int FLAG_OFF = 0;
    int FLAG_ON = 1;
}
