/*
 * Drives LoginActivity under Robolectric by typing into its fields and clicking its buttons, while
 * a ProspectBackend started once for the class issues SMS codes and records every request. Before
 * each test, signApp clears those records and gives the app a signing certificate; each test then
 * opens the activity through open, which runs its lifecycle and drains the main looper. Helpers
 * click after checking the button is enabled, wait for the countdown to read "60s", and send SMS
 * Retriever broadcasts with or without the sender permission. Assertions read views,
 * SessionPreferences, the stored access token and the backend's request log.
 */
package br.com.evdelin.prospect.ui.login;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.IntentKeys;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login by phone and SMS code (LoginActivity and its four screens), driven as a user does, against
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * This instance is shared by every test in the class, so recorded requests pile up unless
     * cleared; lastSmsCode is looked up by the full number, e.g. "+5521987650002".
     */
    private static ProspectBackend backend;
    private LoginActivity activity;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** Android gives every installed app its signing certificates (AppSignatureHelper reads them). */
    @Before
    public void signApp() {
        // Clearing first keeps each test's request lists to its own calls, so get(0) sees that
        // test's first request.
        backend.clearRequests();
        Context app = RuntimeEnvironment.getApplication();
        // getInternalMutablePackageInfo hands back the package manager's own PackageInfo, so
        // setting signingInfo on it changes what the app later reads for its own package.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signingInfo = new SigningInfo();
        // One signature is set, so a reader of this package's signing certificates finds one entry
        // instead of none.
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("308201a2")});
    }

    @Test
    public void typedNumberIsCheckedAndShownToConfirm() {
        open(new Intent());
        // With DDD "00", eight digits leave confirm disabled and nine enable it; the bad DDD is
        // only rejected once confirm is clicked below.
        type(R.id.et_type_ddd_value, "00");
        type(R.id.et_type_phone_number_value, "98765432");
        assertFalse(view(R.id.btn_confirm_writing_screen).isEnabled());
        type(R.id.et_type_phone_number_value, "987654321");
        assertTrue(view(R.id.btn_confirm_writing_screen).isEnabled());

        click(R.id.btn_confirm_writing_screen);
        // shows walks the whole decor view tree, so the invalid-number message is found wherever
        // the layout puts it.
        assertTrue(shows(R.string.string_invalid_number));

        type(R.id.et_type_ddd_value, "21");
        click(R.id.btn_confirm_writing_screen);
        // The correction button appearing marks the confirmation screen; the same field ids now
        // show DDD "21" and the nine digits formatted as "98765-4321".
        assertNotNull(view(R.id.btn_want_correct_number));
        assertEquals("21", text(R.id.et_type_ddd_value));
        assertEquals("98765-4321", text(R.id.et_type_phone_number_value));
    }

    @Test
    public void confirmedNumberIsStoredAndWaitingScreenAsksSmsAndCountsDown() {
        // toWaitingScreen types DDD 21, so the stored DDD is "21", the stored phone is formatted,
        // and the backend keys the code by "+55", the DDD and the nine digits.
        toWaitingScreen("987650002");
        assertEquals("21", SessionPreferences.getDdd());
        assertEquals("98765-0002", SessionPreferences.getPhone());
        assertNotNull(backend.lastSmsCode("+5521987650002"));
        // Until the countdown ends, resend is disabled and its text colour differs from the
        // enabled change-number button.
        assertFalse(view(R.id.btn_resend_code).isEnabled());
        int enabledColor = ((TextView) view(R.id.btn_change_phone_number)).getCurrentTextColor();
        assertNotEquals(enabledColor, ((TextView) view(R.id.btn_resend_code)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after "60s" the countdown reads "59s"; the further 65 s take it past zero,
        // enabling resend and did-not-receive and giving resend the enabled colour.
        assertEquals("59s", text(R.id.tv_time_progress_bar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(view(R.id.btn_resend_code).isEnabled() && view(R.id.btn_did_not_receive).isEnabled());
        assertEquals(enabledColor, ((TextView) view(R.id.btn_resend_code)).getCurrentTextColor());
    }

    @Test
    public void smsCodeLogsInStoresTokenRunsSyncsAndOpensHome() {
        toWaitingScreen("987650003");
        String code = backend.lastSmsCode("+5521987650003");
        // The wrong code is the right one plus one, kept to three digits with leading zeros: "041"
        // gives "042", and "999" gives 1000 % 1000 = 0, i.e. "000".
        String wrong = String.format("%03d", (Integer.parseInt(code) + 1) % 1000);

        // This broadcast carries the right code but goes out before the permission is granted; the
        // next, with the permission, carries the wrong one, and the check below proves each login
        // request held only the wrong code.
        broadcastSms("<#> Seu código Prospect: " + code + "\nFA+9qCX9VSu");
        receiveSms("<#> Seu código Prospect: " + wrong + "\nFA+9qCX9VSu");
        idleUntil(() -> shows(R.string.string_error_authentication_sms));
        // A rejected code leaves no access token stored.
        assertNull(storedToken());
        assertTrue("a sender without SmsRetriever.SEND_PERMISSION is not heard", backend.requests("/api/login")
                .stream().allMatch(r -> wrong.equals(r.json().get("codigo").getAsString())));

        backend.clearRequests();
        // A "9" is appended after the code, yet the login request checked below carries the code
        // without it.
        receiveSms("<#> Seu código Prospect: " + code + "9\nFA+9qCX9VSu");
        idleUntil(() -> storedToken() != null);
        assertEquals(code, backend.requests("/api/login").get(0).json().get("codigo").getAsString());
        // One more second of looper time lets the move to MainActivity happen after the token is
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SessionPreferences.isLoggedIn() && !SessionPreferences.getLogin().isEmpty());
        // Each path must get at least one request whose access_token header equals the new token,
        // showing these syncs run after login with it.
        for (String path : new String[]{"/status", "/menu", "/faq", "/ajuda", "/get-curso", "/wapp"}) {
            idleUntil(() -> backend.requests(path).stream().anyMatch(r -> storedToken().equals(r.header("access_token"))));
        }
    }

    @Test
    public void didNotReceiveSendsEmailThenTypedCodeLogsIn() {
        toWaitingScreen("987650004");
        // 65 s take the countdown past its end so did-not-receive is enabled; click asserts that
        // before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        click(R.id.btn_did_not_receive);
        idleUntil(() -> !backend.requests("/api/email").isEmpty());
        // The email request body must contain the app's key_prospect_email string.
        assertTrue(backend.requests("/api/email").get(0).body.contains(activity.getString(R.string.key_prospect_email)));
        // The code field appearing marks the typed-code screen, which still shows the formatted
        // phone of this session.
        idleUntil(() -> view(R.id.et_type_code_received) != null);
        assertEquals("98765-0004", text(R.id.et_type_phone_number_value));

        type(R.id.et_type_code_received, backend.lastSmsCode("+5521987650004"));
        assertTrue(view(R.id.btn_confirm_request_screen).isEnabled());
        click(R.id.btn_confirm_request_screen);
        idleUntil(() -> storedToken() != null);
    }

    @Test
    public void expiredSessionLogsInAgainAndReturnsToTheFailedScreen() {
        TestSession session = TestSession.login();
        session.expireToken();
        backend.clearRequests();
        // With UNAUTHORIZED set and IS_NUMBER_UPDATE false the activity requests an SMS for the
        // stored number at once: no typing happens, yet the countdown starts and /api/sms carries
        // session.telefone.
        open(new Intent().putExtra(IntentKeys.UNAUTHORIZED, true).putExtra(IntentKeys.IS_NUMBER_UPDATE, false));
        waitForCountdown();
        assertEquals(session.telefone, backend.requests("/api/sms").get(0).json().get("telefone").getAsString());

        receiveSms("<#> Seu código Prospect: " + backend.lastSmsCode(session.telefone) + "\nFA+9qCX9VSu");
        // Waits until the stored token no longer equals the expired value, "expirado-" plus the
        // old token, so a new login replaced it.
        idleUntil(() -> !("expirado-" + session.accessToken).equals(storedToken()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After re-login the activity only finishes and starts nothing, returning to the screen
        // that had failed.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void changedNumberGoesToServerAndIsStored() {
        TestSession session = TestSession.login();
        open(new Intent().putExtra(IntentKeys.IS_NUMBER_UPDATE, true));
        type(R.id.et_type_ddd_value, "31");
        type(R.id.et_type_phone_number_value, "987650006");
        click(R.id.btn_confirm_writing_screen);
        // In the number-update flow the same two clicks confirm; success finishes the activity
        // instead of asking for an SMS.
        click(R.id.btn_confirm_writing_screen);

        idleUntil(() -> activity.isFinishing());
        ProspectBackend.Request request = backend.requests("/api/telefone").get(0);
        assertEquals(session.accessToken, request.header("access_token"));
        // The server gets "+55" with the new DDD and digits, while preferences keep DDD "31" and
        // the raw "987650006", unlike the login flow, which stores "98765-0002".
        assertEquals("+5531987650006", request.json().get("telefone").getAsString());
        assertEquals("31", SessionPreferences.getDdd());
        assertEquals("987650006", SessionPreferences.getPhone());
    }

    @Test
    public void termsLinkOpensTermsPage() {
        open(new Intent());
        click(R.id.tv_terms_of_use);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(IntentKeys.IS_TERMS, false));
        WebView page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get().findViewById(R.id.web_view_prospect);
        // The page may load later, so the WebView's last loaded URL is polled until it is the
        // terms PDF.
        idleUntil(() -> "https://prospect.example/termos-de-uso.pdf".equals(shadowOf(page).getLastLoadedUrl()));
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // setup runs create, start and resume; idling afterwards drains what they posted to the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writing screen (DDD 21) → confirm → waiting screen, once the `sms` answer started the countdown. */
    private void toWaitingScreen(String phone) {
        open(new Intent());
        type(R.id.et_type_ddd_value, "21");
        type(R.id.et_type_phone_number_value, phone);
        click(R.id.btn_confirm_writing_screen);
        // The first click shows the number for confirmation and the second confirms it and asks
        // for the SMS.
        click(R.id.btn_confirm_writing_screen);
        waitForCountdown();
    }

    private void waitForCountdown() {
        // The null check comes first because the countdown view exists only on the waiting screen;
        // text alone would throw before then.
        idleUntil(() -> view(R.id.tv_time_progress_bar) != null && text(R.id.tv_time_progress_bar).equals("60s"));
    }

    /** What Play services, holding SmsRetriever.SEND_PERMISSION, broadcasts when it read an SMS for this app. */
    private void receiveSms(String message) {
        // The grant lasts for the rest of the test, so a receiver that requires this permission
        // from the sender accepts this and any later broadcast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        broadcastSms(message);
    }

    private void broadcastSms(String message) {
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        // Idling delivers the broadcast on the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void click(int id) {
        // Asserting enabled first makes a click on a disabled button fail the test rather than do
        // nothing.
        assertTrue(view(id).isEnabled());
        view(id).performClick();
        // 500 ms of looper time lets short delayed UI work triggered by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String storedToken() {
        String key = activity.getString(R.string.key_type_access);
        // The token is stored in a preferences file named by key_type_access under that same key;
        // null means none stored.
        return activity.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null);
    }

    private boolean shows(int stringId) {
        return shows(activity.getWindow().getDecorView(), activity.getString(stringId));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // The loop condition re-checks instanceof each pass, so plain views are skipped and the
        // depth-first search stops at the first TextView whose text matches exactly.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

}
