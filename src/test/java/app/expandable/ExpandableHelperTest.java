/*
 * Checks ExpandableHelper inside a CoordinatorLayout. A view that implements Expandable through
 * the helper sits beside a view whose Behavior depends on any Expandable. The test counts how
 * often that Behavior is told of a change. It then saves the helper's state into a Bundle and
 * restores it into a new view.
 */
package app.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableHelperTest {

    /**
     * Minimal Expandable view that passes both calls to a helper built around the view itself.
     */
    static class ExpandableView extends View implements Expandable {
        final ExpandableHelper helper = new ExpandableHelper(this);

        ExpandableView(Context context) { super(context); }

        @Override public boolean setExpanded(boolean expanded) { return helper.setExpanded(expanded); }

        @Override public boolean isExpanded() { return helper.isExpanded(); }
    }

    static class CountingBehavior extends CoordinatorLayout.Behavior<View> {
        int changes;

        @Override
        public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            // Makes the dependent view depend on every Expandable sibling. The coordinator then
            // calls onDependentViewChanged when the helper reports a change.
            return dependency instanceof Expandable;
        }

        @Override
        public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            // Returning false tells the coordinator that the child's size and position did not
            // change.
            changes++;
            return false;
        }
    }

    @Test
    public void changesNotifyTheCoordinatorAndSurviveSaveAndRestore() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        ExpandableView expandable = new ExpandableView(context);
        View dependent = new View(context);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        CountingBehavior behavior = new CountingBehavior();
        params.setBehavior(behavior);
        parent.addView(expandable);
        parent.addView(dependent, params);
        // Measuring and laying out lets the coordinator work out which child depends on which
        // before any change is reported.
        parent.measure(100, 100);
        parent.layout(0, 0, 100, 100);

        // The first call changes the state and returns true. The repeat returns false and must not
        // notify, so the count stays at 1.
        assertTrue(expandable.setExpanded(true));
        assertFalse(expandable.setExpanded(true));
        assertEquals(1, behavior.changes);

        // The hint is saved along with the expanded state. Restoring into a fresh view, added to
        // the same parent first, must bring back both values.
        expandable.helper.setExpandedComponentIdHint(42);
        Bundle saved = expandable.helper.onSaveInstanceState();
        ExpandableView restored = new ExpandableView(context);
        parent.addView(restored);
        restored.helper.onRestoreInstanceState(saved);
        assertTrue(restored.isExpanded());
        assertEquals(42, restored.helper.getExpandedComponentIdHint());
    }
}
