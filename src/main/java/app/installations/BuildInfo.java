/*
 * Compile-time build constants, inlined into callers: interop package, version, build type and
 * debug flag.
 */
package app.installations;

public final class BuildInfo {
  public static final String interopPackage = "com.google.firebase.installations.interop";
  public static final String version = "17.1.0";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
