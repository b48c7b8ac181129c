/*
 * Hosts ViewPictureFragment and sends one picture answer to the form service. submitPictureForm
 * builds a FormRequest with a single answer from a SubItemResponse, plus the stored login and the
 * formatted phone. It marks at most one item flag, chosen from the item's step and code, and posts
 * the request. On a successful ApiResult the returned login is stored and the optional listener
 * gets the response. A failed ApiResult opens an error dialog, and an HTTP failure goes to
 * handleServiceError.
 */
package br.com.evdelin.prospect.ui.picture;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.ui.picture.frags.ViewPictureFragment;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.manager.SessionPreferences;

import app.api.ApiClient;
import app.types.FormKind;
import input.AnswerInput;
import formrequest.FormRequest;
import formresponse.FormResponse;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPictureActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // As in the other host activities, the intent extras become the fragment's arguments
        // unchanged.
        showFragmentWithArguments(ViewPictureFragment.class, false, getIntent().getExtras());
    }

    public void submitPictureForm(SubItemResponse item, final DataCallback<FormResponse> listener) {
        final View rootView = findViewById(R.id.content);
        // When offline, nothing is sent, loading is not shown and the listener is not called.
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        List<AnswerInput> answers = new ArrayList<>();
        // The answer pairs the sub item's identifier with its value, and it is the only answer in
        // the request.
        answers.add(new AnswerInput(item.getSubItemIdentifier(), item.getValue()));

        final FormRequest request = new FormRequest();
        request.login = SessionPreferences.getLogin();
        request.answers = answers;
        request.phone = AppUtils.getFormattedPhone();
        // fromLabel maps the step label to a form kind. A null result skips every branch below, so
        // the request then carries no flag.
        FormKind form = FormKind.fromLabel(item.getStep());

        // Each branch checks the form label and the item code, and the else-if chain sets at most
        // one flag to "X". For example, a DOCUMENT step with item "DC002" sets only dc002, while a
        // FORM step with item "DC002" sets none. getItem is read only once form is non-null and
        // its label matches.
        if (form != null && form.getLabel().equals(FormKind.FORM.getLabel()) && item.getItem().equals("FR004")) {
            request.fr004 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.FORM.getLabel()) && item.getItem().equals("FR005")) {
            request.fr005 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.FORM.getLabel()) && item.getItem().equals("FR006")) {
            request.fr006 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItem().equals("DC001")) {
            request.dc001 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItem().equals("DC002")) {
            request.dc002 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItem().equals("DC003")) {
            request.dc003 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItem().equals("DC004")) {
            request.dc004 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItem().equals("DS001")) {
            request.ds001 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItem().equals("DS002")) {
            request.ds002 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItem().equals("DS003")) {
            request.ds003 = "X";
        } else if (form != null && form.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItem().equals("DS004")) {
            request.ds004 = "X";
        }

        showLoading();

        AccountInfo accountInfo = getAccountInfo(rootView.getContext());

        final Call<FormResponse> call = ApiClient.getInstance().form(accountInfo.token, accountInfo.deviceId, request);
        call.enqueue(new Callback<FormResponse>() {
            @Override
            public void onResponse(@NonNull Call<FormResponse> call, @NonNull Response<FormResponse> result) {
                if (result.isSuccessful()) {
                    FormResponse response = result.body();
                    if (response != null) {
                        ApiResult apiResult = AppUtils.toApiResult(response);
                        if (apiResult.isSuccess()) {
                            // The login returned by the server replaces the stored one before the
                            // listener runs.
                            SessionPreferences.setLogin(response.login);

                            // The listener is optional. It is called only on a success result,
                            // with onResult before onComplete.
                            if (listener != null) {
                                listener.onResult(response);
                                listener.onComplete();
                            }
                        } else {
                            showErrorDialog(apiResult);
                        }
                    }
                } else {
                    handleServiceError(result, R.string.string_error_send_forms_value);
                }

                // Runs after every onResponse path, including HTTP errors and a null body.
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<FormResponse> call, @NonNull Throwable t) {
                // A transport failure cancels the call and reports the throwable through
                // showError; the listener is not called.
                call.cancel();
                showError(t);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only logs; nothing extra is written to outState.
        Log.d("Tag", "ViewPictureActivity::onSaveInstanceState Called");
    }
}
