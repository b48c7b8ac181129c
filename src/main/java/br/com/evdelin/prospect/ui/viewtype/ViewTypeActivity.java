/*
 * Hosts ViewTypeFragment and performs its server calls and navigation. loadItems fetches the
 * checklist menu and stores items, sub-items and answers through FormResponseManager. After the
 * items are saved, it hands the stored items for the form kind to the caller's callback, then
 * calls sendRecordFlags to report that kind on the lead's status. Items open through a result
 * launcher registered in the constructor, and a result marking the form as sent triggers a review
 * request.
 */
package br.com.evdelin.prospect.ui.viewtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import app.api.ApiClient;
import callback.DataCallback;
import checklist.ChecklistRequest;
import app.soap.response.ProspectDossier;
import app.status.LeadInfo;
import menuresponse.MenuResponse;
import app.types.FormKind;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.message.MessageActivity;
import br.com.evdelin.prospect.ui.viewtype.frags.ViewTypeFragment;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import androidx.activity.result.contract.ActivityResultContracts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ViewTypeActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        showFragmentWithArguments(ViewTypeFragment.class, false, getIntent().getExtras());
    }

    public ViewTypeActivity() {
        // Registration happens in the constructor because registerForActivityResult has to be
        // called before the activity reaches STARTED; handleResult then receives the result of
        // every openItem launch.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleResult);

    }

    ActivityResultLauncher<Intent> resultLauncher;


    private void handleResult(ActivityResult result) {
        // A review is requested only for RESULT_OK with a true "formularioEnviado" extra; a
        // cancelled result, missing data or a false extra does nothing.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                boolean formularioEnviado = data.getBooleanExtra("formularioEnviado", false);
                if (formularioEnviado) {
                    AppUtils.requestReview( this, R.string.string_form_send);
                }
            }
        }
    }



    /**
     * Without network, or when the database failed to open, this returns without showing any
     * message.
     */
    final void sendRecordFlags(final FormKind formType) {
        View rootView = findViewById(R.id.content);

        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            return;
        }

        if (DatabaseProvider.getInstance().hasInitFailed()) {
            return;
        }

        // onResponse hides this loading indicator, while onFailure calls showError instead.
        showLoading();

        final LeadInfo leadInfo = new LeadInfo();

        // The lead is identified by the stored login and the formatted phone number.
        leadInfo.codLead = SessionPreferences.getLogin();
        leadInfo.phone = AppUtils.getFormattedPhone();

        // At most one flag is set to "X", chosen by comparing labels, e.g. FormKind.VISIT sets
        // visit; a kind that matches none of the five labels sends the request with no flag set.
        if(formType.getLabel().equals(FormKind.FORM.getLabel())) {
            leadInfo.form = "X";
        } else if(formType.getLabel().equals(FormKind.VISIT.getLabel())){
            leadInfo.visit = "X";
        } else if(formType.getLabel().equals(FormKind.DOCUMENT.getLabel())){
            leadInfo.documents = "X";
        } else if(formType.getLabel().equals(FormKind.MARKETING.getLabel())){
            leadInfo.marketing = "X";
        } else if(formType.getLabel().equals(FormKind.BUILDING.getLabel())){
            leadInfo.work = "X";
        }

        final AccountInfo account = getAccountInfo(rootView.getContext());

        // Sends the lead status with the account's token and device id; the callback runs
        // asynchronously after this method has returned.
        ApiClient.getInstance().status(account.token, account.deviceId, leadInfo).enqueue(new Callback<ProspectDossier>() {

            @Override
            public void onFailure(@NonNull Call<ProspectDossier> call, @NonNull Throwable throwable) {
                call.cancel();
                showError(throwable);
            }
            @Override
            public void onResponse(@NonNull Call<ProspectDossier> call, @NonNull Response<ProspectDossier> response) {
                // An unsuccessful response and a successful one with a null body both report an
                // error.
                hideLoading();

                if (response.isSuccessful()) {
                    final ProspectDossier body = response.body();

                    if (body != null) {
                        // Only a complete result is passed to checkCompletion; an incomplete one
                        // ends quietly once the loading indicator is hidden.
                        if (AppUtils.toApiResult(body).isComplete()) {
                            FormResponseManager.checkCompletion(ViewTypeActivity.this, formType, body);
                        }
                    } else {
                        handleServiceError(response, R.string.string_error_loading_status);
                    }
                } else {
                    handleServiceError(response, R.string.string_error_loading_status);
                }
            }
        });
    }

    public void loadItems(final FormKind formType, final DataCallback<List<ItemResponse>> callback) {
        View rootView = findViewById(R.id.content);

        // Unlike sendRecordFlags, this method tells the user about a missing network with a
        // snackbar.
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        showLoading();

        final ChecklistRequest checklistRequest = new ChecklistRequest();

        // The menu request carries fourteen flags, each set to "X".
        checklistRequest.flagB = "X";
        checklistRequest.flagC = "X";
        checklistRequest.flagD = "X";
        checklistRequest.flagE = "X";
        checklistRequest.flagF = "X";
        checklistRequest.flagG = "X";
        checklistRequest.flagI = "X";
        checklistRequest.flagJ = "X";
        checklistRequest.flagK = "X";
        checklistRequest.flagL = "X";
        checklistRequest.flagN = "X";
        checklistRequest.flagO = "X";
        checklistRequest.flagP = "X";
        checklistRequest.flagQ = "X";

        final AccountInfo account = getAccountInfo(rootView.getContext());

        ApiClient.getInstance().menu(account.token, account.deviceId, checklistRequest).enqueue(new Callback<MenuResponse>() {

            @Override
            public void onFailure(@NonNull Call<MenuResponse> call, @NonNull Throwable throwable) {
                call.cancel();
                showError(throwable);
            }
            @Override
            public void onResponse(@NonNull Call<MenuResponse> call, @NonNull Response<MenuResponse> response) {
                hideLoading();

                if (response.isSuccessful()) {
                    final MenuResponse body = response.body();

                    if (body != null) {
                        // The caller's callback receives items only after saveItemResponses
                        // completes, by loading them back for formType; this save's onResult and
                        // onStart are ignored, and with a null callback the items are still saved.
                        FormResponseManager.saveItemResponses(body.getItems(), new DataCallback<List<ItemResponse>>() {
                            @Override
                            public void onComplete() {
                                if (callback != null) {
                                    FormResponseManager.loadItemResponses(formType, callback);
                                }
                            }

                            @Override
                            public void onResult(List<ItemResponse> result) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                        // Sub-items and answers are saved with no callback, so neither the
                        // caller's item load nor the status call below waits for them.
                        FormResponseManager.saveSubItemResponses(body.getSubItems(), null);
                        FormResponseManager.saveAnswerResponses(body.getAnswers(), null);

                        // Status is reported only after a menu response with a body; a null body
                        // skips both the saves and this call with no error, while an unsuccessful
                        // response shows the items error.
                        sendRecordFlags(formType);
                    }
                } else {
                    handleServiceError(response, R.string.string_error_loading_items);
                }
            }
        });
    }

    public void openItem(ItemResponse itemResponse) {
        final Class<?> target = AppUtils.getTargetActivity(itemResponse);
        final Intent intent = new Intent(ViewTypeActivity.this, target);
        // Launching through resultLauncher routes the opened screen's result to handleResult.
        intent.putExtra(IntentKeys.EXTRA_ITEM, itemResponse);
        resultLauncher.launch(intent);
    }

    public void openMessage(FormKind formKind) {
        final Intent intent = new Intent(ViewTypeActivity.this, MessageActivity.class);
        // The message screen starts with FLAG_ACTIVITY_NEW_TASK and without the launcher, so no
        // result comes back to handleResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_FORM_KIND, formKind);
        startActivity(intent);
    }
}
