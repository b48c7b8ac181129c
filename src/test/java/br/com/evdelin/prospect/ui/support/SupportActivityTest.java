/*
 * Robolectric tests of the support-material screen against a local backend stub that is started
 * once for the class. Each test starts from StepScreens.freshLogin, which empties stored data and
 * the stub's request log, then builds SupportActivity for the marketing form kind. Assertions read
 * what the screen shows and also the JSON body the stub recorded for `apoio`, so a test checks the
 * request the app sent as well as how it handles the answer.
 */
package br.com.evdelin.prospect.ui.support;

import static br.com.evdelin.prospect.ui.viewtype.StepScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.types.FormKind;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.IntentKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    /**
     * Shared by every test in the class; set once in startBackend.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** The marketing step's support material comes from `apoio`; a row opens its document. */
    @Test
    public void supportMaterialLoadsAndOpensItsDocument() {
        TestSession session = freshLogin();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                new Intent().putExtra(IntentKeys.EXTRA_FORM_KIND, FormKind.MARKETING)).setup().get();
        RecyclerView rows = support.findViewById(R.id.recycler_support_info);
        // Items arrive asynchronously; waitFor idles the main looper until the adapter holds
        // exactly one row, the single item the stub serves.
        waitFor("the support material", () -> rows.getAdapter().getItemCount() == 1);
        // Taking get(0) relies on freshLogin having cleared the request log, so the first recorded
        // `apoio` call is this screen's.
        JsonObject asked = backend.requests("/apoio").get(0).json();
        assertEquals(session.codLead, asked.get("cod_lead").getAsString());
        assertEquals("MARKETING", asked.get("etapa").getAsString());
        // Both the step's title and the item's title must be visible somewhere in the window.
        assertTrue(texts(support).contains(support.getString(FormKind.MARKETING.getTitleRes())));
        assertTrue(texts(support).contains("Guia de marca"));

        // tapRow lays the list out first so that the row's view holder exists.
        tapRow(rows, 0);
        Intent document = shadowOf(support).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("https://prospect.example/guia-de-marca.pdf",
                ((SupportItem) document.getSerializableExtra(IntentKeys.EXTRA_SUPPORT_ITEM)).getLink());
    }

    /** `apoio` answers 401 to an expired session: the user is asked to log in again. */
    @Test
    public void expiredSessionAsksToLogInAgain() {
        // With the token expired, the stub answers `apoio` with 401.
        freshLogin().expireToken();
        Robolectric.buildActivity(SupportActivity.class,
                new Intent().putExtra(IntentKeys.EXTRA_FORM_KIND, FormKind.MARKETING)).setup();
        waitFor("the session expired dialog", () -> dialogShows(R.string.string_dialog_sessao_expirou_title));
    }

    /** The screen is closed before the stored or fetched items arrive: they are dropped quietly. */
    @Test
    public void leavingBeforeTheItemsArrive() {
        freshLogin();
        ActivityController<SupportActivity> support = Robolectric.buildActivity(SupportActivity.class,
                new Intent().putExtra(IntentKeys.EXTRA_FORM_KIND, FormKind.MARKETING)).setup();
        // Destroying the screen right after setup makes results arrive after it is gone; settle
        // lets those worker threads and posted callbacks run, and the test passes as long as
        // nothing throws.
        support.pause().stop().destroy();
        settle();
    }
}
