/*
 * Hosts IdentificationFragment in the base layout and runs the city request for it.
 * fetchIdentification checks the network, shows the loading indicator and sends the request
 * through ApiClient. A successful response with a body goes to
 * IdentificationManager.saveIdentification together with the caller's callback. Failed responses
 * and transport failures are reported through the inherited error helpers. The two navigation
 * methods let the fragment leave the screen.
 */
package br.com.evdelin.prospect.ui.identification;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;
import br.com.evdelin.prospect.ui.city.CityNotFoundActivity;
import br.com.evdelin.prospect.ui.identification.frags.IdentificationFragment;
import br.com.evdelin.prospect.ui.video.VideoActivity;
import br.com.evdelin.prospect.util.AppUtils;

import cityrequest.IdentificationRequest;

import br.com.evdelin.prospect.manager.IdentificationManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.DataCallback;

public class IdentificationActivity extends AbstractActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        showFragment(IdentificationFragment.class, false);
    }

    /**
     * The callback is never called here directly. It reaches only
     * IdentificationManager.saveIdentification, and only for a successful response with a non-null
     * body. With no network, an error response or a transport failure, the caller hears nothing.
     */
    public void fetchIdentification(final DataCallback<CityResponse> callback)
    {
        final View view = findViewById(R.id.content);
        // The network check comes before showLoading, so an offline attempt shows a snackbar and
        // never leaves a loading indicator up.
        if (!AppUtils.isNetworkAvailable(view.getContext()))
        {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        showLoading();
        IdentificationRequest request = new IdentificationRequest();

        ApiClient.getInstance().city(request).enqueue(new Callback<CityResponse>()
        {
            @Override
            public void onResponse(@NonNull Call<CityResponse> call, @NonNull Response<CityResponse> response)
            {
                // Hiding the indicator before branching clears it on every response path, the
                // error paths included.
                hideLoading();

                if (response.isSuccessful())
                {
                    CityResponse identification = response.body();
                    // A successful response with an empty body is dropped without any message.
                    if (identification != null)
                        IdentificationManager.saveIdentification(identification, callback);
                }

                else
                    handleServiceError(response, R.string.string_error_loading_cities);
            }

            @Override
            public void onFailure(@NonNull Call<CityResponse> call, @NonNull Throwable t)
            {
                // The call is cancelled before the error is shown.
                call.cancel();
                showError(t);
            }
        });
    }

    public void openCityNotFound()
    {
        navigateTo(CityNotFoundActivity.class);
    }

    public void openVideo()
    {
        navigateTo(VideoActivity.class);
    }
}
