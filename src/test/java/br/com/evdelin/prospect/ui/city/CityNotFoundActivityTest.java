/*
 * Drives the city-suggestion screen against the backend replacement. The state spinner's names
 * after its first entry must follow a fixed Portuguese alphabetical order. Choosing São Paulo
 * enables the city field. A city of spaces keeps Send disabled and posts nothing. A typed city is
 * posted to nova-cidade with the full state name, after which a ProspectDialogFragment with the
 * suggestion title opens.
 */
package br.com.evdelin.prospect.ui.city;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.dialog.ProspectDialogFragment;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.City;

import com.google.gson.JsonObject;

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
public class CityNotFoundActivityTest {

    /**
     * Started once for the class and read by the test for the requests the screen sent.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** States in Portuguese alphabetical order; Send stays off and sends nothing for a blank city; a typed city goes to `nova-cidade` with the state, then the thanks dialog. */
    @Test
    public void suggestsCityAndThanks() {
        // Drops earlier requests, so the isEmpty check and get(0) below see only this test's
        // posts.
        backend.clearRequests();
        CityNotFoundActivity activity = Robolectric.buildActivity(CityNotFoundActivity.class).setup().get();
        Spinner states = activity.findViewById(R.id.spinner_choose_state_value);
        EditText city = activity.findViewById(R.id.et_type_city_value);
        TextView send = activity.findViewById(R.id.btn_send_city_not_found);
        // The city field starts disabled until a state is chosen.
        assertFalse(city.isEnabled());
        List<String> names = new ArrayList<>();
        // Starts at index 1, so the adapter's first entry is left out and the 27 state names are
        // compared in adapter order.
        for (int i = 1; i < states.getAdapter().getCount(); i++) names.add(((City) states.getAdapter().getItem(i)).state);
        assertEquals(Arrays.asList("Acre", "Alagoas", "Amapá", "Amazonas", "Bahia", "Ceará", "Distrito Federal",
                "Espírito Santo", "Goiás", "Maranhão", "Mato Grosso", "Mato Grosso do Sul", "Minas Gerais", "Pará",
                "Paraíba", "Paraná", "Pernambuco", "Piauí", "Rio de Janeiro", "Rio Grande do Norte", "Rio Grande do Sul",
                "Rondônia", "Roraima", "Santa Catarina", "São Paulo", "Sergipe", "Tocantins"), names);
        // Scans from index 0, the same indexing as the spinner, so the position found can go
        // straight to setSelection.
        int saoPaulo = 0;
        while (!"São Paulo".equals(((City) states.getAdapter().getItem(saoPaulo)).state)) saoPaulo++;
        states.setSelection(saoPaulo);
        // The field turns on only after the selection is handled through posted work, so the test
        // waits for it rather than checking at once.
        idleUntil(city::isEnabled);

        // Three spaces are treated as blank: Send stays disabled, and the click below must not
        // produce a request.
        city.setText("   ");
        assertFalse(send.isEnabled());
        send.performClick();
        // Gives any work the click might have posted half a second of looper time before checking
        // that no nova-cidade request arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(backend.requests("/api/nova-cidade").isEmpty());

        city.setText("Vinhedo");
        assertTrue(send.isEnabled());
        send.performClick();
        // The dialog is found by the tag equal to its class name. Waiting for it means the answer
        // has arrived, so the request list read next already holds the post.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ProspectDialogFragment.class.getName()) != null);
        JsonObject sent = backend.requests("/api/nova-cidade").get(0).json();
        assertEquals("Vinhedo", sent.get("cidade").getAsString());
        // The state goes out as its full name from the spinner, "São Paulo", not as the "SP"
        // abbreviation.
        assertEquals("São Paulo", sent.get("estado").getAsString());
        DialogFragment thanks = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProspectDialogFragment.class.getName());
        // Runs pending main-looper work so the dialog has created its view before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.string_dialog_suggestion_title),
                ((TextView) thanks.requireView().findViewById(R.id.prospect_dialog_title)).getText().toString());
    }

}
