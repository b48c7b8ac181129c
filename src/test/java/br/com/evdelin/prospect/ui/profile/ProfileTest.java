/*
 * Tests the profile screen with a ProspectBackend started once for the class; before each test
 * snackbars are forgotten, the database is closed, and a fresh login is made. The screen shows the
 * stored DDD and phone, and its dialogs, each answered through answer, lead to changing the
 * number, logging out or removing the user's data through /perfil. assertLoggedOut checks the
 * outcome both exits share: LoadActivity started with the task cleared, the profile finishing, and
 * login and phone read back as null.
 */
package br.com.evdelin.prospect.ui.profile;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.ui.dialog.ProspectDialogFragment;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.chat.ChatTest;
import br.com.evdelin.prospect.ui.login.LoadActivity;
import br.com.evdelin.prospect.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static ProspectBackend backend;
    private TestSession session;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    @Before
    public void newUser() throws Exception {
        // Closing the database before login gives each test its own stored session, and forgetting
        // snackbars keeps earlier messages out of the checks.
        ChatTest.forgetSnackbars();
        DatabaseProvider.getInstance().close();
        session = TestSession.login();
        // Clearing after login leaves only requests made by the test itself.
        backend.clearRequests();
    }

    @Test
    public void showsPhoneChangesNumberAndLogsOut() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(TestSession.DDD, ((EditText) profile.findViewById(R.id.et_profile_ddd_value)).getText().toString());
        assertEquals(session.phone, ((EditText) profile.findViewById(R.id.et_profile_phone_number_value)).getText().toString());

        profile.findViewById(R.id.btn_profile_changed_phone_number).performClick();
        // Confirming the change starts LoginActivity with the boolean extra "alterar_numero" set
        // to true.
        answer("Alterar");
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("alterar_numero", false));

        profile.findViewById(R.id.btn_profile_get_out).performClick();
        answer("Sair");
        assertLoggedOut(profile);
    }

    @Test
    public void deleteMyDataSendsPerfilAndLogsOutButNeedsALogin() throws Exception {
        // With an empty login the removal stops locally: the fill-my-data message shows and
        // /perfil gets no request.
        SessionPreferences.setLogin("");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        deleteMyData(profile);
        idleUntil(() -> ChatTest.shows(profile, R.string.string_must_fill_my_data_first));
        assertTrue(backend.requests("/perfil").isEmpty());

        SessionPreferences.setLogin(session.codLead);
        deleteMyData(profile);
        // peekNextStartedActivity does not consume the intent, so assertLoggedOut can still take
        // it with getNextStartedActivity.
        idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(session.codLead, backend.requests("/perfil").get(0).json().get("cod_lead").getAsString());
        assertLoggedOut(profile);
    }

    /** A refused removal (401 for an expired session) shows the session-expired dialog and keeps the login. */
    @Test
    public void refusedRemovalIsShown() {
        session.expireToken();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        deleteMyData(profile);
        // The refusal shows as a ProspectDialogFragment, so it is looked for among the support
        // fragments; the login stays unchanged.
        idleUntil(() -> profile.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProspectDialogFragment));
        assertEquals(session.codLead, SessionPreferences.getLogin());
    }

    private static void deleteMyData(ProfileActivity profile) {
        // Removal takes two confirmations, "Remover" then "Sim, remover", each label checked
        // before the tap.
        profile.findViewById(R.id.btn_profile_remove_my_info).performClick();
        answer("Remover");
        answer("Sim, remover");
    }

    /** Taps the dialog's acting button (the cancel slot) after checking its label. */
    private static void answer(String label) {
        // Idling first lets the dialog actually show before the latest one is read; idling after
        // lets the click's work run.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.prospect_dialog_cancel);
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertLoggedOut(ProfileActivity profile) {
        Intent load = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());
        // The clear-task flag is tested by bit mask because other flags may be set too.
        assertTrue((load.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
        assertNull(SessionPreferences.getLogin());
        assertNull(SessionPreferences.getPhone());
    }
}
