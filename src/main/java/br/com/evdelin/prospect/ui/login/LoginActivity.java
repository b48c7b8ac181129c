/*
 * Runs a phone-number login: the writing screen collects DDD and phone, requestSmsCode asks the
 * server to send a code and can move on to the waiting screen, and authenticate trades a security
 * token for an access token. On success the access token is written to shared preferences and, one
 * second later, finishLogin marks the session logged in, stores the login code, resets the
 * per-type flags and starts a batch of sync and fetch calls before opening home or finishing.
 * sendEmail and updatePhoneNumber work from the DDD and phone kept in SessionPreferences. The
 * network methods check connectivity first and report transport failures through showError.
 */
package br.com.evdelin.prospect.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.login.frags.ConfirmFragment;
import br.com.evdelin.prospect.ui.login.frags.RequestCallFragment;
import br.com.evdelin.prospect.ui.login.frags.WaitingFragment;
import br.com.evdelin.prospect.ui.login.frags.WritingFragment;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.HashUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.net.soap.AuthToken;
import app.net.soap.SmsAuthResponse;
import callback.DataCallback;
import email.EmailPayload;
import email.Message;
import email.Recipient;
import logging.AppLog;
import phonerequest.PhoneUpdateRequest;
import loginrequest.LoginRequest;
import loginrequest.SmsRequest;
import app.email.soap.ProspectEmailResponse;
import app.soap.UpdatePhoneResponse;
import app.types.FormKind;

/**
 * Hosts the login screens as fragments inside activity_base and holds the network calls those
 * screens trigger.
 */
public class LoginActivity extends AbstractActivity {

    /**
     * Resets the stored flags and data of each form type.
     */
    private void resetAccessFlags() {

        // The FORM and DOCUMENT flags are set to true, then the stored data of all four form types
        // is cleared.
        SessionPreferences.setTypeFlag(FormKind.FORM, true);
        SessionPreferences.setTypeFlag(FormKind.DOCUMENT, true);

        SessionPreferences.clearType(FormKind.FORM);
        SessionPreferences.clearType(FormKind.BUILDING);
        SessionPreferences.clearType(FormKind.DOCUMENT);
        SessionPreferences.clearType(FormKind.MARKETING);

        // The array is stored as a whole, so a value's meaning depends on its position; reordering
        // it changes which flag ends up set.
        boolean[] flags = new boolean[]{false, true, false};
        SessionPreferences.setFlags(flags);
    }

    /**
     * @param bundle Arguments for the fragment.
     */
    public void showConfirmFragment(Bundle bundle) {
        // The confirm, request-call and waiting screens all pass true here, while the writing
        // screen passes false in both showWritingFragment and onCreate.
        showFragmentWithArguments(ConfirmFragment.class, true, bundle);
    }

    /**
     * @param bundle Arguments for the fragment.
     */
    public void showRequestCallFragment(Bundle bundle) {
        showFragmentWithArguments(RequestCallFragment.class, true, bundle);
    }

    /**
     * @param bundle Arguments for the fragment.
     */
    public void showWaitingFragment(Bundle bundle) {
        showFragmentWithArguments(WaitingFragment.class, true, bundle);
    }

    public void showWritingFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack only queues a pop, so the entry count stays the same during the loop and
        // one pop is queued per entry; with two entries, two pops are queued.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
        // The writing screen is shown again with no arguments, unlike onCreate, which hands it the
        // intent's extras.
        showFragment(WritingFragment.class, false);
    }

    /**
     * @param securityToken Token sent with the login request.
     * @param dddField The user's field with the DDD (area code).
     * @param phoneField The user's field with phone number information.
     */
    public void authenticate(String securityToken, final Editable dddField, final Editable phoneField) {

        // With no network the method shows a snackbar and returns before showLoading, so no
        // loading state is left showing.
        final View view = findViewById(R.id.content);
        if(!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        showLoading();
        // A single Calendar instance supplies the year, month and day, so all three come from the
        // same moment.
        Calendar calendar = Calendar.getInstance();

        LoginRequest request = new LoginRequest();
        // The dial code, DDD and normalized phone are joined with no separator;
        // requestSmsCode builds the user the same way.
        request.user = AppUtils.getCountryDialCode() + dddField.toString() + HashUtils.normalize(phoneField.toString());

        // The year is padded to four digits and the month and day to two; Calendar.MONTH is
        // zero-based, so month index 2 becomes "03" and day 7 becomes "07", giving an eight-digit
        // yyyyMMdd string.
        String year = String.format(Locale.getDefault(), "%04d", calendar.get(Calendar.YEAR));
        String month = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1);
        String day = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DAY_OF_MONTH));

        request.date = year + month + day;
        request.securityToken = securityToken;
        // Both stored tokens are sent, read through getToken(true) and getToken(false).
        request.activeToken = SessionPreferences.getToken(true);
        request.inactiveToken = SessionPreferences.getToken(false);

        // The user string goes into the call twice: as the first argument of login and inside the
        // request body.
        ApiClient.getInstance().login(request.user, request).enqueue(new Callback<AuthToken>() {

            /**
             * @param token The token returned by Firebase Messaging.
             */
            private void sendPushToken(String token) {
                // Same hand-off as in LoadActivity, used below as a method reference once the
                // messaging token arrives.
                AppUtils.sendPushToken(token, getApplicationContext());
            }

            /**
             * @param data The authentication response.
             */
            private void finishLogin(AuthToken data) {

                hideLoading();

                // The session is marked logged in before codLead is checked, so a null or blank
                // codLead such as "  " still leaves the flag set, but then no sync or fetch call
                // is started.
                SessionPreferences.setLoggedIn(true);

                String login = data.codLead;
                if(login != null && !(login.trim().isEmpty())) {

                    // The login is stored before sendAccountSync, the flag reset and every other
                    // sync or fetch call in this block.
                    SessionPreferences.setLogin(login);

                    sendAccountSync();

                    resetAccessFlags();

                    sendFullSync();

                    syncRecordType(FormKind.DOCUMENT);

                    syncRecordType(FormKind.MARKETING);

                    sendFormStatus(FormKind.BUILDING);

                    fetchQuestionItems();

                    fetchHelpMenuItems();

                    fetchTraining();

                    fetchChatNumber();

                    // The messaging token is passed to sendPushToken, which submits it as a payload.
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::sendPushToken);
                }

                Intent intent = getIntent();
                // The extra defaults to false; when the launch intent carries it as true, the
                // activity just finishes instead of opening home.
                boolean unauthorized = intent.getBooleanExtra("unauthorized", false);
                if(unauthorized) {
                    finish();
                } else {
                    goToHome();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthToken> call, @NonNull Throwable t) {
                call.cancel();
                showError(t);
            }

            @Override
            public void onResponse(@NonNull Call<AuthToken> call, @NonNull Response<AuthToken> response) {

                // There are three outcomes: a non-2xx status reports the authentication error, a
                // 2xx status without a body or accessToken reports the SMS error, and otherwise
                // the token is saved and finishLogin is scheduled.
                if(response.isSuccessful()) {

                    AuthToken token = response.body();
                    if(token != null && token.accessToken != null) {

                        // The same resource string serves as both the preferences file name and
                        // the key of the stored token.
                        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.key_type_access), MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(getString(R.string.key_type_access), token.accessToken);
                        editor.apply();
                        // commit() returns only after the write is saved, so the token is
                        // persisted before finishLogin runs.
                        editor.commit();

                        // finishLogin runs on the main handler one second later, with this response's
                        // token captured.
                        mainHandler.postDelayed(() -> finishLogin(token), 1000L);
                    } else {
                        handleServiceError(response, R.string.string_sms_error);
                    }
                } else {
                    handleServiceError(response, R.string.string_error_authentication_sms);
                }
            }
        });
    }

    /**
     * @param dddField The user's field with the DDD (area code).
     * @param phoneField The user's field with phone number information.
     * @param waiting Indicates whether or not to display the loading screen and notify the callback.
     * @param showWaiting Indicates whether to open the waiting screen after the request.
     * @param callback Notified on success when waiting is set; may be null.
     */
    public void requestSmsCode(Editable dddField, Editable phoneField, final boolean waiting, final boolean showWaiting, DataCallback<Object> callback) {

        final View view = findViewById(R.id.content);
        if(!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        // The version is a fixed string, the same one updatePhoneNumber sends.
        SmsRequest request = new SmsRequest();
        request.version = "1.1.10";
        request.user = AppUtils.getCountryDialCode() + dddField.toString() + HashUtils.normalize(phoneField.toString());

        // Loading is shown only when waiting is true, yet the success path calls hideLoading
        // either way.
        if(waiting) {
            showLoading();
        }

        ApiClient.getInstance().sendSms(request).enqueue(new Callback<SmsAuthResponse>() {
            @Override
            public void onFailure(@NonNull Call<SmsAuthResponse> call, @NonNull Throwable t) {
                call.cancel();
                LoginActivity.this.showError(t);
            }

            @Override
            public void onResponse(@NonNull Call<SmsAuthResponse> call, @NonNull Response<SmsAuthResponse> response) {
                if(response.isSuccessful()) {

                    SmsAuthResponse data = response.body();
                    if(data != null) {

                        // showWaiting and waiting are independent: with waiting false and
                        // showWaiting true, the waiting screen opens with no loading shown and no
                        // callback.
                        if(showWaiting) {
                            // Carries the DDD and phone fields on to the waiting screen.
                            Bundle bundle = AppUtils.buildBundleFromEditables(dddField, phoneField, null);
                            LoginActivity.this.showWaitingFragment(bundle);
                        }
                        // The callback runs only when it is non-null and waiting is true.
                        if(callback != null && waiting) {
                            callback.onComplete();
                        }
                        LoginActivity.this.hideLoading();
                    } else {
                        // A 2xx response with no body is reported with the same message as an
                        // error status.
                        LoginActivity.this.handleServiceError(response, R.string.string_error_request_sms);
                    }
                } else {
                    LoginActivity.this.handleServiceError(response, R.string.string_error_request_sms);
                }
            }
        });
    }

    /**
     * @param bundle Arguments passed on to RequestCallFragment.
     */
    public void sendEmail(final Bundle bundle) {

        final View view = findViewById(R.id.content);
        if(!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        EmailPayload payload = new EmailPayload();

        List<Recipient> recipients = new ArrayList<>();
        Recipient recipient = new Recipient(AppUtils.getStringByRes(R.string.key_prospect_email));
        recipients.add(recipient);

        List<Message> messages = new ArrayList<>();

        // A development build uses a fixed subject; otherwise the production format string gets
        // the stored DDD and phone as its two arguments, in that order.
        String subject = AppLog.isDevelopment()
            ? AppUtils.getStringByRes(R.string.string_email_subject_dev)
            : String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_email_subject_prod), SessionPreferences.getDdd(), SessionPreferences.getPhone());
        payload.subject = subject;

        // The body text is chosen by the same development check as the subject.
        String body = AppUtils.getStringByRes(
            AppLog.isDevelopment()
                ? R.string.string_email_body_dev
                : R.string.string_email_body_prod
        );
        messages.add(new Message(body));

        payload.messages = messages;
        // The sender and the single recipient both come from the same resource string.
        payload.sender = AppUtils.getStringByRes(R.string.key_prospect_email);
        // updatePhoneNumber stores the DDD as the email and the phone as the name. Read that
        // way, this follows the login user layout: dial code, DDD, phone.
        payload.phone = AppUtils.getCountryDialCode() + SessionPreferences.getDdd() + HashUtils.normalize(SessionPreferences.getPhone());
        payload.recipients = recipients;
        payload.origin = "P";

        // Loading starts only after the connectivity check passes and the payload is built.
        showLoading();

        ApiClient.getInstance().sendEmail(payload).enqueue(new Callback<ProspectEmailResponse>() {

            /**
             * @param bundle Arguments passed on to RequestCallFragment.
             */
            private void openRequestCall(Bundle bundle) {
                // Because this runs one second after the response, the loading state stays visible
                // during that delay.
                hideLoading();
                showRequestCallFragment(bundle);
            }

            @Override
            public void onFailure(@NonNull Call<ProspectEmailResponse> call, @NonNull Throwable t) {
                call.cancel();
                LoginActivity.this.showError(t);
            }

            @Override
            public void onResponse(@NonNull Call<ProspectEmailResponse> call, @NonNull Response<ProspectEmailResponse> response) {
                if(response.isSuccessful()) {
                    ProspectEmailResponse data = response.body();
                    if(data != null) {

                        // The 2xx body is converted with toApiResult; only a successful result
                        // opens the request-call screen, and any other result is shown in an error
                        // dialog.
                        ApiResult result = AppUtils.toApiResult(data);
                        if(result.isSuccess()) {
                            mainHandler.postDelayed(() -> openRequestCall(bundle), 1000L);
                        } else {
                            LoginActivity.this.showErrorDialog(result);
                        }
                    } else {
                        LoginActivity.this.handleServiceError(response, R.string.string_error_send_email);
                    }
                } else {
                    LoginActivity.this.handleServiceError(response, R.string.string_error_send_email);
                }
            }
        });
    }

    /**
     * Open Home view.
     */
    public void goToHome() {
        // Opens home with an empty bundle, whereas LoadActivity forwards its intent extras.
        super.openMainActivity(new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The launch intent's extras, which may be null, are handed to the writing screen as its
        // arguments.
        showFragmentWithArguments(WritingFragment.class, false, getIntent().getExtras());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // An exception thrown while saving state is caught and printed instead of ending the
        // activity.
        try {
            super.onSaveInstanceState(outState);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open WebView view with an empty notice.
     */
    public void openWebView() {

        Intent intent = new Intent(this, WebViewActivity.class);
        // The intent adds FLAG_ACTIVITY_NEW_TASK, marks that it comes from login and carries a
        // newly built Notice.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_FROM_LOGIN, true);
        intent.putExtra(IntentKeys.EXTRA_NOTICE, new Notice());
        startActivity(intent);
    }

    /**
     * @param dddField The user's field with the DDD (area code).
     * @param phoneField The user's field with phone number information.
     */
    public void updatePhoneNumber(final Editable dddField, final Editable phoneField) {

        final View view = findViewById(R.id.content);
        if(!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        showLoading();

        // The DDD is kept untrimmed here and trimmed both when building the user and when saved;
        // the phone is normalized first and trimmed at the same two points.
        final String ddd = dddField.toString();
        final String phone = HashUtils.normalize(phoneField.toString());

        PhoneUpdateRequest request = new PhoneUpdateRequest();
        request.login = SessionPreferences.getLogin();
        request.user = AppUtils.getCountryDialCode() + ddd.trim() + phone.trim();
        request.version = "1.1.10";

        // The account info supplies the token and device id passed as the first two arguments of
        // the phone call.
        AccountInfo info = getAccountInfo(view.getContext());
        ApiClient.getInstance().phone(
            info.token,
            info.deviceId,
            request
        ).enqueue(new Callback<UpdatePhoneResponse>() {
            @Override
            public void onFailure(@NonNull Call<UpdatePhoneResponse> call, @NonNull Throwable t) {
                call.cancel();
                LoginActivity.this.showError(t);
            }

            @Override
            public void onResponse(@NonNull Call<UpdatePhoneResponse> call, @NonNull Response<UpdatePhoneResponse> response) {

                if(response.isSuccessful()) {

                    UpdatePhoneResponse result = response.body();
                    // A 2xx response with no body shows no message; the only thing that happens is
                    // the hideLoading call at the end.
                    if(result != null) {

                        ApiResult data = AppUtils.toApiResult(result);
                        if(data.isSuccess()) {
                            // The trimmed DDD is kept under email and the phone under name;
                            // sendEmail reads them back in that order.
                            SessionPreferences.setDdd(ddd.trim());
                            SessionPreferences.setPhone(phone.trim());
                            // On success the activity finishes right after saving the DDD and
                            // phone.
                            finish();

                        } else {
                            LoginActivity.this.showErrorDialog(data);
                        }
                    }
                } else {
                    LoginActivity.this.handleServiceError(response, R.string.string_error_update_phone_number);
                }
                // hideLoading runs on every response path here, including after finish and after
                // handleServiceError.
                LoginActivity.this.hideLoading();
            }
        });
    }
}
