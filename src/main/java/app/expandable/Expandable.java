package app.expandable;

/**
 * The boolean returned by setExpanded is left to implementors to define.
 */
public interface Expandable {

    /**
     * Sets whether or not the layout is expanded.
     *
     * @param expanded
     *      The new expanded state of the layout.
     */
    boolean setExpanded(boolean expanded);

    /**
     * Returns whether or not the layout is expanded.
     *
     * @return
     *      Whether or not the layout is expanded.
     */
    boolean isExpanded();

}
