/*
 * Hosts the city-not-found screen. On creation it loads the base layout and shows
 * CityNotFoundFragment, which calls sendCitySuggestion when the user submits a city name and state
 * code. The suggestion goes out asynchronously through the shared ApiClient. A loading indicator
 * is shown before the request and hidden when a response arrives.
 */
package br.com.evdelin.prospect.ui.city;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.rest.response.identification.NewCityResponse;
import br.com.evdelin.prospect.ui.city.frags.CityNotFoundFragment;
import br.com.evdelin.prospect.util.AppUtils;

import app.api.ApiClient;
import cityrequest.CitySuggestionRequest;
import callback.DataCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityNotFoundActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        showFragment(CityNotFoundFragment.class, false);
    }

    /**
     * The callback may be null. Its onComplete runs only after a successful response with a
     * non-null body. When offline, this shows a snackbar and returns without calling the callback.
     */
    public void sendCitySuggestion(final String cityName, final String stateCode, final DataCallback<Object> callback) {
        // The content view supplies both the Context for the connectivity check and the anchor for
        // the offline snackbar.
        View rootView = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        showLoading();
        CitySuggestionRequest request = new CitySuggestionRequest();
        // The fragment passes the raw text, so leading or trailing spaces in the city name reach
        // the request unchanged.
        request.cityName = cityName;
        request.state = stateCode;
        ApiClient.getInstance().newCity(request).enqueue(new Callback<NewCityResponse>() {
            @Override
            public void onFailure(@NonNull Call<NewCityResponse> call, @NonNull Throwable t) {
                call.cancel();
                showError(t);
            }

            @Override
            public void onResponse(@NonNull Call<NewCityResponse> call, @NonNull Response<NewCityResponse> response) {
                hideLoading();
                // A successful status with a null body neither calls the callback nor reports an
                // error, so the screen simply stays after loading is hidden.
                if (response.isSuccessful()) {
                    NewCityResponse entity = response.body();
                    if (entity != null && callback != null) {
                        callback.onComplete();
                    }
                } else {
                    // Unsuccessful responses go to handleServiceError with the suggestion-specific
                    // message, and the callback is not invoked.
                    handleServiceError(response, R.string.string_error_sending_new_city_suggestion);
                }
            }
        });
    }
}
