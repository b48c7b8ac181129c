package listener;

/**
 * Handed by a form page (InfoView) to the fragment with a postal code lookup, so the page is
 * validated again once the address fields were filled.
 */
public interface ValidationCallback {

    void validate();
}
