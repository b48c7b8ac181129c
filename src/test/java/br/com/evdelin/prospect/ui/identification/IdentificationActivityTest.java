/*
 * Robolectric test that drives the identification screen against a ProspectBackend started once
 * for the class. It closes the database so the screen starts with nothing stored, then waits for
 * the state list loaded from /api/city. It picks a state, filters that state's cities by typed
 * text and taps a suggestion, then checks the stored tokens and which activity each button starts.
 * The steps run in a fixed order because each check depends on the screen state the previous step
 * left.
 */
package br.com.evdelin.prospect.ui.identification;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.dialog.ProspectDialogFragment;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.city.CityNotFoundActivity;
import br.com.evdelin.prospect.ui.video.VideoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /**
     * Nothing stored: `city` is asked first; the states come distinct and sorted, the cities of the
     * chosen state only; Confirm waits for a pick, the pick is stored and Confirm opens the video.
     * "City not found" leads through its dialog to the suggestion screen.
     */
    @Test
    public void choosesStateAndCityThenOpensVideo() {
        DatabaseProvider.getInstance().close();   // a fresh install: nothing stored yet
        // Clearing the recorded requests lets the next count see only the single /api/city call
        // made while this screen is set up.
        backend.clearRequests();
        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        Spinner states = activity.findViewById(R.id.spinner_choose_state_value);
        // The adapter always holds the placeholder entry first, so a count above one means the
        // states from the backend have arrived.
        idleUntil(() -> states.getAdapter().getCount() > 1);
        assertEquals(1, backend.requests("/api/city").size());
        List<String> names = new ArrayList<>();
        // Each adapter item is a City; reading its state field shows the list is deduplicated and
        // sorted, with the placeholder string at index 0.
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            names.add(((City) states.getAdapter().getItem(i)).state);
        }
        assertEquals(Arrays.asList(activity.getString(R.string.string_select_one), "MG", "PR", "RJ", "SP"), names);

        AutoCompleteTextView city = activity.findViewById(R.id.ac_city_value);
        TextView confirm = activity.findViewById(R.id.btn_confirm);
        // The city field stays off until a state is chosen, and the wait below turns on only when
        // choosing SP enables it.
        assertFalse(city.isEnabled());
        // Index 4 follows from the order checked above: placeholder, MG, PR, RJ, then SP.
        states.setSelection(4);   // SP
        idleUntil(city::isEnabled);
        city.setText("ca");
        idleUntil(() -> city.getAdapter().getCount() == 1);   // Campinas, not Curitiba (PR)
        assertEquals("Campinas", city.getAdapter().getItem(0));
        assertFalse(confirm.isEnabled());
        city.setText("Campinas");
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);   // the user taps the suggestion
        assertTrue(confirm.isEnabled());
        // getToken(true) returns the stored city and getToken(false) the stored state, as these
        // two checks show right after the pick.
        assertEquals("Campinas", SessionPreferences.getToken(true));
        assertEquals("SP", SessionPreferences.getToken(false));

        confirm.performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent started from the dialog.
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_city_not_found).performClick();
        // The dialog is added through a fragment transaction, which runs only once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProspectDialogFragment.class.getName());
        // On this dialog the cancel button is the one that opens the suggestion screen.
        dialog.requireView().findViewById(R.id.prospect_dialog_cancel).performClick();
        assertEquals(CityNotFoundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
