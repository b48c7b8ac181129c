/*
 * Static wrapper over android.util.Log. It prefixes each tag with "TRuntime." and writes only when
 * Log.isLoggable allows that tag at the level. Each method builds the tag with makeTag and checks
 * the level first. It calls String.format only after the check passes, so disabled levels skip the
 * formatting work.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    private static final String TAG_PREFIX = "TRuntime.";
    /**
     * Maximum length of log tag.
     */
    private static final int MAX_TAG_LENGTH = 23;

    /**
     * Blocks instantiation; all members are static.
     */
    private RuntimeLog() {
    }

    /**
     * Example: tag "NetworkController" gives "TRuntime.NetworkController", 26 characters, which is
     * cut to its first 23: "TRuntime.NetworkControl". Tags of 23 characters or fewer are returned
     * unchanged.
     */
    private static String truncateTag(String prefix, String tag) {
        String t = prefix + tag;
        int tagLength = t.length();
        if (tagLength > MAX_TAG_LENGTH) {
            return t.substring(0, MAX_TAG_LENGTH);
        }
        return t;
    }

    public static void debug(String tag, String cDebug) {
        String tag0 = makeTag(tag);
        if (Log.isLoggable(tag0, Log.DEBUG))
            Log.d(tag0, cDebug);
    }

    public static void debugFormat(String tag, String cDebug, Object one) {
        String tag0 = makeTag(tag);
        if (Log.isLoggable(tag0, Log.DEBUG))
            Log.d(tag0, String.format(cDebug, one));
    }

    public static void debugFormatPair(String tag, String cDebug, Object one, Object two) {
        String tag0 = makeTag(tag);
        if (Log.isLoggable(tag0, Log.DEBUG))
            Log.d(tag0, String.format(cDebug, one, two));
    }

    public static void debugFormatVarargs(String tag, String cDebug, Object... args) {
        String tag0 = makeTag(tag);
        // The varargs array is passed straight to String.format as its argument list.
        if (Log.isLoggable(tag0, Log.DEBUG))
            Log.d(tag0, String.format(cDebug, args));
    }

    public static void error(String tag, String error, Throwable throwable) {
        String tag0 = makeTag(tag);
        if (Log.isLoggable(tag0, Log.ERROR)) {
            // Passing the throwable makes Log.e append its stack trace.
            Log.e(tag0, error, throwable);
        }
    }

    /**
     * Before API 26, Log.isLoggable throws IllegalArgumentException for tags longer than 23
     * characters, which is why the tag is cut on those versions.
     */
    private static String makeTag(String cTag) {
        /*
         * Below API 26 the tag is truncated to MAX_TAG_LENGTH characters
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return truncateTag(TAG_PREFIX, cTag);
        else
            return TAG_PREFIX + cTag;
    }

    public static void info(String tag, String cInfo, Object one) {
        String tag0 = makeTag(tag);
        if (Log.isLoggable(tag0, Log.INFO))
            Log.i(tag0, String.format(cInfo, one));
    }

    public static void warn(String tag, String cWarn, Object one) {
        String tag0 = makeTag(tag);
        if (Log.isLoggable(tag0, Log.WARN))
            Log.w(tag0, String.format(cWarn, one));
    }

}
