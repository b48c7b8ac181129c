/*
 * Thin wrapper over android.util.Log: each class-based method takes the tag from the simple class
 * name and prefixes the message with the method name; isDebug is the one switch, and the other is*
 * methods defer to it.
 */
package logging;

import android.util.Log;

import br.com.evdelin.prospect.BuildConfig;

/**
 * Log do aplicativo. Erros e avisos são sempre gravados; info, log e debug só em builds de
 * desenvolvimento (BuildConfig.DEBUG).
 */
public final class AppLog {

    private AppLog() {
    }

    /**
     * true em builds de desenvolvimento (debug).
     */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebuggable() {
        return isDebug();
    }

    public static boolean isDevelopment() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    /**
     * A null class gives the fixed tag AppLog; e.g. error("timeout", Foo.class, "load") logs tag
     * Foo with text "load: timeout".
     */
    private static String tag(Class<?> clazz) {
        return clazz != null ? clazz.getSimpleName() : "AppLog";
    }

    public static void error(String message, Class<?> clazz, String method) {
        Log.e(tag(clazz), method + ": " + message);
    }

    public static void warn(String message, Class<?> clazz, String method) {
        Log.w(tag(clazz), method + ": " + message);
    }

    public static void info(String message, Class<?> clazz, String method) {
        if (isDebug()) {
            Log.i(tag(clazz), method + ": " + message);
        }
    }

    public static void log(String message, Class<?> clazz, String method) {
        if (isDebug()) {
            Log.d(tag(clazz), method + ": " + message);
        }
    }

    /**
     * Uses the tag as given, with no class lookup, and like info and log writes nothing in release
     * builds.
     */
    public static void debug(String tag, String message) {
        if (isDebug()) {
            Log.d(tag, message);
        }
    }
}
