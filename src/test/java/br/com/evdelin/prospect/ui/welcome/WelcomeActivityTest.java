/*
 * Drives the first start of the welcome screen under Robolectric against a backend that the class
 * starts once. The test empties the database provider and the backend's request log, builds the
 * activity, and waits with idleUntil until the city answers and the step cards are stored. It then
 * checks the request count, the stored rows and each card's order, status and enable flag. Finally
 * it follows the intents recorded after the advantage button is clicked: the welcome screen starts
 * the wizard, and the wizard, created from that intent, starts two screens and finishes.
 */
package br.com.evdelin.prospect.ui.welcome;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.types.FormKind;
import app.types.StepState;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.DaoSession;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.ui.advantage.AdvantageActivity;
import br.com.evdelin.prospect.ui.identification.IdentificationActivity;
import br.com.evdelin.prospect.ui.wizard.WizardActivity;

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
public class WelcomeActivityTest {

    /**
     * Static so that one backend, started in startBackend, serves every test of the class.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** First run: `city` answers are stored, five BLUE enabled cards written; the button opens the wizard, which shows the advantages over identification. */
    @Test
    public void firstRunStoresCitiesAndCardsThenOpensWizard() {
        DatabaseProvider.getInstance().close();   // a fresh install: no tables left from earlier tests
        // Otherwise requests from earlier tests would count toward the single /api/city call
        // asserted below.
        backend.clearRequests();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        DaoSession db = DatabaseProvider.getInstance().getSession();
        // The condition asks for exactly one city row and five cards, so finishing setup alone is
        // not taken as proof that the rows are written.
        idleUntil(() -> db.getCityResponseDao().count() == 1 && db.getStepMenuItemDao().count() == 5);

        assertEquals(1, backend.requests("/api/city").size());
        assertEquals(5, db.getCityResponseDao().loadAll().get(0).getCityResponses().size());
        List<FormKind> kinds = new ArrayList<>();
        for (StepMenuItem card : db.getStepMenuItemDao().loadAll()) {
            kinds.add(card.getType());
            assertEquals(StepState.BLUE, card.getStatus());
            assertTrue(card.isEnable());
        }
        assertEquals(Arrays.asList(FormKind.FORM, FormKind.VISIT, FormKind.DOCUMENT, FormKind.MARKETING, FormKind.BUILDING), kinds);

        activity.findViewById(R.id.btn_see_advantage).performClick();
        // Robolectric records the intent instead of starting the activity; this call takes it off
        // that queue.
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), wizard.getComponent().getClassName());
        // Only create() is run, because the wizard starts its screens and asks to finish during
        // create.
        WizardActivity started = Robolectric.buildActivity(WizardActivity.class, wizard).create().get();
        // startActivities: the advantages on top (taken first here), identification under them
        assertEquals(AdvantageActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
        assertEquals(IdentificationActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
        assertTrue(started.isFinishing());
    }

}
