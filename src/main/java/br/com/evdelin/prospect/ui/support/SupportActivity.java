/*
 * Hosts the support screen: it shows SupportFragment with the launching intent's extras and serves
 * the fragment's requests to fetch support items from the server and to open an item's page.
 * loadSupportItems checks connectivity, shows the loading indicator, sends the lead's login and
 * the step label, and on a valid reply hands the items to SupportItemManager, which stores them
 * and reports back through the caller's callback. The status bar colour changes with the fetch:
 * the fragment sets colorPrimary while items load, and the green colour is set once loading ends
 * or fails, both here and in the fragment.
 */
package br.com.evdelin.prospect.ui.support;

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
import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.SupportItemManager;
import br.com.evdelin.prospect.ui.support.frags.SupportFragment;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import app.api.ApiClient;
import callback.DataCallback;
import app.soap.request2.ProspectInfo;
import app.response.SupportResponse;
import app.types.FormKind;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setStatusBarColor(R.color.colorPrimary);
        // SupportFragment reads the form kind under EXTRA_FORM_KIND from its arguments, so the
        // launching intent has to carry it in these extras.
        showFragmentWithArguments(SupportFragment.class, false, getIntent().getExtras());
    }

    /**
     * Fetches the items for one step and passes them on through
     * SupportItemManager.replaceSupportItems. When offline it only shows a snackbar and returns,
     * so callback is not called and the loading indicator is not shown.
     */
    public void loadSupportItems(final FormKind step, final DataCallback<List<SupportItem>> callback) {
        final View view = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            AppUtils.showSnackbar(view, R.string.string_error_internet_connection);
            return;
        }

        // onResponse hides this indicator before it looks at the reply.
        showLoading();

        // The request identifies the lead by the session login and the step by its label.
        ProspectInfo prospectInfo = new ProspectInfo();
        prospectInfo.codLead = SessionPreferences.getLogin();
        prospectInfo.etapa = step.getLabel();

        // getAccountInfo supplies the token and device id that the API call takes as its first two
        // arguments.
        AccountInfo account = getAccountInfo(view.getContext());
        ApiClient.getInstance()
                .support(account.token, account.deviceId, prospectInfo)
                .enqueue(new Callback<SupportResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<SupportResponse> call, @NonNull Throwable t) {
                        call.cancel();
                        showError(t);
                        // Returns to the green colour the fragment uses once loading has ended.
                        setStatusBarColor(R.color.color_5FA40F);
                    }

                    @Override
                    public void onResponse(@NonNull Call<SupportResponse> call, @NonNull Response<SupportResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            SupportResponse responseBean = response.body();
                            if (responseBean != null) {
                                // replaceSupportItems stores the items for this step and then
                                // reports them to callback; that is how SupportFragment learns of
                                // them.
                                if (AppUtils.toApiResult(responseBean).isValid()) {
                                    SupportItemManager.replaceSupportItems(step, responseBean.getSupportItems(), callback);
                                }
                            } else {
                                // A successful HTTP status with an empty body is handled the same
                                // way as an HTTP error.
                                handleServiceError(response, R.string.string_error_loading_support_items);
                                setStatusBarColor(R.color.color_5FA40F);
                            }
                        } else {
                            handleServiceError(response, R.string.string_error_loading_support_items);
                            setStatusBarColor(R.color.color_5FA40F);
                        }
                    }
                });
    }

    /**
     * Opens the item in WebViewActivity inside the app with a toolbar. The whole SupportItem
     * travels as an intent extra.
     */
    public void openSupportPage(SupportItem supportItem) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.EXTRA_IS_EXTERNAL, false);
        intent.putExtra(IntentKeys.EXTRA_SHOW_TOOLBAR, true);
        intent.putExtra(IntentKeys.EXTRA_SUPPORT_ITEM, supportItem);
        startActivity(intent);
    }

    /**
     * Called by this activity and by SupportFragment to switch between colorPrimary while items
     * load and the green colour afterwards.
     */
    public void setStatusBarColor(int res) {
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), res));
    }
}
