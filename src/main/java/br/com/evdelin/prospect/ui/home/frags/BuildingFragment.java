/*
 * Renders the building step card on the home screen: a progress line, a remaining-items line, and,
 * once the step's menu item is green, a completed card whose button opens the building view in
 * MainActivity. After the view is created, setupViews fills in the static parts. updateStepStatus
 * then works out the approval percentage and pending count from stored form responses. If the
 * network is up and a header for the step is stored in session preferences, it also asks the
 * server for a message whose first item's title replaces the remaining-items text. Views are
 * reached through the inherited rootView, so updateStepStatus does nothing before onCreateView has
 * run.
 */
package br.com.evdelin.prospect.ui.home.frags;

import android.annotation.SuppressLint;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.component.CustomTypefaceSpan;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helper.BannerHelper;

import app.types.FormKind;
import app.types.StepState;
import app.types.StatusTag;

import app.api.ApiClient;
import request.MessageRequest;
import response.MessageResponse;

import androidx.annotation.NonNull;

public class BuildingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Completed-step card, kept INVISIBLE (it still takes up space) until the step turns green.
     */
    private RelativeLayout visitLayout;
    /**
     * Default document card, hidden once the completed card is shown.
     */
    private RelativeLayout documentLayout;

    private void setupViews(View item) {
        TextView stepStatus = item.findViewById(R.id.step_status);
        stepStatus.setTypeface(FontUtils.getBodyFont(), Typeface.NORMAL);

        FormKind substep = FormKind.BUILDING;
        // Starts at 0 percent; updateStepStatus overwrites this only when at least one response is
        // approved.
        stepStatus.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(substep.getStatusRes()), 0));

        item.findViewById(R.id.ll_step_bottom).setVisibility(View.GONE);

        visitLayout = item.findViewById(R.id.ll_visit);
        documentLayout = item.findViewById(R.id.rl_document_default);
        visitLayout.setVisibility(View.INVISIBLE);

        StepMenuItem stepItem = StepMenuManager.getStepMenuItem(substep);
        // Only a GREEN status swaps the default card for the completed card; a missing menu item
        // leaves the default card in place.
        if (stepItem != null && stepItem.getStatus().equals(StepState.GREEN)) {
            showVisitCard(item, stepItem.getTitle());
        }

        item.findViewById(R.id.ll_step_bottom_two).setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVisitCard(View item, String title) {
        documentLayout.setVisibility(View.GONE);
        visitLayout.setVisibility(View.VISIBLE);
        visitLayout.setBackgroundResource(R.color.color_F7FFEE);
        // Both the card and the fragment root get the same light background, so the completed
        // state tints the whole page.
        rootView.setBackgroundResource(R.color.color_F7FFEE);

        TextView tvTitle = item.findViewById(R.id.visit_title);
        TextView tvSubTitle = item.findViewById(R.id.visit_sub_title);
        TextView tvBottom = item.findViewById(R.id.visit_bottom);
        TextView btnVisit = item.findViewById(R.id.btn_visit);
        ImageView ivVisit = item.findViewById(R.id.iv_visit);
        View visitView = item.findViewById(R.id.visit_view);

        tvTitle.setTextColor(ContextCompat.getColor(item.getContext(), R.color.color_33691e));

        tvSubTitle.setTextColor(ContextCompat.getColor(item.getContext(), R.color.color_33691e));
        tvBottom.setTextColor(ContextCompat.getColor(item.getContext(), R.color.color_33691e));

        tvSubTitle.setTypeface(FontUtils.getBodyFont(), Typeface.NORMAL);
        tvBottom.setTypeface(FontUtils.getBodyFont(), Typeface.NORMAL);
        tvTitle.setTypeface(FontUtils.getTitleFont());

        FormKind substep = FormKind.BUILDING;

        tvTitle.setText(substep.getTitleRes());
        tvSubTitle.setText(title);

        String buttonTemplate = AppUtils.getStringByRes(R.string.string_document_finished_button_text);
        // The button template takes the step title as its only argument.
        btnVisit.setText(String.format(Locale.getDefault(), buttonTemplate, AppUtils.getStringByRes(substep.getTitleRes())));
        btnVisit.setTypeface(FontUtils.getButtonFont(), Typeface.NORMAL);
        btnVisit.setOnClickListener(this);
        btnVisit.setOnTouchListener(TouchVisibilityController.getInstance());

        ivVisit.setVisibility(View.GONE);
        visitView.setVisibility(View.VISIBLE);

        // The marketing string sits on its own line between the two bottom strings and is
        // upper-cased, with the title font and a fixed size.
        String prospont = "\n" + AppUtils.getStringByRes(R.string.string_marketing) + "\n";
        String first = AppUtils.getStringByRes(R.string.string_visit_default_bottom_first);
        String second = AppUtils.getStringByRes(R.string.string_build_default_bottom_second);

        SpannableString prospontSS = new SpannableString(prospont.toUpperCase());
        prospontSS.setSpan(new CustomTypefaceSpan(FontUtils.getTitleFont()), 0, prospontSS.length(), 0);
        // The 40px dimension is converted through BannerHelper.toPixels and applied as an absolute
        // pixel size, since the dip flag is false.
        prospontSS.setSpan(new AbsoluteSizeSpan(BannerHelper.toPixels(MyApplication.getInstance(), AppUtils.getDimensionOrZero(R.dimen.text_40px)), false), 0, prospontSS.length(), 0);

        // Clearing the text first stops repeated calls from appending the bottom text twice.
        tvBottom.setText("");
        tvBottom.append(first);
        tvBottom.append(prospontSS);
        tvBottom.append(second);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_building, container, false);
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getTitleFont(), Gravity.NO_GRAVITY);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews runs after the shared step binding, so its status text and visibility
        // settings are the ones left in place.
        AppUtils.bindStepView(view, FormKind.BUILDING, this, FontUtils.getTitleFont());

        setupViews(view);
        updateStepStatus();
    }

    public void updateStepStatus() {
        if (rootView == null) {
            return;
        }

        TextView itemsStatus = rootView.findViewById(R.id.step_items_remaining);
        FormKind substep = FormKind.BUILDING;
        // All three counts cover the building step's stored item responses; pending and approved
        // are filtered by their status tags.
        long pending = FormResponseManager.countItemResponsesByCode(substep, StatusTag.PENDENT.getTag());
        long approved = FormResponseManager.countItemResponsesByCode(substep, StatusTag.APPROVED.getTag());
        long total = FormResponseManager.countItemResponses(substep);

        if (approved > 0) {
            TextView stepTitle = rootView.findViewById(R.id.step_status);
            stepTitle.setTypeface(FontUtils.getBodyFont(), Typeface.NORMAL);
            // Integer percentage, rounded down: 3 approved of 8 gives 300 / 8 = 37.
            int count = (int) ((approved * 100) / total);
            String template = AppUtils.getStringByRes(substep.getStatusRes());
            stepTitle.setText(String.format(Locale.getDefault(), template, count));
        }

        // No pending items hides the line and skips the server request. Some but not all pending
        // shows the count. All pending hides the line but still asks the server.
        if (pending == 0) {
            itemsStatus.setVisibility(View.GONE);
            return;
        } else if (pending != total) {
            itemsStatus.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_items_remaining), pending));

            // For exactly one pending item, the singular wording replaces the plural text just
            // set; for example, 1 pending of 5 shows the singular string.
            if (pending == 1) {
                itemsStatus.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_item_remaining), pending));
            }

            itemsStatus.setVisibility(View.VISIBLE);
        } else {
            itemsStatus.setVisibility(View.GONE);
        }

        // Reached only when at least one item is pending.
        loadRemainingItems(substep);
    }

    public void loadRemainingItems(FormKind formKind) {
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance())) {
            return;
        }

        // Verifica se há informação a ser carregada
        if (!SessionPreferences.getHeaders().containsKey(formKind.getLabel())) {
            return;
        }

        final MessageRequest request = new MessageRequest();
        request.login = SessionPreferences.getLogin();
        request.type = formKind.getLabel();
        // The stored header value for this step's label is sent as the request value, together
        // with the session login.
        request.value = SessionPreferences.getHeaders().get(formKind.getLabel());

        // The call carries the account token and device id read through the fragment's context.
        AbstractActivity.AccountInfo account = AbstractActivity.getAccountInfo(getContext());
        Call<MessageResponse> call = ApiClient.getInstance().evdelinSent(account.token, account.deviceId, request);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (response.isSuccessful()) {

                    MessageResponse result = response.body();
                    // A null body, an invalid API result or an empty item list leaves the current
                    // remaining-items text as it is.
                    if (result == null || !AppUtils.toApiResult(result).isValid() || result.getItems() == null || result.getItems().isEmpty()) {
                        return;
                    }

                    // Only the first message item is used; its formatted title overrides whatever
                    // updateStepStatus set.
                    MessageItem item = result.getItems().get(0);
                    TextView itemsStatus = rootView.findViewById(R.id.step_items_remaining);
                    String string = String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_prospect_send_you_pattern), item.getTitle());
                    itemsStatus.setText(string);
                    itemsStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                call.cancel();
            }
        });

        // Remove informação apos carregar
        SessionPreferences.setHeader(formKind.getLabel(), null, false);
    }

    /**
     * Any view using this fragment as its click listener opens the building view, and the host
     * activity must be a MainActivity for the cast to hold.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) getActivity()).openViewType(FormKind.BUILDING);
    }
}
