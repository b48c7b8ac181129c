/*
 * Hosts the chat screen and carries out two actions for ChatFragment: fetching chat numbers from
 * the API and writing one number into the device contacts. loadChatNumber checks connectivity and
 * shows a loading indicator. It then calls the whatsappNumber endpoint with the account token, the
 * device id and a region filter. On success it hands the numbers and the caller's callback to
 * ChatNumberManager. saveContact adds a contact, named from a string resource, through one
 * Contacts Provider batch.
 */
package br.com.evdelin.prospect.ui.chat;

import android.content.ContentProviderOperation;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.request.RegionFilter;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.manager.ChatNumberManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumber;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumberResponse;
import br.com.evdelin.prospect.ui.chat.frags.ChatFragment;
import br.com.evdelin.prospect.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        this.showFragment(ChatFragment.class, false);
    }

    public void loadChatNumber(final DataCallback<List<ChatNumber>> callback) {
        final View contentView = this.findViewById(R.id.content);

        // Without a network the method returns after a snackbar and never calls the callback. The
        // caller gets no result, and no loading indicator is shown.
        if (!AppUtils.isNetworkAvailable(contentView.getContext())) {
            AppUtils.showSnackbar(contentView, R.string.string_error_internet_connection);
            return;
        }

        this.showLoading();
        final RegionFilter region = new RegionFilter();
        // The region state is the uppercased value returned by SessionPreferences.getToken(false).
        region.state = SessionPreferences.getToken(false).toUpperCase();
        final AbstractActivity.AccountInfo accountInfo = AbstractActivity.getAccountInfo(contentView.getContext());
        ApiClient.getInstance().whatsappNumber(accountInfo.token, accountInfo.deviceId, region).enqueue(new Callback<ChatNumberResponse>() {
            @Override
            public void onFailure(@NonNull Call<ChatNumberResponse> call, @NonNull Throwable throwable) {
                call.cancel();
                showError(throwable);
            }

            @Override
            public void onResponse(@NonNull Call<ChatNumberResponse> call, @NonNull Response<ChatNumberResponse> response) {
                // Loading is hidden before any branch, so success, an API-level error dialog and
                // an HTTP error all leave it hidden. A successful response with a null body does
                // nothing further, and the callback is not called.
                hideLoading();
                if (response.isSuccessful()) {
                    final ChatNumberResponse responseBody = response.body();
                    if (null != responseBody) {
                        final ApiResult apiResult = AppUtils.toApiResult(responseBody);
                        // A successful HTTP response can still carry an API error.
                        // AppUtils.toApiResult checks the body before the numbers and the callback
                        // are handed to ChatNumberManager; otherwise an error dialog is shown.
                        if (apiResult.isSuccess())
                            ChatNumberManager.saveChatNumbers(responseBody.getChatNumberList(), callback);
                        else showErrorDialog(apiResult);
                    }
                } else handleServiceError(response, R.string.string_error_get_chat_number);
            }
        });
    }

    /**
     * Creates a contact for the given phone as three inserts applied in one batch. The name and
     * phone rows refer back to the raw contact by batch index 0, so the raw-contact insert must
     * stay first in the list.
     */
    public void saveContact(String phone, final DataCallback<Object> callback) {
        final View contentView = this.findViewById(R.id.content);
        final String name = AppUtils.getStringByRes(R.string.string_evdelin);
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Creates the raw contact without an account
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        );

        // Adds the display name to the ContentProviderOperation list
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build()
        );

        // Adds the phone number and its type to the ContentProviderOperation list
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        );

        // Ask the Contacts Provider to create a new contact
        try {
            // applyBatch can throw, for example without the WRITE_CONTACTS permission. On any
            // exception a snackbar reports the failure and the callback is not notified. On
            // success, onComplete is called if a callback was given.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
            AppUtils.showSnackbar(contentView, R.string.string_contact_saved);
            if (null != callback) callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showSnackbar(contentView, R.string.string_error_save_contact);
        }
    }
}
