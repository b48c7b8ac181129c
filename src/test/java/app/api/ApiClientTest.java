/*
 * Checks the headers ApiClient puts on the two login calls. The test logs in through TestSession
 * against a ProspectBackend started once for the class, then reads the requests the backend
 * recorded.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import backend.ProspectBackend;
import br.com.evdelin.prospect.host.TestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** sms + login through ApiClient: client_id on both, the Basic credentials only on login, no "@" marker. */
    @Test
    public void clientIdOnEveryRequestBasicCredentialsOnlyWhereMarked() {
        // The backend is shared by the class. Clearing it first makes index 0 of each path the
        // request from this login, not one from an earlier test.
        backend.clearRequests();
        TestSession.login();

        ProspectBackend.Request sms = backend.requests("/api/sms").get(0);
        ProspectBackend.Request login = backend.requests("/api/login").get(0);
        String clientId = "00000000-0000-4000-8000-000000000001";
        assertEquals(clientId, sms.header("client_id"));
        assertEquals(clientId, login.header("client_id"));
        assertNull(sms.header("AuthorizationServer"));
        // Basic credentials are the user and password joined by a colon and Base64-encoded.
        // NO_WRAP keeps the encoder from adding a line break.
        assertEquals("Basic " + Base64.encodeToString("prospect-app:fake-password-0000".getBytes(), Base64.NO_WRAP),
                login.header("AuthorizationServer"));
        // Per the test name, credentials go only where a request is marked. A header named "@"
        // must reach the server on neither call.
        assertNull(sms.header("@"));
        assertNull(login.header("@"));
    }
}
