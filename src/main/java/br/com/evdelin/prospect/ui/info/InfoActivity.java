/*
 * Hosts InfoFragment with the intent extras and sends its answers to the server. sendForms turns a
 * map from answer key to view holder into AnswerInput values, handling each holder type its own
 * way. It builds a FormRequest with the stored login, the formatted phone and at most one flag
 * chosen from the step kind and item identifier. It then posts the request with the account token
 * and device id. Only a successful response whose body passes AppUtils.toApiResult stores the
 * returned login and calls callback.onComplete.
 */
package br.com.evdelin.prospect.ui.info;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.ui.info.frags.InfoFragment;
import br.com.evdelin.prospect.ui.info.holder.CombViewHolder;
import br.com.evdelin.prospect.ui.info.holder.OptViewHolder;
import br.com.evdelin.prospect.ui.info.holder.ProspectViewHolder;
import br.com.evdelin.prospect.ui.info.holder.StrViewHolder;
import br.com.evdelin.prospect.util.HashUtils;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.data.entities.AnswerResponse;
import br.com.evdelin.prospect.manager.SessionPreferences;

import app.types.FieldType;
import app.types.FormKind;

import input.AnswerInput;
import formrequest.FormRequest;

import formresponse.FormResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.DataCallback;

public class InfoActivity extends AbstractActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        showFragmentWithArguments(InfoFragment.class, false, getIntent().getExtras());
    }

    /**
     * The map keys become the answer keys. Holders that are not StrViewHolder, OptViewHolder or
     * CombViewHolder add nothing, and the callback may be null.
     */
    public void sendForms(final ItemResponse response, final Map<String, ProspectViewHolder> input,
                          final DataCallback<FormResponse> callback)
    {
        final View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext()))
        {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        List<AnswerInput> answers = new ArrayList<>();
        // Answers are added in the map's iteration order.
        for (Map.Entry<String, ProspectViewHolder> entry : input.entrySet())
        {
            if (entry.getValue() instanceof StrViewHolder)
            {
                StrViewHolder textInputViewHolder = (StrViewHolder) entry.getValue();
                // A CPF value is sent through HashUtils.stripFormatting. The CEP branch below
                // sends its text exactly as typed, without trimming.
                if (textInputViewHolder.getEntity().getComponentType().equals(FieldType.CPF.getValue()))
                {
                    answers.add(new AnswerInput(entry.getKey(), HashUtils.stripFormatting(textInputViewHolder
                            .getEditText().getText().toString())));
                    continue;
                }

                if (textInputViewHolder.getEntity().getComponentType().equals(FieldType.CEP.getValue()))
                {
                    answers.add(new AnswerInput(entry.getKey(), textInputViewHolder.getEditText().getText().toString()));
                    continue;
                }

                if (textInputViewHolder.getEntity().getComponentType().equals(FieldType.PHONE.getValue()))
                {
                    String inputValue;
                    // Only the length check uses the trimmed text. If that stripped text has
                    // exactly 11 characters, the string_country_code resource is put in front of
                    // the stripped untrimmed text. With 10 characters, for example, the stripped
                    // text is sent with no prefix.
                    String current = HashUtils.stripFormatting(textInputViewHolder.getEditText().getText().toString().trim());
                    if (current.length() == 11)
                        inputValue = AppUtils.getStringByRes(R.string.string_country_code) +
                                HashUtils.stripFormatting(textInputViewHolder.getEditText().getText().toString());

                    else
                        inputValue = HashUtils.stripFormatting(textInputViewHolder.getEditText().getText().toString());

                    answers.add(new AnswerInput(entry.getKey(), inputValue));
                    continue;
                }

                // Any other text component type is sent as typed.
                answers.add(new AnswerInput(entry.getKey(), textInputViewHolder
                        .getEditText().getText().toString()));
            }

            else if (entry.getValue() instanceof OptViewHolder)
            {
                final int selectedId = ((OptViewHolder) entry.getValue()).getRadioGroup().getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when no option is checked, so an unanswered
                // radio group is left out instead of being sent empty.
                if (selectedId < 0)
                    continue;

                // The checked button's id is the key into the holder's elements. A missing entry
                // skips the field.
                AnswerResponse option = ((OptViewHolder) entry.getValue()).getElements().get(selectedId);
                if (option == null)
                    continue;

                answers.add(new AnswerInput(entry.getKey(), option.getAnswer()));
            }

            else if (entry.getValue() instanceof CombViewHolder)
            {
                // The spinner's selected position indexes the holder's elements to find the
                // answer.
                answers.add(new AnswerInput(entry.getKey(), ((CombViewHolder) entry.getValue())
                        .getElements()
                        .get((((CombViewHolder) entry.getValue()).getSpinner()
                                .getSelectedItemPosition()))
                        .getAnswer())
                );
            }
        }

        FormRequest request = new FormRequest();
        request.login = SessionPreferences.getLogin();
        request.answers = answers;
        request.phone = AppUtils.getFormattedPhone();

        // At most one flag is set to "X". A FORM step sets flagFr001, flagFr002 or flagFr003 when
        // its item identifier is FR001, FR002 or FR003. A MARKETING step sets marketing. A null
        // kind, any other kind, or a FORM step with another identifier sets no flag.
        FormKind kind = FormKind.fromLabel(response.getStep());
        if (kind != null && kind.getLabel().equals(FormKind.FORM.getLabel()) &&
                response.getItemIdentifier().equals("FR001"))
            request.flagFr001 = "X";
        else if (kind != null && kind.getLabel().equals(FormKind.FORM.getLabel()) &&
                response.getItemIdentifier().equals("FR002"))
            request.flagFr002 = "X";
        else if (kind != null && kind.getLabel().equals(FormKind.FORM.getLabel()) &&
                response.getItemIdentifier().equals("FR003"))
            request.flagFr003 = "X";
        else if (kind != null && kind.getLabel().equals(FormKind.MARKETING.getLabel()))
            request.marketing = "X";

        // Loading is shown only after the offline check has passed and the request has been built.
        showLoading();
        // The account token and device id go as separate call arguments, not inside the request
        // body.
        AbstractActivity.AccountInfo info = AbstractActivity.getAccountInfo(view.getContext());

        ApiClient.getInstance().form(info.token, info.deviceId, request).enqueue(new Callback<FormResponse>()
        {
            @Override
            public void onResponse(@NonNull Call<FormResponse> call, @NonNull Response<FormResponse> response)
            {
                hideLoading();

                if (response.isSuccessful())
                {
                    FormResponse responseData = response.body();
                    // A successful response with no body returns without a message and without
                    // telling the callback.
                    if (responseData == null)
                        return;

                    // A successful HTTP response can still report a failure through
                    // AppUtils.toApiResult. That case opens an error dialog and leaves the
                    // callback uncalled.
                    ApiResult result = AppUtils.toApiResult(responseData);
                    if (!result.isSuccess())
                        showErrorDialog(result);

                    else
                    {
                        // The login returned by the server replaces the stored one before the
                        // callback learns of success. The callback hears only onComplete, and
                        // only on success.
                        SessionPreferences.setLogin(responseData.login);

                        if (callback != null)
                            callback.onComplete();
                    }
                }

                else
                    handleServiceError(response, R.string.string_error_send_forms_value);
            }

            @Override
            public void onFailure(@NonNull Call<FormResponse> call, @NonNull Throwable t)
            {
                // The call is cancelled before the error is shown, and the callback is not told.
                call.cancel();
                showError(t);
            }
        });
    }
}
