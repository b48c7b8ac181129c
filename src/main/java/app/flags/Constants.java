package app.flags;

/**
 * Holds constant values.
 */
public final class Constants {

    /**
     * Accessed statically; the private constructor blocks instances.
     */
    public static final int ONE = 1;

    /***
     * Private empty constructor to avoid instantiation.
     */
    private Constants() {}

}
