package callbacks;

/**
 * Answer of the e-mail dialog: the typed address and true on confirm, null and false otherwise.
 */
public interface EmailCallback {

    void onEmailResult(String email, boolean confirmed);
}
