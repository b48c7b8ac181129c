/*
 * Hosts QuestionFragment, passing it this activity's intent extras. It also gives the fragment
 * navigation helpers that open the web view, wizard and video screens, each started with
 * FLAG_ACTIVITY_NEW_TASK and a single extra. loadHelpQuestions fetches the FAQ for the stored
 * login and hands its items to ItemsManager along with the caller's callback. provideInitialSteps
 * builds two fixed notices locally and returns them straight away.
 */
package br.com.evdelin.prospect.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.manager.ItemsManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.question.frags.QuestionFragment;
import br.com.evdelin.prospect.ui.video.VideoActivity;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.ui.wizard.WizardActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import faqrequest.FaqRequest;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import faqresponse.FaqResponse;

public class QuestionActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The activity's extras become the fragment's arguments unchanged, so whatever extras
        // started this screen are visible to QuestionFragment.
        showFragmentWithArguments(QuestionFragment.class, false, getIntent().getExtras());
    }

    /**
     * The notice is passed whole as an extra, with the web view's title turned off.
     */
    public void openWebView(Notice question) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_SHOW_TITLE, false);
        intent.putExtra(IntentKeys.EXTRA_QUESTION, question);
        startActivity(intent);
    }

    public void openWizard() {
        Intent intent = new Intent(this, WizardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_START_WIZARD, true);
        startActivity(intent);
    }

    public void openVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_AUTO_PLAY, true);
        startActivity(intent);
    }

    /**
     * The callback is only ever passed to ItemsManager.saveQuestionItems. Without a network
     * connection, on an API error, on a non-2xx status or on a transport failure, this method
     * never invokes it.
     */
    public void loadHelpQuestions(final DataCallback<List<Notice>> callback) {
        final View rootView = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        FaqRequest faqRequest = new FaqRequest();
        faqRequest.setLogin(SessionPreferences.getLogin());

        AccountInfo accountInfo = getAccountInfo(rootView.getContext());
        // Loading starts only after the network check passes, and hideLoading is the first step of
        // onResponse, so the indicator is cleared for every answered request.
        showLoading();
        ApiClient.getInstance().faq(accountInfo.token,
                accountInfo.deviceId, faqRequest).enqueue(new Callback<FaqResponse>() {
            @Override
            public void onResponse(@NonNull Call<FaqResponse> call, @NonNull Response<FaqResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    FaqResponse faqResponse = response.body();
                    if (faqResponse != null) {
                        // The FAQ response is turned into an ApiResult. Only a successful result
                        // passes its items on for saving; any other result is shown in an error
                        // dialog.
                        ApiResult apiResult = AppUtils.toApiResult(faqResponse);
                        if (apiResult.isSuccess()) {
                            ItemsManager.saveQuestionItems(faqResponse.getItems(), callback);
                        } else {
                            showErrorDialog(apiResult);
                        }
                    }
                } else {
                    // A non-2xx status is reported with the help-question loading error string.
                    handleServiceError(response, R.string.string_error_loading_help_question);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FaqResponse> call, @NonNull Throwable t) {
                call.cancel();
                showError(t);
            }
        });
    }

    /**
     * Returns its result synchronously without touching the network. The list always holds two
     * notices in this order: the advantage notice first, then the video notice. A null callback
     * means the list is built and then discarded.
     */
    public void provideInitialSteps(DataCallback<List<Notice>> callback) {
        List<Notice> initialSteps = new ArrayList<>();

        final Notice advantage = new Notice(AppUtils.getStringByRes(R.string.string_initial_step_advantage_title),
                AppUtils.getStringByRes(R.string.string_initial_step_advantage_msg));

        initialSteps.add(advantage);

        // The second notice reuses the video screen's toolbar title as its own title.
        final Notice howToProceed = new Notice(
                AppUtils.getStringByRes(R.string.string_video_title_tool_bar),
                AppUtils.getStringByRes(R.string.string_initial_step_video_msg));

        initialSteps.add(howToProceed);

        if (callback != null){
            callback.onResult(initialSteps);
        }
    }
}
