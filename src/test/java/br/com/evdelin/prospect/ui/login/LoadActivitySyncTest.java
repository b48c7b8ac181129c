/*
 * Robolectric tests of the loading screen for a user who is already logged in. One test lets the
 * screen's syncs run against a shared ProspectBackend, then checks what was stored locally, the
 * FCM token post and that MainActivity is started. The other removes the active network and checks
 * that the no-connection message shows and that no request reaches the backend. Helpers look up
 * items and sub-items by id in the greenDAO session, and showsText walks the view tree for an
 * exact text.
 */
package br.com.evdelin.prospect.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ApiClient;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.DaoSession;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.ItemResponseDao;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponseDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.ChatNumberManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.util.AppUtils;
import formrequest.FormRequest;
import input.AnswerInput;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A logged-in user opens the app: LoadActivity's syncs against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivitySyncTest {

    /**
     * Started once for the class and shared by both tests; its recorded requests carry over
     * between tests unless cleared.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    @Test
    public void loggedInStartStoresWhatTheBackendAnsweredAndOpensMain() throws Exception {
        TestSession session = TestSession.login();
        // The lead sent his name earlier, as InfoActivity sends it.
        FormRequest form = new FormRequest();
        form.login = session.codLead;
        form.answers = Collections.singletonList(new AnswerInput("FRS01", "Maria Souza"));
        // The answer is posted through ApiClient before LoadActivity starts, so the backend
        // already holds it and the sync can bring it back into the local database.
        ApiClient.getInstance().form(session.accessToken, session.telefone, form).execute();

        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        DaoSession db = DatabaseProvider.getInstance().getSession();
        // The syncs finish in the background, so the test waits until every table the screen fills
        // has data; FRS01 is checked for null before its value is read, and the exact counts 2 and
        // 3 are what the backend returns.
        TestSession.idleUntil(() -> subItem(db, "FRS01") != null && "Maria Souza".equals(subItem(db, "FRS01").getValue())
                && "AG".equals(item(db, "FR001").getStatus()) && db.getTrainingContentItemDao().count() > 0
                && db.getChatNumberDao().count() > 0 && db.getQuestionItemDao().count() > 0 && db.getHelpMenuItemDao().count() > 0
                && db.getSupportItemDao().count() == 2 && db.getMessageItemDao().count() == 3);
        // What LoadActivity does with the FCM token (sendPushToken); FCM's servers can't be reached
        // here, so the library gets none by itself.
        AppUtils.sendPushToken("fcm-token-1", activity);
        // The token post is made in the background, so the test waits for it to be recorded before
        // inspecting it.
        TestSession.idleUntil(() -> !backend.requests("/api/token").isEmpty());

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://prospect.example/termos-de-uso.pdf", SessionPreferences.getTermsUrl());
        // Fifteen items are stored; FR002, which was never sent, keeps status PE, while FR001 got
        // AG from the earlier send.
        assertEquals(15, db.getItemResponseDao().count());
        assertEquals("PE", item(db, "FR002").getStatus());
        assertEquals("11999990001", ChatNumberManager.getFirstChatNumber().getNumber());
        ProspectBackend.Request token = backend.requests("/api/token").get(0);
        // The access token goes in a header, while the FCM token and the lead code go in the JSON
        // body.
        assertEquals(session.accessToken, token.header("access_token"));
        assertEquals("fcm-token-1", token.json().get("token").getAsString());
        assertEquals(session.codLead, token.json().get("cod_lead").getAsString());
    }

    @Test
    public void offlineStartShowsNoConnectionAndSendsNothing() {
        TestSession.login();
        // Cleared after login so the final check sees only requests made while offline.
        backend.clearRequests();
        Context app = MyApplication.getInstance();
        // A null active network makes the app's connectivity check report no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Even without a connection the screen starts another activity; the wait ends there, and
        // the error text must already be on screen.
        TestSession.idleUntil(() -> shadowOf(activity).getNextStartedActivity() != null);

        assertTrue(showsText(activity.getWindow().getDecorView(), app.getString(R.string.string_error_internet_connection)));
        assertEquals(Collections.emptyList(), backend.requests());
    }

    private static ItemResponse item(DaoSession db, String id) {
        // unique() returns null when no item has this id.
        return db.getItemResponseDao().queryBuilder().where(ItemResponseDao.Properties.Item.eq(id)).unique();
    }

    private static SubItemResponse subItem(DaoSession db, String id) {
        return db.getSubItemResponseDao().queryBuilder().where(SubItemResponseDao.Properties.SubItem.eq(id)).unique();
    }

    private static boolean showsText(View view, String text) {
        // contentEquals compares the characters of the shown CharSequence directly, so styled text
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
