/*
 * Drives ProspectMessagingService directly under Robolectric. Before each test it starts a fresh
 * ProspectBackend and gets a session from HomeTest.logInWithStepCards; after each test it closes
 * the home screen. One test delivers a data push carrying a step header, then checks the posted
 * notification and its content intent. It also checks how the home screen, the stored headers and
 * the tab locks react. The other test hands the service a new token and checks the request the
 * backend receives.
 */
package br.com.evdelin.prospect.fcm;

import static br.com.evdelin.prospect.ui.home.HomeTest.tab;
import static br.com.evdelin.prospect.ui.home.HomeTest.text;
import static br.com.evdelin.prospect.host.TestSession.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.home.HomeTest;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.ui.home.frags.BuildingFragment;
import br.com.evdelin.prospect.ui.login.LoadActivity;
import br.com.evdelin.prospect.util.IntentKeys;

@RunWith(RobolectricTestRunner.class)
public class ProspectMessagingServiceTest {

    private ProspectBackend backend;
    private TestSession session;

    @Before
    public void logIn() {
        backend = ProspectBackend.start();
        session = HomeTest.logInWithStepCards(backend);
    }

    @After
    public void closeHome() {
        new HomeTest().closeHome();
    }

    /**
     * Builds a data-only message with title and body preset. The arguments come in pairs,
     * keyValues[i] being a key and keyValues[i+1] its value. An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Prospect");
        data.put("body", "Há novidades no seu cadastro");
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage.Builder("prospect@fcm.googleapis.com").setData(data).build();
    }

    @Test
    public void pushShowsANotificationThatOpensTheAppAndItsDataReachesHome() {
        // Stores a checklist item under the label OBRA before the home screen opens. This is the
        // same label the push below names.
        DatabaseProvider.getInstance().getSession().getItemResponseDao().insert(new ItemResponse(null, "DS001", "Início da obra", "OBRA", "PE"));
        MainActivity home = HomeTest.openHome(backend);
        ProspectMessagingService service = Robolectric.setupService(ProspectMessagingService.class);

        // KEY_HEADER "1", with name OBRA and value v1, is what the service receives for the step
        // with that label.
        service.onMessageReceived(push(IntentKeys.KEY_HEADER, "1", IntentKeys.KEY_HEADER_NAME, "OBRA", IntentKeys.KEY_HEADER_VALUE, "v1"));
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // Reading the channel back by its id shows the service created that channel before
        // posting.
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));
        assertEquals("Há novidades no seu cadastro", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LoadActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // The header for the building step refreshes the tabs: every tab is free, the building tab shows
        // the update badge and asks `evdelin-enviou` what the company sent, with the pushed value.
        View building = tab(home, BuildingFragment.class).getView();
        idleUntil(() -> text(building, R.id.step_items_remaining).equals("A Evdelin enviou: o projeto da fachada"));
        assertEquals("v1", backend.requests("/evdelin-enviou").get(0).json().get("valor").getAsString());
        // After it is used, the OBRA header is no longer kept among the session headers.
        assertFalse(SessionPreferences.getHeaders().containsKey("OBRA"));
        // All three tab locks are off after the push.
        assertArrayEquals(new boolean[]{false, false, false}, SessionPreferences.getFlags());
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tab 1's custom view shows its update badge.
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.content_tab_update).getVisibility());
    }

    @Test
    public void aNewTokenIsSentWithToken() {
        // The service must send the new token together with the stored lead code in the body and
        // the access token as a header.
        Robolectric.setupService(ProspectMessagingService.class).onNewToken("token-novo-1");
        idleUntil(() -> !backend.requests("/token").isEmpty());
        ProspectBackend.Request sent = backend.requests("/token").get(0);
        assertEquals("token-novo-1", sent.json().get("token").getAsString());
        assertEquals(session.codLead, sent.json().get("cod_lead").getAsString());
        assertEquals(session.accessToken, sent.header("access_token"));
    }
}
