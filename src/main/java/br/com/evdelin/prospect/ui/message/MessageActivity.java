/*
 * Hosts the message screen. onCreate places MessageFragment, and the fragment calls back into
 * loadMessages and openWebView. loadMessages posts a request built from the stored login and the
 * form's label. On an HTTP success whose body maps to a successful ApiResult, it hands the
 * returned items and the caller's listener to MessageItemManager.saveMessageItems. openWebView
 * opens WebViewActivity in message mode for one item.
 */
package br.com.evdelin.prospect.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.ui.message.frags.MessageFragment;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.types.FormKind;
import callback.DataCallback;
import response.MessageResponse;
import request.MessageRequest;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.MessageItemManager;

public class MessageActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The intent extras are passed through unchanged, so the FORM_KIND that the fragment reads
        // must be set on the intent that started this activity.
        showFragmentWithArguments(MessageFragment.class, false, getIntent().getExtras());
    }

    public void loadMessages(FormKind form, DataCallback<List<MessageItem>> listener) {
        View rootView = findViewById(R.id.content);
        // With no network the method returns before showLoading and before any call, so the
        // listener is never invoked in that case.
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        // Loading is not hidden in this method. MessageFragment's callback hides it in onComplete.
        showLoading();

        MessageRequest messageRequest = new MessageRequest();
        messageRequest.login = SessionPreferences.getLogin();
        messageRequest.type = form.getLabel();

        // The token and device id of the stored account go with the request, next to the login in
        // the body.
        AccountInfo accountInfo = getAccountInfo(rootView.getContext());

        ApiClient.getInstance().evdelinSent(accountInfo.token, accountInfo.deviceId, messageRequest).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> result) {
                if (result.isSuccessful()) {
                    MessageResponse response = result.body();
                    if (response != null) {
                        ApiResult apiResult = AppUtils.toApiResult(response);
                        if (apiResult.isSuccess()) {
                            // The listener is not called here directly; it is handed to the
                            // manager together with the items.
                            MessageItemManager.saveMessageItems(form, response.getMessageItems(), listener);
                        }
                    }
                } else {
                    // HTTP failures go to the shared error handling with a message-loading text. A
                    // success status with a null body or a failed ApiResult gets no further
                    // handling here.
                    handleServiceError(result, R.string.string_error_loading_messages_items);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                call.cancel();
                showError(t);
            }
        });
    }

    public void openWebView(MessageItem item) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTERNAL_MODE, false);
        intent.putExtra(IntentKeys.MESSAGE_MODE, true);
        // The item travels as an intent extra, so MessageItem has to be a type an Intent can
        // carry.
        intent.putExtra(IntentKeys.MESSAGE_ITEM, item);
        startActivity(intent);
    }
}
