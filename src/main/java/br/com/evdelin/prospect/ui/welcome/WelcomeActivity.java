/*
 * Runs the welcome screen: it checks for a rooted device, inflates the layout, styles the single
 * button and starts a background city fetch whose result is saved through IdentificationManager.
 * When the session's last flag is false, it also seeds five default step cards and marks the
 * session as synced. The button opens WizardActivity, and the root check runs again on every
 * resume.
 */
package br.com.evdelin.prospect.ui.welcome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.types.FormKind;
import app.types.StepState;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.manager.IdentificationManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;
import br.com.evdelin.prospect.ui.wizard.WizardActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import app.api.ApiClient;

import cityrequest.IdentificationRequest;

import helper.BannerHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    private void checkRootedDevice() {
        // When AppUtils.isDeviceRooted() returns true, the activity shows a warning and closes.
        if (AppUtils.isDeviceRooted()) {
            Toast.makeText(this, R.string.str_warning_using_rooted_device, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * All five cards start enabled in the BLUE state, in the order FORM, VISIT, DOCUMENT,
     * MARKETING, BUILDING, and they replace any stored list instead of being added to it.
     */
    private void addDefaultCards() {
        List<StepMenuItem> defaultItems = new ArrayList<>();
        defaultItems.add(new StepMenuItem(true, StepState.BLUE, FormKind.FORM));
        defaultItems.add(new StepMenuItem(true, StepState.BLUE, FormKind.VISIT));
        defaultItems.add(new StepMenuItem(true, StepState.BLUE, FormKind.DOCUMENT));
        defaultItems.add(new StepMenuItem(true, StepState.BLUE, FormKind.MARKETING));
        defaultItems.add(new StepMenuItem(true, StepState.BLUE, FormKind.BUILDING));

        StepMenuManager.replaceStepMenuItems(defaultItems);
    }

    private void setupViews() {
        BannerHelper.applyTypeface(this, findViewById(R.id.propLayout), FontUtils.getWelcomeBanner(),0);

        TextView btnSeeAdvantage = findViewById(R.id.btn_see_advantage);
        btnSeeAdvantage.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);
        btnSeeAdvantage.setOnClickListener(this);

        // The city request is started before the cards are seeded and finishes later on its own
        // callback, so the two steps don't depend on each other.
        loadCities();

        // The default cards are written only when isLastFlag() is false, and they replace the
        // whole step menu list.
        if(!SessionPreferences.isLastFlag()) {
            addDefaultCards();
            // Set right after seeding, so the synced flag reflects that a default list now exists.
            SessionPreferences.setSynced(true);
        }
    }

    private void openWizard() {
        Intent intent = new Intent(this, WizardActivity.class);
        startActivity(intent);
    }

    /**
     * Returns early with a snackbar when offline; otherwise it enqueues an asynchronous city
     * request and returns before the response arrives.
     */
    public void loadCities() {
        View rootView = findViewById(R.id.propLayout);

        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        // The request is skipped when the database failed to open. The network check above
        // runs first, so an offline device sees the message even then.
        if(DatabaseProvider.getInstance().hasInitFailed()) return;

        IdentificationRequest request = new IdentificationRequest();

        ApiClient.getInstance().city(request).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(@NonNull Call<CityResponse> call,
                                   @NonNull Response<CityResponse> response) {
                // Only a successful response with a body is stored; error responses are dropped
                // without any message.
                if (response.isSuccessful()) {
                    try {
                        CityResponse data = response.body();
                        if(data != null) {
                            Log.d("Cidades", String.valueOf(response.body().cityResponses));
                            // Any exception thrown while saving is caught and ignored, so a failed
                            // save leaves earlier identification data as it was.
                            IdentificationManager.saveIdentification(data, null);
                        }
                    }catch (Exception e) {
                        // skip
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CityResponse> call,
                                  @NonNull Throwable t) {
                // On a network failure the call is cancelled and nothing is shown to the user.
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_see_advantage:
                openWizard();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkRootedDevice();
        setContentView(R.layout.activity_welcome);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the check each time the activity comes back to the foreground, not only when it
        // is first created.
        checkRootedDevice();
    }
}
