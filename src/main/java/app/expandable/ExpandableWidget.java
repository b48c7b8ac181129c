package app.expandable;

import androidx.annotation.IdRes;

/**
 * Adds a view id hint to the expanded state. ExpandableHelper stores this hint and restores it
 * together with the expanded flag.
 */
public interface ExpandableWidget extends Expandable {

    /**
     * Implementation for interface to provide the expanded component by id hint for identifying it.
     *
     * @return
     *      The current expanded component by id.
     */
    @IdRes
    int getExpandedComponentIdHint();

    /**
     * Implementation for interface to set the expanded component by id.
     *
     * @param expandedComponentId
     *      The expanded component by id.
     */
    void setExpandedComponentIdHint(@IdRes int expandedComponentId);

}
