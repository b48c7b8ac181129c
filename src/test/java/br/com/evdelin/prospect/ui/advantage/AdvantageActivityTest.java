/*
 * Checks the advantages screen under Robolectric. Its grid adapter holds eight tiles, and the
 * first and last titles match fixed string resources. The toolbar's home item finishes the
 * activity, and so does the back key.
 */
package br.com.evdelin.prospect.ui.advantage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvantageActivityTest {

    /** Eight tiles in the code's order; the X (home) and Back each close the screen. */
    @Test
    public void showsEightTilesAndXOrBackCloses() {
        AdvantageActivity activity = Robolectric.buildActivity(AdvantageActivity.class).setup().get();
        // Runs the work posted during setup, so the grid has its adapter and items before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_advantage);
        grid.measure(0, 0);
        // measure(0, 0) passes unspecified specs, and the 4000-pixel-tall layout then gives room
        // to bind a holder for all eight positions, so findViewHolderForAdapterPosition(7) returns
        // a holder instead of null.
        grid.layout(0, 0, 1080, 4000);
        assertEquals(8, grid.getAdapter().getItemCount());
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_advantage_title);
        TextView last = grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_advantage_title);
        assertEquals(activity.getString(R.string.string_advantage_points), first.getText().toString());
        assertEquals(activity.getString(R.string.string_advantage_payment), last.getText().toString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // A second instance is built because the first is already finishing after the home click,
        // so only the back key is tested here.
        AdvantageActivity again = Robolectric.buildActivity(AdvantageActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
