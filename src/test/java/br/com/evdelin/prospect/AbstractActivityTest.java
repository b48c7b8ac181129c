/*
 * Runs MainActivity and LoadActivity under Robolectric against a ProspectBackend started once for
 * the class, using a session from TestSession. One test expires the token so that every status
 * request gets a 401, then counts dialog fragments on the home screen. The other logs out from
 * LoadActivity and checks the preferences, the database and the next started activity.
 */
package br.com.evdelin.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.dialog.ProspectDialogFragment;
import backend.ProspectBackend;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.ui.login.LoadActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The session rules every screen inherits: an expired session (401) and logout. */
@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    @Test
    public void unauthorizedAnswersShowSessionExpiredDialogOncePerResume() {
        TestSession session = TestSession.login();
        session.expireToken();
        backend.clearRequests();

        // The home screen's sync sends six status requests; each is answered 401.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until all six status requests are recorded and at least one dialog is showing.
        TestSession.idleUntil(() -> backend.requests("/api/status").size() >= 6 && dialogs(controller.get()) > 0);
        // Idles one more second so late 401 answers have time to arrive. Six 401 answers must
        // still give a single dialog.
        long end = System.currentTimeMillis() + 1000;
        TestSession.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, dialogs(controller.get()));

        // After a pause and resume the dialog may show again, so a new sync must add a second one.
        controller.pause().resume();
        controller.get().startSync();
        TestSession.idleUntil(() -> dialogs(controller.get()) == 2);
    }

    @Test
    public void logoutClearsStoredDataAndReturnsToLoad() {
        TestSession.login();
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Waits until LoadActivity has filled the item table and started its next screen, so
        // logout has stored data to clear.
        TestSession.idleUntil(() -> DatabaseProvider.getInstance().getSession().getItemResponseDao().count() > 0
                && shadowOf(activity).getNextStartedActivity() != null);

        activity.logout();

        // getNextStartedActivity takes the intent off the queue. The one started before logout was
        // already taken while waiting, so this is the intent logout started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SessionPreferences.isLoggedIn());
        assertNull(SessionPreferences.getLogin());
        assertEquals(0, DatabaseProvider.getInstance().getSession().getItemResponseDao().count());
    }

    /**
     * Counts the ProspectDialogFragment instances among the fragments the activity's manager
     * holds.
     */
    private static int dialogs(MainActivity activity) {
        int count = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProspectDialogFragment) count++;
        }
        return count;
    }
}
