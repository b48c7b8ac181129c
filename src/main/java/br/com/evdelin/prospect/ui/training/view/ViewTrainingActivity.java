/*
 * Hosts ViewTrainingFragment and carries out its requests: fetching trainings from the service,
 * opening a training to read and setting the status bar colour. A fetch fills TrainingManager in
 * three parts (trainings, contents, progress), and the fragment's callback then reads trainings
 * back from there. The status bar uses the primary colour while a fetch runs and the green colour
 * once items are shown or a fetch has failed. loadTrainingItems and openReadTraining both take
 * their context from this activity, so the fragment must be attached to it.
 */
package br.com.evdelin.prospect.ui.training.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.TrainingManager;
import br.com.evdelin.prospect.ui.training.read.ReadTrainingActivity;
import br.com.evdelin.prospect.ui.training.view.frags.ViewTrainingFragment;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import app.api.ApiClient;

import getcourserequest.CourseRequest;

import options.TrainingStatusesSavedCallback;

import soap.response.TrainingResponse;

import callback.DataCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ViewTrainingActivity extends AbstractActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setStatusBarColor(R.color.colorPrimary);
        // The intent extras become the fragment's arguments.
        showFragmentWithArguments(ViewTrainingFragment.class, false, getIntent().getExtras());
    }

    /**
     * Fetches trainings from the service and stores them through TrainingManager. The callback is
     * passed only to replaceTrainingItems, so it hears nothing when the device is offline, on an HTTP
     * error, on a null body, on an unsuccessful result or on a network failure.
     */
    public void loadTrainingItems(final DataCallback<List<TrainingItem>> callback) {

        // The content view serves both as the snackbar anchor and as the source of the context for
        // the network check and account info.
        final View content = findViewById(R.id.content);

        // Offline returns before showLoading, so no loading indicator is left to hide.
        if ( !AppUtils.isNetworkAvailable(content.getContext()) ) {
            AppUtils.showSnackbar(content, R.string.string_error_internet_connection);
            return;
        }

        // On the success path this indicator is hidden twice: by onResponse and by the fragment's
        // TrainingLoadCallback.onComplete.
        showLoading();

        final CourseRequest courseRequest = new CourseRequest();
        // The request carries only the login of the current session.
        courseRequest.login = SessionPreferences.getLogin();

        // The token and device id go to the call as separate arguments beside the request body.
        final AbstractActivity.AccountInfo accountInfo = AbstractActivity.getAccountInfo(content.getContext());
        final Call<TrainingResponse> call = ApiClient
                .getInstance().
                getCourse(
                        accountInfo.token,
                        accountInfo.deviceId,
                        courseRequest
                );

        // Retrofit runs the call in the background and, on Android, delivers these callbacks on
        // the main thread, so they may touch views directly.
        call.enqueue(new Callback<TrainingResponse>() {

            @Override
            public void onResponse(@NonNull Call<TrainingResponse> call, @NonNull Response<TrainingResponse> response) {
                // Hidden before any branch, so a null body or a failed result still clears the
                // loading indicator.
                hideLoading();

                if ( response.isSuccessful() ) {

                    final TrainingResponse responseBody = response.body();
                    // A successful HTTP response with no body ends quietly: no error is shown and
                    // the status bar keeps the colour it had.
                    if (responseBody == null)
                        return;

                    // The body is turned into an ApiResult so that a 2xx reply can still carry a
                    // service-level failure.
                    final ApiResult apiResult = AppUtils.toApiResult(responseBody);

                    if (apiResult.isSuccess()) {
                        // Only trainings report to the caller. Contents are saved with a null
                        // callback and progress with a fresh TrainingStatusesSavedCallback.
                        TrainingManager.replaceTrainingItems(responseBody.getCards(), callback);
                        TrainingManager.replaceTrainingContents(responseBody.getCardsContent(), null);
                        TrainingManager.replaceTrainingStatuses(responseBody.getCardsProspect(), new TrainingStatusesSavedCallback());
                        // Success returns before the status bar colour is reset below; the
                        // fragment's TrainingLoadCallback.onComplete sets that colour instead.
                        return;
                    }

                    else {
                        // Service-level failure, e.g. an HTTP 200 whose result says it did not
                        // succeed.
                        showErrorDialog(apiResult);
                    }
                }

                else {
                    // Non-2xx HTTP status, reported with the training load message.
                    handleServiceError(response, R.string.string_error_loading_training_items);
                }

                // Reached only from the two error branches above, because success returns first.
                setStatusBarColor(R.color.color_5FA40F);
            }

            @Override
            public void onFailure(@NonNull Call<TrainingResponse> call, @NonNull Throwable t) {
                // Cancels the call that has already failed, then reports the throwable.
                call.cancel();
                showError(t);
                setStatusBarColor(R.color.color_5FA40F);
            }
        });
    }

    /**
     * Opens the given training in ReadTrainingActivity, which receives the item as an extra under
     * EXTRA_TRAINING_ITEM.
     */
    public void openReadTraining(final TrainingItem item) {

        final Intent intent = new Intent(this, ReadTrainingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_TRAINING_ITEM, item);
        startActivity(intent);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the application
     * context.
     */
    public void setStatusBarColor(int resColor) {

        final Window window = getWindow();
        // Without this flag the window does not draw the status bar background, and the colour set
        // below would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), resColor));
    }
}
