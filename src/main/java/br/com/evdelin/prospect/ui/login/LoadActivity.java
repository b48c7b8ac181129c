package br.com.evdelin.prospect.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.util.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import app.types.FormKind;

/**
 * Start screen: shows loading, warns when offline, starts the syncs when the flag is set, then
 * routes after one second.
 */
public class LoadActivity extends AbstractActivity {

    /** Posts the routing; what is still pending is dropped in onDestroy. */
    private final Handler routingHandler = new Handler();

    /**
     * Opens the home screen when the flag is set, otherwise the welcome screen.
     */
    private void openNextScreen() {
        if(SessionPreferences.isLoggedIn()) {
            openHomeWithExtras();
        } else {
            openWelcomeActivity();
        }
    }

    /**
     * @param token The token returned by Firebase Messaging.
     */
    private void sendPushToken(String token) {
        AppUtils.sendPushToken(token, getApplicationContext());
    }

    /**
     * Shows a warning when there is no network connection.
     */
    private void checkConnection() {
        View view = findViewById(R.id.content);
        if(!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        showLoading();

        checkConnection();

        fetchTermsUrl();

        // This is the same flag openNextScreen reads, and the syncs run only when it is set.
        boolean authenticated = SessionPreferences.isLoggedIn();
        if(authenticated) {

            sendFullSync();

            syncRecordType(FormKind.DOCUMENT);

            syncRecordType(FormKind.MARKETING);

            sendFormStatus(FormKind.BUILDING);

            fetchHelpMenuItems();

            fetchQuestionItems();

            fetchTraining();

            fetchChatNumber();

            // The token arrives asynchronously and is handed to sendPushToken.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::sendPushToken);
        }

        // Routing waits a fixed 1000 ms and does not wait for the calls above; the flag is read
        // again at that time.
        routingHandler.postDelayed(this::openNextScreen, 1000L);
    }

    @Override
    protected void onDestroy() {
        routingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = false;
    }

    @Override
    public void openWelcomeActivity() {
        super.openWelcomeActivity();
    }

    /**
     * Open Home view with any available extras.
     */
    public void openHomeWithExtras() {
        Bundle extras = getIntent().getExtras();
        // A launch without extras still hands a non-null bundle to openMainActivity.
        if(extras == null) {
            extras = new Bundle();
        }
        super.openMainActivity(extras);
    }
}
