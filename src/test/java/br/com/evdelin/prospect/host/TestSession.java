package br.com.evdelin.prospect.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.net.soap.AuthToken;
import app.types.FormKind;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.HashUtils;
import loginrequest.LoginRequest;
import loginrequest.SmsRequest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import retrofit2.Response;

/**
 * Test support: a logged-in user, made the way the app makes one. The phone is stored as
 * ConfirmFragment stores it (DDD in "email", number in "name"), city and state as
 * IdentificationFragment stores them; then the app's own ApiClient asks the backend replacement for
 * an SMS code (`sms`) and logs in with it (`login`), and what LoginActivity.authenticate stores
 * after the answer is stored: the access token in the private preferences named key_type_access,
 * the logged-in flag (setLoggedIn), the lead code (setLogin) and its resetAccessFlags state.
 *
 * <p>Use it inside a Robolectric test, before building the activity:
 * <pre>
 *   ProspectBackend backend = ProspectBackend.start();   // also in @BeforeClass; HostApplication starts it too
 *   TestSession session = TestSession.login();         // a new lead (fresh phone) on every call
 *   ... Robolectric.buildActivity(LoadActivity.class).setup() ...
 *   backend.requests("/status"), session.codLead, session.accessToken, session.telefone
 * </pre>
 * Every call makes a new lead, so tests don't share backend state. {@link #expireToken()} replaces
 * the stored access token by one the backend never issued (its answers are then 401).
 * {@link #idleUntil} runs the paused main looper (where Retrofit delivers the answers) until a
 * condition holds.
 */
public final class TestSession {

    public static final String DDD = "11";
    public static final String CITY = "São Paulo";
    public static final String STATE = "SP";

    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(1);

    /** The phone as the app sends it in the telefone header and body: dial code + DDD + digits. */
    public final String telefone;
    public final String phone;
    public final String accessToken;
    public final String codLead;

    private TestSession(String telefone, String phone, String accessToken, String codLead) {
        this.telefone = telefone;
        this.phone = phone;
        this.accessToken = accessToken;
        this.codLead = codLead;
    }

    public static TestSession login() {
        ProspectBackend backend = ProspectBackend.start();
        String phone = String.format("9%08d", NEXT_PHONE.getAndIncrement());
        SessionPreferences.setDdd(DDD);
        SessionPreferences.setPhone(phone);
        SessionPreferences.setTokenValue(CITY, true);
        SessionPreferences.setTokenValue(STATE, false);
        String user = AppUtils.getCountryDialCode() + DDD + HashUtils.normalize(phone);
        try {
            SmsRequest sms = new SmsRequest();
            sms.version = "1.1.10";
            sms.user = user;
            ApiClient.getInstance().sendSms(sms).execute();

            LoginRequest request = new LoginRequest();
            request.user = user;
            request.date = "20240101";
            request.securityToken = backend.lastSmsCode(user);
            request.activeToken = SessionPreferences.getToken(true);
            request.inactiveToken = SessionPreferences.getToken(false);
            Response<AuthToken> response = ApiClient.getInstance().login(user, request).execute();
            AuthToken token = response.body();
            if (!response.isSuccessful() || token == null || token.accessToken == null) {
                throw new IllegalStateException("login failed: HTTP " + response.code());
            }
            storeAccessToken(token.accessToken);
            SessionPreferences.setLoggedIn(true);
            SessionPreferences.setLogin(token.codLead);
            SessionPreferences.setTypeFlag(FormKind.FORM, true);
            SessionPreferences.setTypeFlag(FormKind.DOCUMENT, true);
            SessionPreferences.clearType(FormKind.FORM);
            SessionPreferences.clearType(FormKind.BUILDING);
            SessionPreferences.clearType(FormKind.DOCUMENT);
            SessionPreferences.clearType(FormKind.MARKETING);
            SessionPreferences.setFlags(new boolean[]{false, true, false});
            return new TestSession(user, phone, token.accessToken, token.codLead);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores an access token the backend never issued, as if the session had expired. */
    public void expireToken() {
        storeAccessToken("expirado-" + accessToken);
    }

    /**
     * Idles the main looper in 10 ms steps, letting the backend and the app's worker threads run,
     * until the condition holds; fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) throw new AssertionError("condition not reached within 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void storeAccessToken(String token) {
        Context context = MyApplication.getInstance();
        String key = context.getString(R.string.key_type_access);
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, token).commit();
    }
}
