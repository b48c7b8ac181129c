/*
 * Base activity that the app's screens extend. It gathers session-bound network syncs, fragment
 * switching, the loading overlay, error display, navigation, and forwarding of permission results
 * and back presses. Most sync methods follow one path: anchor on the content view, show a snackbar
 * and stop when offline, return silently if the database failed to start (and, for most, if the
 * login is blank), build a request, attach the token and phone from getAccountInfo, and enqueue it
 * through ApiClient. Bodies that pass the checks are handed to a manager class for storage, and
 * HTTP errors go to handleServiceError. The resumed flag is set in onResume and cleared when the
 * session-expired dialog opens, which keeps that dialog to one per resume.
 */
package br.com.evdelin.prospect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Visibility;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import termsrequest.TermsRequest;
import termsresponse.TermsResponse;
import app.api.ApiClient;
import helper.BannerHelper;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.manager.ChatNumberManager;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.ItemsManager;
import br.com.evdelin.prospect.manager.MessageItemManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.manager.SupportItemManager;
import br.com.evdelin.prospect.manager.TrainingManager;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumberResponse;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.ui.login.LoadActivity;
import br.com.evdelin.prospect.ui.login.LoginActivity;
import br.com.evdelin.prospect.ui.welcome.WelcomeActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.ErrorHandler;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;
import callback.BackPressListener;
import checklist.ChecklistRequest;
import faqrequest.FaqRequest;
import faqresponse.FaqResponse;
import app.ui.dialog.ProspectDialogFragment;
import app.soap.response.ProspectDossier;
import menuresponse.MenuResponse;
import app.status.LeadInfo;
import android.annotation.SuppressLint;
import app.callback.PermissionResultListener;
import logging.AppLog;
import request.MessageRequest;
import response.MessageResponse;
import options.TrainingStatusesSavedCallback;
import app.request.RegionFilter;
import app.soap.request2.ProspectInfo;
import app.response.SupportResponse;
import soap.request.SoapRequest;
import helpresponse.HelpResponse;
import getcourserequest.CourseRequest;
import soap.response.TrainingResponse;
import app.types.FormKind;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * Set true by onResume and reset to false by showSessionExpiredDialog, so at most one
     * session-expired dialog opens per resume.
     */
    protected boolean resumed;
    /**
     * Static, so one Handler is shared by every instance of every subclass; it runs the delayed
     * form-completion requests and the error UI posted by handleServiceError.
     */
    protected static Handler mainHandler = new Handler();

    /**
     * Cached by the first showLoading call that finds R.id.prospect_loading. hideLoading does
     * nothing while it is still null, and handleServiceError prefers it as the snackbar anchor.
     */
    private RelativeLayout loadingView;

    /**
     * When set, onBackPressed hands the whole event to this listener instead of the default back
     * behaviour.
     */
    private BackPressListener backPressListener;
    /**
     * Receives the combined grant result from onRequestPermissionsResult; with no listener the
     * result is dropped after the super call.
     */
    private PermissionResultListener permissionListener;

    /**
     * Shows a warning toast and finishes the activity on a rooted device. It is called from both
     * onCreate and onResume, and the calling method keeps running after finish() returns.
     */
    private void checkRootedDevice() {
        if (AppUtils.isDeviceRooted()) {
            Toast.makeText(this, R.string.str_warning_using_rooted_device, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Send the record flags to the server to update local data
     * Packet has the login, the phone number and a type flag to determine the message interests
     *
     * @param kind interaction kind to check on
     */
    private void sendRecordFlags(final FormKind kind) {
        // Every sync method anchors its snackbar and context on R.id.content, so a subclass layout
        // needs a view with that id.
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        // The network check runs first, so the offline snackbar can appear even when this
        // database test or the login test below would have skipped the request anyway. A null or
        // blank login returns silently.
        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }
        LeadInfo request = new LeadInfo();
        request.codLead = SessionPreferences.getLogin();
        request.phone = AppUtils.getFormattedPhone();

        // Kinds are matched by label, not by identity, and exactly one flag is set to "X"; for
        // example, DOCUMENT sets only documents. A kind whose label matches none of these five
        // still sends the request, with no flag set.
        if (kind.getLabel().equals(FormKind.FORM.getLabel())) {
            request.form = "X";
        } else if (kind.getLabel().equals(FormKind.VISIT.getLabel())) {
            request.visit = "X";
        } else if (kind.getLabel().equals(FormKind.DOCUMENT.getLabel())) {
            request.documents = "X";
        } else if (kind.getLabel().equals(FormKind.MARKETING.getLabel())) {
            request.marketing = "X";
        } else if (kind.getLabel().equals(FormKind.BUILDING.getLabel())) {
            request.work = "X";
        }

        // The token comes from preferences and can be null when none is stored; the device id is
        // the formatted phone.
        AccountInfo info = getAccountInfo(view.getContext());

        // A transport failure only cancels the call and shows nothing to the user. A successful
        // dossier first drives FormResponseManager.checkCompletion for this kind and then
        // refreshes the step menu from its head list.
        ApiClient.getInstance().status(info.token, info.deviceId, request).enqueue(new Callback<ProspectDossier>() {

            @Override
            public void onFailure(@NonNull Call<ProspectDossier> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<ProspectDossier> call, @NonNull Response<ProspectDossier> response) {
                if (response.isSuccessful()) {
                    ProspectDossier resp = response.body();
                    if (resp != null) {
                        // Both conditions must hold: a non-null body and a valid result from
                        // AppUtils.toApiResult. An invalid result is dropped without any message.
                        if (AppUtils.toApiResult(resp).isValid()) {
                            FormResponseManager.checkCompletion(AbstractActivity.this, kind, resp);
                            StepMenuManager.updateStepMenuItems(resp.headList(), AbstractActivity.this, null);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Asks the status endpoint with both the form and marketing flags set and stores the returned
     * form answers through FormResponseManager.saveFormAnswers. startSync and sendFullSync
     * schedule it 1500 ms after their record-flag requests.
     */
    private void sendFormCompletion() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }
        LeadInfo request = new LeadInfo();

        // The login goes in as codLead with the formatted phone. Unlike sendRecordFlags, which
        // sets one flag per call, this request flags form and marketing together.
        request.codLead = SessionPreferences.getLogin();
        request.phone = AppUtils.getFormattedPhone();
        request.form = "X";
        request.marketing = "X";

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().status(info.token, info.deviceId, request).enqueue(new Callback<ProspectDossier>() {

            @Override
            public void onFailure(@NonNull Call<ProspectDossier> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<ProspectDossier> call, @NonNull Response<ProspectDossier> response) {
                if (response.isSuccessful()) {
                    ProspectDossier resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            FormResponseManager.saveFormAnswers(resp.formsList());
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Reads the access token from the preference file named by R.string.key_type_access and pairs
     * it with the formatted phone as the device id. Every authenticated request in this class
     * passes these two as its first API arguments. If anything throws, the error is logged and the
     * partly filled result is returned, keeping "" for each field not yet assigned.
     */
    public static AccountInfo getAccountInfo(Context context) {
        AccountInfo result = new AccountInfo();

        try {
            // The same string resource names both the preference file and the key inside it.
            SharedPreferences shared = context.getSharedPreferences(context.getString(R.string.key_type_access), Context.MODE_PRIVATE);

            // only whether the access value exists is logged, never the value itself
            Log.d("AccountInfo", "access value present: "
                    + (shared.getString(context.getString(R.string.key_type_access), null) != null));

            result.deviceId = AppUtils.getFormattedPhone();
            // This overwrites the "" default. When the key is absent, getString returns null, so
            // token can be null even though no exception occurred.
            result.token = shared.getString(context.getString(R.string.key_type_access), null);

        } catch (Exception e) {
            Log.e("AccountInfo", "error", e);
        }
        return result;
    }

    /**
     * initialize the fragment and show it if can be
     *
     * @param clazz  its fragment class instance
     * @param addable if will be added to stack
     */
    protected void showFragment(Class<? extends Fragment> clazz, boolean addable) {

        // A null arguments bundle is passed through, so the new fragment gets no arguments.
        showFragmentWithArguments(clazz, addable, null);
    }

    /**
     * Fragments are looked up by their simple class name, which is also the tag used when adding
     * them. An existing, added fragment is only shown. Otherwise a fresh instance from the
     * no-argument constructor replaces whatever is in R.id.content. Any exception, including one
     * from newInstance, is logged and no transaction is committed.
     */
    @SuppressLint("RtlHardcoded")
    protected void showFragmentWithArguments(Class<? extends Fragment> clazz, boolean addable, Bundle arguments) {
        if (clazz == null) {
            return;
        }
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // check if the fragment exist
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
            // A fragment found by tag but not added counts as absent and is replaced by a new
            // instance, so its previous state is not reused.
            if (fragment == null || !fragment.isAdded()) {
                fragment = clazz.newInstance();

                try {
                    fragment.setArguments(arguments);
                } catch (Exception e) {
                    AppLog.error("Error: " + e, getClass(), "setArguments");
                }

                // Only back-stack entries get the 300 ms slides: the new fragment enters with a
                // right slide and leaves with a left slide.
                if (addable) {
                    new Fade(Fade.OUT);
                    new Fade(Fade.IN);
                    Visibility leftSlide = new Slide(Gravity.LEFT);
                    Visibility rightSlide = new Slide(Gravity.RIGHT);
                    leftSlide.setDuration(300L);
                    rightSlide.setDuration(300L);

                    fragment.setEnterTransition(rightSlide);
                    fragment.setExitTransition(leftSlide);
                }
                ft.replace(R.id.content, fragment, clazz.getSimpleName());
                // addable also decides whether back navigation can return to the previous
                // fragment; without a back-stack entry, the replace is not undone by a back press.
                if (addable) {
                    // add to backStack
                    ft.addToBackStack(null);
                }
            } else {
                // The fragment is already in place, so no replace or back-stack entry is added;
                // the transaction only makes it visible.
                ft.show(fragment);
            }
            ft.commit();

        } catch (Exception e) {
            AppLog.error("Error: " + e, getClass(), "add");
        }
    }

    /**
     * Fires two independent requests for the same kind: message items via sendFormStatus and
     * support items via sendEntryStatus. Neither waits for the other, and either may skip itself
     * on its own checks.
     */
    protected void syncRecordType(final FormKind kind) {
        // sends the forms record status
        sendFormStatus(kind);
        // sends the entries record status
        sendEntryStatus(kind);
    }

    /**
     * Requests chat numbers and stores them through ChatNumberManager. Unlike the login-bound
     * syncs, it makes no login check before sending.
     */
    protected void fetchChatNumber() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        }

        RegionFilter itemInfo = new RegionFilter();
        // The state field is filled from SessionPreferences.getToken(false), as the code stands.
        itemInfo.state = SessionPreferences.getToken(false);

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().whatsappNumber(info.token, info.deviceId, itemInfo).enqueue(
                new Callback<ChatNumberResponse>() {

                    @Override
                    public void onFailure(@NonNull Call<ChatNumberResponse> call, @NonNull Throwable t) {
                        call.cancel();
                    }

                    @Override
                    public void onResponse(@NonNull Call<ChatNumberResponse> call,
                                           @NonNull Response<ChatNumberResponse> response) {
                        if (response.isSuccessful()) {
                            ChatNumberResponse resp = response.body();
                            if (resp != null) {
                                if (AppUtils.toApiResult(resp).isValid()) {
                                    ChatNumberManager.saveChatNumbers(resp.getChatNumberList(), null);
                                }
                            }
                        } else {
                            handleServiceError(response, R.string.string_service_unavailable);
                        }
                    }
                });
    }

    /**
     * Fetches the FAQ question items for the current login
     * Packet has the login
     */
    protected void fetchQuestionItems() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }

        // The FAQ request carries only the login, and the items it returns are stored through
        // ItemsManager.saveQuestionItems.
        FaqRequest request = new FaqRequest();
        request.setLogin(SessionPreferences.getLogin());

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().faq(info.token, info.deviceId, request).enqueue(new Callback<FaqResponse>() {
            @Override
            public void onFailure(@NonNull Call<FaqResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<FaqResponse> call, @NonNull Response<FaqResponse> response) {
                if (response.isSuccessful()) {
                    FaqResponse resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            ItemsManager.saveQuestionItems(resp.getQuestionItems(), null);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Fetches help menu items with an empty SoapRequest body, so only the token and device id go
     * with it. No login check is made.
     */
    protected void fetchHelpMenuItems() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        }

        SoapRequest request = new SoapRequest();

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().help(info.token, info.deviceId, request).enqueue(new Callback<HelpResponse>() {
            @Override
            public void onFailure(@NonNull Call<HelpResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<HelpResponse> call, @NonNull Response<HelpResponse> response) {
                if (response.isSuccessful()) {
                    HelpResponse resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            ItemsManager.saveHelpMenuItems(resp.getHelpMenuItems(), null);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Send the flag about forms or documents to get the interaction summary
     * Packet has the login and the label of the kind
     *
     * @param kind interaction kind to check on
     */
    protected void sendFormStatus(final FormKind kind) {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }

        // The kind's label is sent as the message type, and the returned items are saved under
        // that same kind. The one argument therefore selects both what is asked for and where it
        // is stored.
        MessageRequest request = new MessageRequest();
        request.login = SessionPreferences.getLogin();
        request.type = kind.getLabel();

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().evdelinSent(info.token, info.deviceId, request).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (response.isSuccessful()) {
                    MessageResponse resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            MessageItemManager.saveMessageItems(kind, resp.getMessageItems(), null);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * A plain status request with no kind flag. On a valid response only the step menu is
     * refreshed, whereas sendRecordFlags also runs checkCompletion first.
     */
    public void sendAccountSync() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }
        LeadInfo request = new LeadInfo();

        request.codLead = SessionPreferences.getLogin();
        request.phone = AppUtils.getFormattedPhone();

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().status(info.token, info.deviceId, request).enqueue(new Callback<ProspectDossier>() {

            @Override
            public void onFailure(@NonNull Call<ProspectDossier> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<ProspectDossier> call, @NonNull Response<ProspectDossier> response) {
                if (response.isSuccessful()) {
                    ProspectDossier resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            StepMenuManager.updateStepMenuItems(resp.headList(), AbstractActivity.this, null);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Send the entry flag to get the interaction summary
     * Packet has the login and the label of the kind
     *
     * @param kind interaction kind to check on
     */
    protected void sendEntryStatus(final FormKind kind) {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }
        // The label travels in the etapa field, and the returned support items go to
        // SupportItemManager.replaceSupportItems with the same kind.
        ProspectInfo request = new ProspectInfo();

        request.codLead = SessionPreferences.getLogin();
        request.etapa = kind.getLabel();

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().support(info.token, info.deviceId, request).enqueue(new Callback<SupportResponse>() {
            @Override
            public void onFailure(@NonNull Call<SupportResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<SupportResponse> call, @NonNull Response<SupportResponse> response) {
                if (response.isSuccessful()) {
                    SupportResponse resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            SupportItemManager.replaceSupportItems(kind, resp.getSupportItems(), null);
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Does nothing until showLoading has found and cached the loading view.
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Send the full sync to the server to get all the complete message responses
     * Packet has the flags of all the requested data
     */
    protected final void sendFullSync() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        }

        // All fifteen checklist flags are set to "X", so the one menu call asks for every flagged
        // section at once.
        ChecklistRequest request = new ChecklistRequest();
        request.flagB = "X";
        request.flagC = "X";
        request.flagD = "X";
        request.flagE = "X";
        request.flagF = "X";
        request.flagG = "X";
        request.flagI = "X";
        request.flagJ = "X";
        request.flagK = "X";
        request.flagL = "X";
        request.flagN = "X";
        request.flagO = "X";
        request.flagP = "X";
        request.flagQ = "X";
        request.flagM = "X";

        AccountInfo info = getAccountInfo(view.getContext());

        ApiClient.getInstance().menu(info.token, info.deviceId, request).enqueue(new Callback<MenuResponse>() {
            @Override
            public void onFailure(@NonNull Call<MenuResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<MenuResponse> call, @NonNull Response<MenuResponse> response) {
                if (response.isSuccessful()) {
                    MenuResponse resp = response.body();
                    if (resp != null) {
                        // The item, sub-item and answer responses are stored in that order, all
                        // before the record-flag requests below are queued.
                        FormResponseManager.saveItemResponses(resp.getItemResponses(), null);
                        FormResponseManager.saveSubItemResponses(resp.getSubItemResponses(), null);
                        FormResponseManager.saveAnswerResponses(resp.getAnswerResponses(), null);

                        // These four requests are only queued, not awaited. Each one runs its own
                        // network, database and login checks and may return without sending
                        // anything.
                        sendRecordFlags(FormKind.FORM);
                        sendRecordFlags(FormKind.DOCUMENT);
                        sendRecordFlags(FormKind.BUILDING);
                        sendRecordFlags(FormKind.MARKETING);

                        // wait a while and retrieve the form answers
                        mainHandler.postDelayed(() -> {
                            sendFormCompletion();
                        }, 1500);
                    }
                }
            }
        });
    }

    /**
     * Stores the terms link in SessionPreferences. This call is sent without a token or device id,
     * and the login is sent as is, even when null or blank, because no login check is made here.
     */
    protected void fetchTermsUrl() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        }

        TermsRequest request = new TermsRequest();
        request.login = SessionPreferences.getLogin();

        ApiClient.getInstance().terms(request).enqueue(new Callback<TermsResponse>() {
            @Override
            public void onFailure(@NonNull Call<TermsResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<TermsResponse> call, @NonNull Response<TermsResponse> response) {
                if (response.isSuccessful()) {
                    TermsResponse resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            SessionPreferences.setTermsUrl(resp.getLink());
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Same tail as sendFullSync without the menu request: four record-flag requests, then
     * sendFormCompletion 1500 ms later on mainHandler. Nothing orders the responses themselves.
     */
    public void startSync() {
        sendRecordFlags(FormKind.FORM);
        sendRecordFlags(FormKind.DOCUMENT);
        sendRecordFlags(FormKind.BUILDING);
        sendRecordFlags(FormKind.MARKETING);

        // wait a while and retrieve the form answers
        mainHandler.postDelayed(() -> {
            sendFormCompletion();
        }, 1500);

    }

    protected void fetchTraining() {
        View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        } else if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            return;
        }
        CourseRequest request = new CourseRequest();
        request.login = SessionPreferences.getLogin();

        AccountInfo info = getAccountInfo(view.getContext());

        // Replaces cards, card contents and card statuses, in that order. Only the status
        // replacement is given a completion callback.
        ApiClient.getInstance().getCourse(info.token, info.deviceId, request).enqueue(new Callback<TrainingResponse>() {
            @Override
            public void onFailure(@NonNull Call<TrainingResponse> call, @NonNull Throwable t) {
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call<TrainingResponse> call, @NonNull Response<TrainingResponse> response) {
                if (response.isSuccessful()) {
                    TrainingResponse resp = response.body();
                    if (resp != null) {
                        if (AppUtils.toApiResult(resp).isValid()) {
                            TrainingManager.replaceTrainingItems(resp.getCards(), null);
                            TrainingManager.replaceTrainingContents(resp.getCardsContent(), null);
                            TrainingManager.replaceTrainingStatuses(resp.getCardsProspect(), new TrainingStatusesSavedCallback());
                        }
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
            }
        });
    }

    /**
     * Clears the synced and logged-in flags, closes the database, then restarts at LoadActivity in
     * a cleared new task. Finally it finishes every activity with this one's affinity.
     */
    public synchronized void logout() {
        SessionPreferences.setSynced(false);
        SessionPreferences.setLoggedIn(false);

        Intent intent = new Intent(getApplicationContext(), LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The database is closed before the next activity starts. Code running in this activity
        // after logout should not reach it.
        DatabaseProvider.getInstance().close();

        startActivity(intent);

        androidx.core.app.ActivityCompat.finishAffinity(this);
    }

    /**
     * Hides the overlay first so it is gone before ErrorHandler shows the error against the
     * content view.
     */
    protected void showError(Throwable throwable) {
        hideLoading();
        ErrorHandler.handle(throwable, findViewById(R.id.content));
    }

    /**
     * Retrofit callbacks call this for non-successful responses. The loading view is hidden at
     * once, and the snackbar or dialog is posted to mainHandler. For example, a 401 or 403 opens
     * the session-expired dialog, and a 500 shows the stringId snackbar. A null response shows the
     * service-unavailable text whatever stringId was.
     */
    protected void handleServiceError(final Response<?> response, final int stringId) {
        AppLog.error("Error " + response, getClass(), "onError");

        // The snackbar anchor is the cached loading view when one exists, even though it is hidden
        // just below; otherwise it is the content view.
        View view = loadingView;
        if (view == null) {
            view = findViewById(R.id.content);
        }
        hideLoading();
        final View finalView = view;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    AppUtils.showSnackbar(finalView, R.string.string_service_unavailable);
                    return;
                }
                // Any exception while reading the code or showing the UI is logged, and nothing
                // further is shown to the user.
                try {
                    if (response.code() == 401 || response.code() == 403) {
                        showSessionExpiredDialog();
                    } else {
                        AppUtils.showSnackbar(finalView, stringId);
                    }
                    AppLog.error("Msg: " + response.message(), getClass(), "onError");
                } catch (Exception e) {
                    AppLog.error("Error: " + response, getClass(), "onError");
                }
            }
        });
    }

    /**
     * Builds the dialog from the ApiResult's title, message and solution, with a single
     * acknowledge button and no listener, after hiding the loading overlay.
     */
    protected void showErrorDialog(ApiResult result) {
        hideLoading();
        ProspectDialogFragment dialog = new ProspectDialogFragment();
        dialog.setContent(result.getTitle(), result.getMessage(), result.getSolution(), AppUtils.getStringByRes(R.string.string_ok_i_got_it), null);
        dialog.show(getSupportFragmentManager(), ProspectDialogFragment.class.getName());
    }

    public void setBackPressListener(BackPressListener listener) {
        backPressListener = listener;
    }

    public void setPermissionListener(PermissionResultListener listener) {
        permissionListener = listener;
    }

    /**
     * Starts the target with only the new-task flag and does not finish this activity. The open*
     * methods below clear the task instead.
     */
    protected void navigateTo(Class<? extends AppCompatActivity> clazz) {
        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public synchronized void onBackPressed() {
        // With a listener set, super is not called. The listener must pop fragments or finish
        // itself if that is wanted.
        if (backPressListener == null) {
            super.onBackPressed();
            return;
        }
        backPressListener.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rooted check runs first, but onCreate goes on to set the window flags even when
        // finish() was called.
        checkRootedDevice();

        // The window is forced out of fullscreen. The screen is kept on only when AppLog reports
        // debug.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AppLog.isDebug()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener == null) {
            return;
        }
        // true only when every permission was granted; an empty grantResults array means the
        // request was cancelled, so nothing was granted.
        boolean allGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        // The request code is passed through so one listener can tell several requests apart. For
        // example, grantResults [GRANTED, DENIED] gives false, [GRANTED] gives true, and [] gives
        // false.
        permissionListener.onChanged(allGranted, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This re-arms showSessionExpiredDialog for the new visible period.
        resumed = true;

        // Checked again on every resume, not only at creation.
        checkRootedDevice();

        // The controller is a singleton, so this rebinds it to this activity's
        // block_multi_touch_view and hides that view each time the activity resumes.
        TouchVisibilityController.getInstance().attachView(findViewById(R.id.block_multi_touch_view));
        TouchVisibilityController.getInstance().hideView();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // super is not called, so no state is saved
    }

    /**
     * Looks up R.id.prospect_loading only while nothing is cached, and applies the default
     * typeface once, at that first lookup. If the layout lacks the view, the lookup is repeated on
     * later calls and nothing is shown.
     */
    public void showLoading() {

        if (loadingView == null) {
            RelativeLayout root = findViewById(R.id.prospect_loading);
            loadingView = root;

            BannerHelper.applyTypeface(this, root, FontUtils.getDefaultFont(), 0);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens LoginActivity with IntentKeys.UNAUTHORIZED set to true, without clearing the task or
     * finishing this activity.
     */
    public void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.UNAUTHORIZED, true);
        startActivity(intent);
    }

    /**
     * Starts MainActivity in a cleared new task, replacing the back stack; the given arguments are
     * copied in as extras.
     */
    protected void openMainActivity(Bundle arguments) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * The same task-clearing start as openMainActivity, for WelcomeActivity and with no extras.
     */
    protected void openWelcomeActivity() {
        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Guarded by resumed: the first call after a resume shows the dialog and clears the flag.
     * Repeated 401 or 403 responses before the next onResume then do not stack dialogs. The
     * dialog's confirm result is passed on to openLoginScreen.
     */
    public void showSessionExpiredDialog() {
        if (resumed) {
            resumed = false;
            ProspectDialogFragment dialog = new ProspectDialogFragment();
            dialog.setContentWithListener(AppUtils.getStringByRes(R.string.string_dialog_sessao_expirou_title),
                    AppUtils.getStringByRes(R.string.string_dialog_sessao_expirou_sub_title, AppUtils.getUserLabel()),
                    null,
                    AppUtils.getStringByRes(R.string.string_dialog_sessao_expirou_confirm),
                    null, this::openLoginScreen);
            dialog.show(getSupportFragmentManager(), ProspectDialogFragment.class.getName());
        }
    }

    /**
     * Passes the dialog outcome to LoginActivity, with unauthorized always true. For example, a
     * confirmed dialog gives alterar_numero false and a declined one gives true. The task is not
     * cleared.
     */
    private void openLoginScreen(boolean confirmed) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("unauthorized", true);
        // The number-change flag is the inverse of confirmed. Both keys here are literal strings.
        arguments.putBoolean("alterar_numero", !confirmed);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * Holds the pair that every authenticated call sends first: the access token and the formatted
     * phone used as device id. Both start as "", which callers see for any field that
     * getAccountInfo did not assign before failing.
     */
    public static class AccountInfo {
        public String token = "";
        public String deviceId = "";
    }
}
