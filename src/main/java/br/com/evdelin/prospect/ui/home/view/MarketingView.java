/*
 * Builds the marketing step card on the home screen. It inflates its layout and styles it for the
 * default state, then fills the status and pending-items lines from stored form responses. It
 * restyles the card when the stored step menu item is green or when the form flag is set. It also
 * sends a one-time message request for the marketing header, and the reply may later replace the
 * pending-items line. Button and step-row clicks go through onClick to the StepCardCallback given
 * by setCallback, which is only set after construction because every constructor builds the view
 * at once.
 */
package br.com.evdelin.prospect.ui.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;

import app.types.FormKind;
import app.types.StatusTag;
import app.types.StepState;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.component.CustomTypefaceSpan;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import listener.StepCardCallback;

import request.MessageRequest;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helper.BannerHelper;

import app.api.ApiClient;

import response.MessageResponse;

public class MarketingView extends FrameLayout implements View.OnClickListener {

    /**
     * Receiver of click actions; it stays null until setCallback is called.
     */
    private StepCardCallback callback;

    /**
     * The visit block and the default document block from the inflated layout, kept so
     * bindGreenVisit can recolour the first and hide the second.
     */
    private RelativeLayout visitLayout;
    private RelativeLayout documentLayout;

    public MarketingView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public MarketingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public MarketingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * The steps run in a fixed order. The default style writes a 0% status that
     * updateItemsRemaining may overwrite. The green binding then restyles the visit block. The
     * finished layout comes last, so it hides the visit_view that bindGreenVisit makes visible.
     * The inflated tree is only attached by addView at the end, so every lookup here goes through
     * the local view.
     */
    private void setupViews() {
        View view = FrameLayout.inflate(getContext(), R.layout.marketing_view, null);
        BannerHelper.applyTypeface(getContext(), (ViewGroup) view, FontUtils.getRegular(), 0);
        visitLayout = view.findViewById(R.id.ll_visit);
        documentLayout = view.findViewById(R.id.rl_document_default);
        setupDefaultStyle(view);
        updateItemsRemaining(view);
        StepMenuItem menuItem = StepMenuManager.getStepMenuItem(FormKind.MARKETING);
        // Green and green-disabled both count as a finished step. Any other status, or no stored
        // item, keeps the default look.
        if (menuItem != null && (menuItem.getStatus().equals(StepState.GREEN) || menuItem.getStatus().equals(StepState.GREEN_DISABLED))) {
            bindGreenVisit(view, menuItem.getTitle());
        }
        // Runs on every construction, but a request is only sent while a marketing header is
        // stored, and that header is cleared once it is sent.
        requestMarketingUpdate(FormKind.MARKETING);
        // When the form flag is set, the congratulation layout replaces the main one, whatever the
        // step status is.
        if (SessionPreferences.isFormFlag()) {
            setupFinishedView(view);
        }
        addView(view);
    }

    /**
     * Switches the card to its completed look. It hides the default document block, tints the
     * visit block green, shows the step item title as the subtitle, and makes the visit button
     * open the item list through onClick. It also fills the second bottom row with the document
     * texts and sends its clicks to support.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindGreenVisit(View view, String subTitle) {
        documentLayout.setVisibility(GONE);
        visitLayout.setBackgroundResource(R.color.color_F7FFEE);
        TextView visitTitle = view.findViewById(R.id.visit_title);
        TextView visitSubTitle = view.findViewById(R.id.visit_sub_title);
        TextView visitBottom = view.findViewById(R.id.visit_bottom);
        TextView visitButton = view.findViewById(R.id.btn_visit);
        ImageView visitImage = view.findViewById(R.id.iv_visit);
        View visitView = view.findViewById(R.id.visit_view);

        visitTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        visitSubTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        visitBottom.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));

        visitSubTitle.setTypeface(FontUtils.getBold(), Typeface.NORMAL);
        visitBottom.setTypeface(FontUtils.getBold(), Typeface.NORMAL);
        visitTitle.setTypeface(FontUtils.getRegular());

        visitTitle.setText(FormKind.MARKETING.getTitleRes());
        visitSubTitle.setText(subTitle);

        // The finished-button resource is used as a format pattern, and its argument is the
        // marketing title text.
        visitButton.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_document_finished_button_text), AppUtils.getStringByRes(FormKind.MARKETING.getTitleRes())));
        visitButton.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);
        visitButton.setOnClickListener(this);
        visitButton.setOnTouchListener(TouchVisibilityController.getInstance());
        visitImage.setVisibility(GONE);
        visitView.setVisibility(VISIBLE);

        String firstBold = AppUtils.getStringByRes(R.string.string_marketing_default_bottom_first);
        String boldBlue = AppUtils.getStringByRes(R.string.string_marketing_default_bottom_second);

        // Line break between both texts, sized with the text_40px dimension
        SpannableString ss = new SpannableString("\n");
        ss.setSpan(new CustomTypefaceSpan(FontUtils.getRegular()), 0, ss.length(), 0);
        ss.setSpan(new AbsoluteSizeSpan(BannerHelper.toPixels(MyApplication.getInstance(), AppUtils.getDimensionOrZero(R.dimen.text_40px)), false), 0, ss.length(), 0);

        // Clearing first lets the three appends build the whole text: the first part, the sized
        // line break, then the second part.
        visitBottom.setText("");
        visitBottom.append(firstBold);
        visitBottom.append(ss);
        visitBottom.append(boldBlue);

        TextView visitStepTitle = view.findViewById(R.id.step_bottom_title_two);
        visitStepTitle.setText(FormKind.DOCUMENT.getBottomTitleRes());
        visitStepTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        // The size is 19dp converted to pixels, so it scales with screen density.
        visitStepTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(MyApplication.getInstance().getResources(), 19.0F));
        visitStepTitle.setTypeface(FontUtils.getRegular(), Typeface.NORMAL);

        TextView visitStepSubTitle = view.findViewById(R.id.step_bottom_sub_title_two);
        visitStepSubTitle.setText(FormKind.DOCUMENT.getBottomSubtitleRes());
        visitStepSubTitle.setTypeface(FontUtils.getBold(), Typeface.NORMAL);

        LinearLayout visitLLStep = view.findViewById(R.id.ll_step_bottom_two);
        visitLLStep.setBackgroundResource(R.drawable.document_gradient);
        visitLLStep.setOnClickListener(this);
        visitLLStep.setOnTouchListener(TouchVisibilityController.getInstance());

    }

    /**
     * Runs the shared step binding from AppUtils with this view as click listener, then the
     * marketing bottom row and status.
     */
    private void setupDefaultStyle(View view) {
        AppUtils.bindStepView(view, FormKind.MARKETING, this, FontUtils.getRegular());
        setStyleMarketingView(view);
    }

    /**
     * Shows the congratulation layout in place of the main one. Its message is regular text, then
     * the emphasis text between line breaks, then larger medium text. The download button opens
     * the store through onClick.
     */
    private void setupFinishedView(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.ll_main_layout);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_second_layout);
        relativeLayout.setVisibility(VISIBLE);
        linearLayout.setVisibility(GONE);
        TextView tvFinished = view.findViewById(R.id.tv_marketing_finished);
        tvFinished.setTypeface(FontUtils.getBold(), Typeface.NORMAL);
        TextView btnDownloadApp = view.findViewById(R.id.btn_download_app);
        btnDownloadApp.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);
        btnDownloadApp.setOnClickListener(this);
        btnDownloadApp.setOnTouchListener(TouchVisibilityController.getInstance());
        View visitView = view.findViewById(R.id.visit_view);
        visitView.setVisibility(GONE);
        // Each piece gets its own typeface and an absolute size from the text_30px and text_38px
        // dimensions. The emphasis string is appended without spans.
        String normal = AppUtils.getStringByRes(R.string.string_congratulation);
        String emphasis =
                "\n" +
                        AppUtils.getStringByRes(R.string.string_now_you_one_of) +
                        "\n";
        String bold = AppUtils.getStringByRes(R.string.string_resale_prospect);
        SpannableString normalSpan = new SpannableString(normal);
        SpannableString boldSpan = new SpannableString(bold);
        normalSpan.setSpan(new CustomTypefaceSpan(FontUtils.getRegular()), 0, normalSpan.length(), 0);
        normalSpan.setSpan(new AbsoluteSizeSpan(BannerHelper.toPixels(MyApplication.getInstance(), AppUtils.getDimensionOrZero(R.dimen.text_30px)), false), 0, normalSpan.length(), 0);
        boldSpan.setSpan(new CustomTypefaceSpan(FontUtils.getMedium()), 0, boldSpan.length(), 0);
        boldSpan.setSpan(new AbsoluteSizeSpan(BannerHelper.toPixels(MyApplication.getInstance(), AppUtils.getDimensionOrZero(R.dimen.text_38px)), false), 0, boldSpan.length(), 0);
        tvFinished.setText("");
        tvFinished.append(normalSpan);
        tvFinished.append(emphasis);
        tvFinished.append(boldSpan);

    }

    /**
     * Counts marketing responses by status to fill the status percentage and the pending-items
     * line.
     */
    private void updateItemsRemaining(final View view) {
        TextView itemsRemaining = view.findViewById(R.id.step_items_remaining);
        long itemsRemainingNumber = FormResponseManager.countItemResponsesByCode(FormKind.MARKETING, StatusTag.PENDENT.getTag());
        long approved = FormResponseManager.countItemResponsesByCode(FormKind.MARKETING, StatusTag.APPROVED.getTag());
        long itemsCount = FormResponseManager.countItemResponses(FormKind.MARKETING);

        // The 0% written by setStyleMarketingView stays unless at least one item is approved.
        if (approved > 0) {
            TextView stepStatus = view.findViewById(R.id.step_status);
            stepStatus.setTypeface(FontUtils.getBold(), Typeface.NORMAL);
            // Integer division truncates: 3 approved of 4 gives 300 / 4 = 75, and 1 of 3 gives 33.
            int percentage = (int) ((approved * 100) / itemsCount);
            stepStatus.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(FormKind.MARKETING.getStatusRes()), percentage));
        }

        // The line is hidden when nothing is pending or when every item is still pending. For
        // example, 2 of 5 pending shows the plural text, and 1 of 5 shows the singular one.
        if (itemsRemainingNumber == 0) {
            itemsRemaining.setVisibility(View.GONE);
        } else if (itemsRemainingNumber != itemsCount) {
            itemsRemaining.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_items_remaining), itemsRemainingNumber));
            if (itemsRemainingNumber == 1) {
                // Replaces the plural text set just above when exactly one item is left.
                itemsRemaining.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_item_remaining), itemsRemainingNumber));
            }
            itemsRemaining.setVisibility(View.VISIBLE);
        } else {
            itemsRemaining.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the status with 0 as its percentage and binds the first bottom row, whose click opens
     * support.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setStyleMarketingView(View view) {
        TextView status = view.findViewById(R.id.step_status);
        status.setTypeface(FontUtils.getBold(), Typeface.NORMAL);
        status.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(FormKind.MARKETING.getStatusRes()), 0));
        TextView stepTitle = view.findViewById(R.id.step_bottom_title);
        stepTitle.setText(FormKind.MARKETING.getBottomTitleRes());
        stepTitle.setTextColor(ContextCompat.getColor(view.getContext(),
                R.color.color_33691e));
        stepTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppUtils.dpToPx(MyApplication.getInstance().getResources(), 19.0F));

        TextView stepSubTitle = view.findViewById(R.id.step_bottom_sub_title);
        stepSubTitle.setText(FormKind.MARKETING.getBottomSubtitleRes());
        LinearLayout llStepBottom = view.findViewById(R.id.ll_step_bottom);
        llStepBottom.setBackgroundResource(R.drawable.document_gradient);
        llStepBottom.setOnClickListener(this);
        llStepBottom.setOnTouchListener(TouchVisibilityController.getInstance());
    }

    /**
     * Does nothing when there is no network or no stored header for the type's label. Otherwise it
     * sends the login, the label and the header value with the account token and device id. The
     * header is cleared right after enqueueing, before any reply arrives.
     */
    public void requestMarketingUpdate(FormKind type) {
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance())) {
            return;
        }
        String key = type.getLabel();
        if (!SessionPreferences.getHeaders().containsKey(key)) {
            return;
        }

        MessageRequest marketingRequest = new MessageRequest();
        marketingRequest.login = SessionPreferences.getLogin();
        marketingRequest.type = key;
        marketingRequest.value = SessionPreferences.getHeaders().get(key);

        // Account info is read from the context to get the token and device id for the API call.
        AbstractActivity.AccountInfo info = AbstractActivity.getAccountInfo(getContext());

        ApiClient.getInstance()
                .evdelinSent(info.token, info.deviceId, marketingRequest)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                        if (response.isSuccessful()) {
                            MessageResponse body = response.body();
                            // The line is updated only for a 2xx response whose body converts to a
                            // successful user entity and has at least one item. Only the first
                            // item is used.
                            if (body != null && AppUtils.toApiResult(body).isSuccess()) {
                                if (body.getItems() != null && !body.getItems().isEmpty()) {
                                    MessageItem item = body.getItems().get(0);
                                    // Looked up through this rather than a local view, because the
                                    // reply comes back asynchronously on the main thread, after
                                    // setupViews has attached the inflated tree.
                                    final TextView itemsRemaining = findViewById(R.id.step_items_remaining);
                                    // Replaces any pending-items text with the first item's title
                                    // in the send-you pattern. It makes the line visible even if
                                    // updateItemsRemaining hid it.
                                    itemsRemaining.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_prospect_send_you_pattern), item.getTitle()));
                                    itemsRemaining.setVisibility(VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        // On failure the card is left as it is.
                        call.cancel();
                    }
                });
        // The header is consumed once the request has been sent
        SessionPreferences.setHeader(key, null, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Maps view ids to callback actions. The visit button and step action open the marketing
        // item list, and both bottom rows open marketing support.
        switch (v.getId()) {
            case R.id.btn_download_app:
                if (callback != null) {
                    callback.openStore();
                }
                break;
            case R.id.btn_visit:
            case R.id.step_action:
                callback.openItemList(FormKind.MARKETING);
                break;
            case R.id.ll_step_bottom:
            case R.id.ll_step_bottom_two:
                callback.openSupport(FormKind.MARKETING);
                break;
            default:
                break;
        }
    }

    public void setCallback(StepCardCallback callback) {
        this.callback = callback;
    }
}
