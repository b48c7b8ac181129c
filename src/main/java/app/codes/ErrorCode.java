/*
 * Integer error codes held as annotation constants. Zero means success and every failure is
 * negative, with gaps after -7 and after -10.
 */
package app.codes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files but not at runtime; the constants are
 * implicitly public static final.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ErrorCode {
    int NO_ERROR = 0;
    int ERROR_CANCELLED = -1;
    int ERROR_TIMEOUT = -2;
    int ERROR_NETWORK = -3;
    int ERROR_SERVER = -4;
    int ERROR_AUTH = -5;
    int ERROR_PERMISSION = -6;
    int ERROR_STORAGE = -7;
    int ERROR_INVALID = -10;
    int ERROR_RETRY = -13;
    int ERROR_FATAL = -100;
}
