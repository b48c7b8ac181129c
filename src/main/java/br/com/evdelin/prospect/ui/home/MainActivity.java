/*
 * Hosts the main screen. It shows MainFragment with the launch intent's extras, registers the
 * messaging token with the application, and checks for a store update on every resume. It also
 * acts as a gateway for the fragment. validateUser posts the stored login and formatted phone to
 * the status service, refreshes each attached MainFragment, and hands the response's head list to
 * StepMenuManager. loadHelpMenu fetches help items and passes them to ItemsManager. The remaining
 * public methods start other screens, several with FLAG_ACTIVITY_NEW_TASK and a FormKind extra.
 */
package br.com.evdelin.prospect.ui.home;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.HelpMenuItem;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.manager.ItemsManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.chat.ChatActivity;
import br.com.evdelin.prospect.ui.home.frags.MainFragment;
import br.com.evdelin.prospect.ui.profile.ProfileActivity;
import br.com.evdelin.prospect.ui.question.QuestionActivity;
import br.com.evdelin.prospect.ui.support.SupportActivity;
import br.com.evdelin.prospect.ui.training.view.ViewTrainingActivity;
import br.com.evdelin.prospect.ui.viewtype.ViewTypeActivity;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import app.api.ApiClient;
import app.soap.response.ProspectDossier;
import app.status.LeadInfo;
import app.types.FormKind;
import soap.request.SoapRequest;
import helpresponse.HelpResponse;
import callback.DataCallback;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // getExtras returns null when the intent has no extras, and that value is passed on as the
        // fragment arguments unchanged.
        showFragmentWithArguments(MainFragment.class, false, getIntent().getExtras());
        // Only success is handled; if token retrieval fails, nothing is registered.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::saveFcmToken);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a new AppUpdateManager is created and the store is queried each
        // time the screen returns to the foreground.
        checkForUpdate();
    }

    private void checkForUpdate() {
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> handleUpdateInfo(manager, info));
    }

    private void handleUpdateInfo(AppUpdateManager manager, AppUpdateInfo info) {
        // Any availability other than UPDATE_AVAILABLE ends here, including an update already in
        // progress.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }
        // IMMEDIATE is preferred. FLEXIBLE is tried only when immediate is not allowed, and if
        // neither is allowed no flow starts.
        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(info, AppUpdateType.IMMEDIATE, manager);
        } else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            startUpdateFlow(info, AppUpdateType.FLEXIBLE, manager);
        }
    }

    private void saveFcmToken(String token) {
        getMyApplication().registerDeviceToken(token);
    }

    private void startUpdateFlow(AppUpdateInfo info, int type, AppUpdateManager manager) {
        try {
            // 100 is the request code that the update flow's result will carry back to this
            // activity.
            manager.startUpdateFlowForResult(info, type, this, 100);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe helper used by validateUser on its early exits and its failure and fall-through
     * paths.
     */
    private void notifyResult(DataCallback<Object> callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    private MyApplication getMyApplication() {
        return ((MyApplication) getApplication());
    }

    public void checkAndOpenUrl() {
        // With no config yet, only loadAppConfig is called, and the URL is not opened during this
        // call.
        if (MyApplication.getAppConfig() == null) {
            ((MyApplication) getApplication()).loadAppConfig();
        } else {
            openExternalUrl();
        }
    }

    /**
     * Every exit calls callback.onComplete, with two exceptions. A valid user hands the callback to
     * StepMenuManager, and a non-null body with an invalid user ends without calling it.
     */
    public void validateUser(final DataCallback<Object> callback) {
        // startSync runs before any check, so it happens even when validation exits early while
        // offline.
        startSync();
        View rootView = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            notifyResult(callback);
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        DatabaseProvider provider = DatabaseProvider.getInstance();
        // A failed local database initialization ends validation without a network call.
        if (provider.hasInitFailed()) {
            notifyResult(callback);
            return;
        }

        // A null or blank stored login, for example "  ", also ends validation before any request
        // is built.
        if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            notifyResult(callback);
            return;
        }

        LeadInfo leadInfo = new LeadInfo();
        leadInfo.codLead = SessionPreferences.getLogin();
        leadInfo.phone = AppUtils.getFormattedPhone();

        // getAccountInfo supplies the token and device id sent alongside the LeadInfo in the
        // status call.
        AccountInfo accountInfo = getAccountInfo(rootView.getContext());
        ApiClient.getInstance().status(accountInfo.token, accountInfo.deviceId, leadInfo).enqueue(new Callback<ProspectDossier>() {
            @Override
            public void onFailure(@NonNull Call<ProspectDossier> call, @NonNull Throwable t) {
                call.cancel();
                // Transport failures only complete the callback; no error is shown to the user.
                notifyResult(callback);
            }

            @Override
            public void onResponse(@NonNull Call<ProspectDossier> call, @NonNull Response<ProspectDossier> response) {
                if (response.isSuccessful()) {
                    ProspectDossier entity = response.body();
                    if (entity != null) {
                        if (AppUtils.toApiResult(entity).isValid()) {
                            // The fragment list is fetched again on each pass. Every MainFragment
                            // found gets refreshStepForm before the step menu is updated.
                            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                                try {
                                    Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                                    if (fragment instanceof MainFragment) {
                                        ((MainFragment) fragment).refreshStepForm();
                                    }
                                } catch (Exception e) {
                                    // Falhas ao acessar o fragmento são ignoradas.
                                }
                            }

                            StepMenuManager.updateStepMenuItems(entity.headList(), MainActivity.this, callback);
                        }
                        // Returns for both valid and invalid results of a non-null body. Only an
                        // unsuccessful response or a null body falls through to notifyResult.
                        return;
                    }
                }
                notifyResult(callback);
            }
        });
    }

    /**
     * Unlike validateUser, this method never calls the callback directly. Offline it only shows a
     * snackbar, and a valid result hands the callback to ItemsManager.saveHelpMenuItems. A null
     * body or invalid result ends silently once loading is hidden.
     */
    public void loadHelpMenu(final DataCallback<List<HelpMenuItem>> callback) {
        View rootView = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        showLoading();
        // A default-constructed SoapRequest is sent, with the account token and device id passed
        // as separate arguments.
        SoapRequest soapRequest = new SoapRequest();
        AccountInfo accountInfo = getAccountInfo(rootView.getContext());
        ApiClient.getInstance().help(accountInfo.token, accountInfo.deviceId, soapRequest).enqueue(new Callback<HelpResponse>() {
            @Override
            public void onFailure(@NonNull Call<HelpResponse> call, @NonNull Throwable t) {
                call.cancel();
                showError(t);
            }

            @Override
            public void onResponse(@NonNull Call<HelpResponse> call, @NonNull Response<HelpResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    HelpResponse entity = response.body();
                    if (entity != null) {
                        if (AppUtils.toApiResult(entity).isValid()) {
                            ItemsManager.saveHelpMenuItems(entity.helpMenuItems(), callback);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_error_loading_help_menu);
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added here and in openSupport, openTraining and openWebView, but
     * not in openQuestion.
     */
    public void openViewType(FormKind formKind) {
        Intent intent = new Intent(this, ViewTypeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.FORM_KIND, formKind);
        startActivity(intent);
    }

    public void openChat() {
        navigateTo(ChatActivity.class);
    }

    public void openProfile() {
        navigateTo(ProfileActivity.class);
    }

    public void openQuestion(boolean isQuestion) {
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra(IntentKeys.IS_QUESTION, isQuestion);
        startActivity(intent);
    }

    public void openSupport(FormKind formKind) {
        Intent intent = new Intent(this, SupportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.FORM_KIND, formKind);
        startActivity(intent);
    }

    public void openTraining() {
        Intent intent = new Intent(this, ViewTrainingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void openWebView() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.IS_TERMS, true);
        // The extras carry IS_TERMS=true and a default-constructed Notice.
        intent.putExtra(IntentKeys.NOTICE, new Notice());
        startActivity(intent);
    }

    protected void openExternalUrl() {
        try {
            // Any exception is caught and only has its stack trace filled in, so nothing opens and
            // nothing is shown. Examples are a null external URL, which makes Uri.parse throw, or
            // no app able to view the URI.
            Uri uri = Uri.parse(MyApplication.getAppConfig().getExternalUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
