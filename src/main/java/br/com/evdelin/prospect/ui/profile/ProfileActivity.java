/*
 * Hosts ProfileFragment in the base layout and provides the actions the fragment calls once a
 * dialog is confirmed. redirectToLogin opens the login screen flagged as a number update.
 * removeUserData first checks the network and the stored login. It then sends a profile request
 * for that login and logs out when the API reports success, or shows an error otherwise. Loading
 * is shown before the request and hidden when the response arrives.
 */
package br.com.evdelin.prospect.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.soap.request.Lead;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.login.LoginActivity;
import br.com.evdelin.prospect.ui.profile.frags.ProfileFragment;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profileresponse.ProfileResponse;

public class ProfileActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        showFragment(ProfileFragment.class, false);
    }

    @Override
    public void redirectToLogin() {
        // ProfileFragment calls this after the user accepts the change-phone dialog; the
        // IS_NUMBER_UPDATE extra set to true is what tells LoginActivity it was opened for that
        // purpose.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.IS_NUMBER_UPDATE, true);
        startActivity(intent);
    }

    @Override
    public void openWelcomeActivity() {
        super.openWelcomeActivity();
    }

    /**
     * Reached from ProfileFragment only after two accepted dialogs (REMOVE, then CONFIRM). Both
     * guards show a snackbar and return before showLoading, so a failed check never leaves the
     * loading indicator on screen.
     */
    public void removeUserData() {
        final View rootView = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        // A null, empty or whitespace-only login counts as no saved data. For example, "  " trims
        // to empty and shows the must-fill-my-data message.
        if (SessionPreferences.getLogin() == null || SessionPreferences.getLogin().trim().isEmpty()) {
            AppUtils.showSnackbar(rootView, R.string.string_must_fill_my_data_first);
            return;
        }

        showLoading();

        // The lead sent to the profile endpoint carries only the stored login as its lead code.
        final Lead lead = new Lead();
        lead.leadCode = SessionPreferences.getLogin();

        // The token and device id from getAccountInfo authenticate the request; rootView's context
        // is used because the call is made from this activity's content view.
        AccountInfo accountInfo = getAccountInfo(rootView.getContext());

        ApiClient.getInstance().profile(accountInfo.token,
                accountInfo.deviceId, lead).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                // Logout happens only when all three hold: the HTTP status is successful, the body
                // is non-null, and the converted ApiResult reports success. An API-level failure
                // shows its own dialog, while a null body or a non-2xx status falls back to the
                // generic service-unavailable message.
                if (response.isSuccessful()) {
                    ProfileResponse profileResponse = response.body();
                    if (profileResponse != null) {
                        ApiResult apiResult = AppUtils.toApiResult(profileResponse);
                        if (apiResult.isSuccess()) {
                            logout();
                        } else {
                            showErrorDialog(apiResult);
                        }
                    } else {
                        handleServiceError(response, R.string.string_service_unavailable);
                    }
                } else {
                    handleServiceError(response, R.string.string_service_unavailable);
                }
                // Runs after every branch above, so the loading indicator is hidden whatever the
                // outcome of an answered request.
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                // On a transport failure the call is cancelled and the Throwable is shown through
                // showError.
                call.cancel();
                showError(t);
            }
        });
    }
}
