package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Keeps an expanded flag and an id hint for one view, saves both to a Bundle, and reports expanded
 * changes to a CoordinatorLayout parent.
 */
public final class ExpandableHelper {

    @NonNull
    private final View view;

    private boolean expanded = false;
    @IdRes
    private int expandedComponentIdHint = 0;

    /**
     * The argument must itself be a View, or this cast throws ClassCastException.
     */
    public ExpandableHelper(Expandable expandable) {
        view = (View) expandable;
    }

    /**
     * Passes the view to its parent when the parent is a CoordinatorLayout.
     */
    private void notifyParent() {
        // A detached view has a null parent, which fails the instanceof check, so nothing is
        // reported.
        ViewParent parent = view.getParent();

        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) parent;
            parentCoordinatorLayout.dispatchDependentViewsChanged(view);
        }
    }

    /**
     * Accessor method to fetch the current expanded component by id hint for identifying it.
     *
     * @return The current expanded component by id hint for identifying it.
     */
    @IdRes
    public int getExpandedComponentIdHint() { return expandedComponentIdHint; }

    /**
     * Accessor method to fetch whether or not the associated widget is expanded.
     *
     * @return Whether or not the associated widget is expanded.
     */
    public boolean isExpanded() { return expanded; }

    /**
     * Method used to update the values of {@code expanded} and
     * {@code expandedComponentIdHint} from the given {@code savedState},
     * notifying the parent when the widget is expanded.
     *
     * @param savedState
     *      The Bundle which representing current saved state.
     */
    public void onRestoreInstanceState(@NonNull Bundle savedState) {
        // Keys must match those written in onSaveInstanceState. A Bundle lacking them restores a
        // collapsed state with hint 0.
        expanded = savedState.getBoolean("expanded", false);
        expandedComponentIdHint =
                savedState.getInt("expandedComponentIdHint", 0);
        // Only an expanded restore notifies the parent. Restoring a collapsed state leaves the
        // parent unnotified.
        if (expanded) {
            notifyParent();
        }
    }

    /**
     * Method used to return a new instance of
     * Bundle containing the values of expanded and expandedComponentIdHint.
     *
     * @return
     *      The new Bundle instance which containing the current saved state.
     */
    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return state;
    }

    /**
     * Method used to update the value of {@code expanded} with new value.
     *
     * @param expanded
     *      The value that controls the {@code expanded} when the value is changed.
     * @return
     *      Whether or not the value of {@code expanded} changed.
     */
    public boolean setExpanded(boolean expanded) {
        // Notifying only on a real change keeps repeated calls with the same value from reaching
        // the parent.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyParent();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method used to update the value of {@code expandedComponentIdHint} with new value.
     *
     * @param expandedComponentIdHint
     *      The value that controls the {@code expandedComponentIdHint} when the value is changed.
     */
    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        // Changing the hint never notifies the parent.
        this.expandedComponentIdHint = expandedComponentIdHint;
    }

}
