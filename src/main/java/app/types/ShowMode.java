/*
 * Enumerates two display modes; the constants hold no data.
 */
package app.types;

import java.io.Serializable;

public enum  ShowMode implements Serializable {
    SHOW_ALL,
    SHOW_FOUR
}
