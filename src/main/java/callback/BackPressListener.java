package callback;

/**
 * Lets the visible fragment handle the Back key instead of the activity.
 */
public interface BackPressListener {

    void onBackPressed();
}
