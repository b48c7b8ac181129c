package callbacks;

/**
 * Answer of a two-button dialog: true for the confirm button, false for the cancel button.
 */
public interface DialogCallback {

    void onDialogResult(boolean confirmed);
}
