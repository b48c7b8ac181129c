/*
 * Builds the home-screen card for the DOCUMENT form kind by inflating one layout and choosing
 * which of its sections to show from stored state. initView styles the intro text and button, and
 * updateIntroScreen swaps the intro for the bound step view once the stored DOCUMENT flag is set.
 * updateItemsRemaining then fills the approval percentage and pending count from stored responses,
 * and a GREEN or GREEN_DISABLED step menu item switches the card to the finished visit view.
 * loadProspectMessage asks the server for a message and writes it into the items-remaining text.
 * Taps go through onClick to the StepCardCallback given to setCallback.
 */
package br.com.evdelin.prospect.ui.home.view;

import android.annotation.SuppressLint;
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

import app.api.ApiClient;
import app.types.FormKind;
import app.types.StatusTag;
import app.types.StepState;

import listener.StepCardCallback;

import request.MessageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helper.BannerHelper;

import response.MessageResponse;

import java.util.List;
import java.util.Locale;

/**
 * Home-screen card for the DOCUMENT step. Depending on stored state it shows the intro screen, the
 * step view, or the finished "visit" view, and it forwards taps to the StepCardCallback.
 */
public class DocumentView extends FrameLayout implements View.OnClickListener {
    /**
     * Section handles looked up once in initView, so that updateIntroScreen and showVisitView can
     * later hide or restyle parts of the same inflated tree.
     */
    private LinearLayout introScreenLayout;
    /**
     * Reassigned in setStyleDocumentView by a fresh lookup of the same id, so it keeps pointing at
     * the one bottom strip whose taps open support.
     */
    private LinearLayout stepBottomLayout;
    private RelativeLayout visitLayout;
    private RelativeLayout defaultLayout;
    /**
     * Besides being shown in the visit state, this view supplies the Context used for the account
     * lookup in loadProspectMessage.
     */
    private View visitView;
    /**
     * Null until setCallback runs; onClick dereferences it for support, step-action and visit
     * taps, so it must be set before those views can be tapped.
     */
    private StepCardCallback callback;

    /**
     * Every constructor ends in initView, so the card is built the same way whether it is created
     * in code or inflated from XML.
     */
    public DocumentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DocumentView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DocumentView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Inflated without a parent and attached only at the end of initView, so every lookup and
        // style call below works on the detached tree first.
        View root = FrameLayout.inflate(getContext(), R.layout.document_view, null);

        // Applies the title typeface across the whole tree as a base; the setTypeface calls that
        // follow override it on individual views.
        BannerHelper.applyTypeface(getContext(), (ViewGroup) root, FontUtils.getTitleTypeface(), 0);
        introScreenLayout = root.findViewById(R.id.ll_intro_screen_document);
        defaultLayout = root.findViewById(R.id.rl_document_default);
        visitView = root.findViewById(R.id.visit_view);
        visitLayout = root.findViewById(R.id.ll_visit);
        stepBottomLayout = root.findViewById(R.id.ll_step_bottom);
        stepBottomLayout.setOnClickListener(this);
        stepBottomLayout.setOnTouchListener(TouchVisibilityController.getInstance());

        TextView tvInfoTitle = root.findViewById(R.id.tv_intro_document_title);
        tvInfoTitle.setTypeface(FontUtils.getIntroTypeface());

        // The highlight spans below use fixed character offsets into this localized string, so the
        // resource text must be at least 33 characters long, and longer than 61, or setSpan throws
        // IndexOutOfBoundsException.
        String description = AppUtils.getStringByRes(R.string.string_intro_document_title);

        SpannableString spannableString = new SpannableString(description);
        CustomTypefaceSpan customTypefaceSpanTitle = new CustomTypefaceSpan(FontUtils.getHighlightTypeface(),
                AppUtils.getColorByRes(R.color.color_fdff23));
        spannableString.setSpan(customTypefaceSpanTitle, 22, 33, 0);
        CustomTypefaceSpan customTypefaceSpanTitle2 = new CustomTypefaceSpan(FontUtils.getHighlightTypeface(),
                AppUtils.getColorByRes(R.color.color_fdff23));
        // The second highlight runs from offset 61 to the end of the string, whatever its length.
        spannableString.setSpan(customTypefaceSpanTitle2, 61, spannableString.length(), 0);
        tvInfoTitle.setText(spannableString);

        TextView tvDocumentBtn = root.findViewById(R.id.btn_intro_document_ok);
        tvDocumentBtn.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        tvDocumentBtn.setOnClickListener(this);
        tvDocumentBtn.setOnTouchListener(TouchVisibilityController.getInstance());

        // Order matters: updateIntroScreen may run setStyleDocumentView, which writes a 0 percent
        // status, and updateItemsRemaining then replaces it with the real percentage when any
        // response is approved.
        updateIntroScreen(root);
        updateItemsRemaining(root);

        // A null item or any status other than GREEN or GREEN_DISABLED leaves the card in its
        // intro or step state.
        StepMenuItem stepMenuItem = StepMenuManager.getStepMenuItem(FormKind.DOCUMENT);

        if (stepMenuItem != null
                && (stepMenuItem.getStatus().equals(StepState.GREEN)
                    || stepMenuItem.getStatus().equals(StepState.GREEN_DISABLED))) {
            showVisitView(root, stepMenuItem.getTitle());
        }

        // The request is queued here, and its response later finds the items-remaining text
        // through this view, which by then holds root as a child.
        loadProspectMessage(FormKind.DOCUMENT);

        addView(root);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVisitView(View root, String subtitle) {
        defaultLayout.setVisibility(GONE);
        visitView.setVisibility(VISIBLE);
        visitLayout.setBackgroundResource(R.color.color_F7FFEE);

        TextView tvDocumentTitle = root.findViewById(R.id.visit_title);
        TextView tvDocumentSubTitle = root.findViewById(R.id.visit_sub_title);
        TextView tvSubTitleVisit = root.findViewById(R.id.visit_bottom);
        TextView btnVisit = root.findViewById(R.id.btn_visit);
        ImageView imageView = root.findViewById(R.id.iv_visit);

        tvDocumentTitle.setTextColor(ContextCompat.getColor(root.getContext(), R.color.color_33691e));
        tvDocumentSubTitle.setTextColor(ContextCompat.getColor(root.getContext(), R.color.color_33691e));
        tvSubTitleVisit.setTextColor(ContextCompat.getColor(root.getContext(), R.color.color_33691e));

        tvDocumentSubTitle.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
        tvSubTitleVisit.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
        tvDocumentTitle.setTypeface(FontUtils.getTitleTypeface());
        tvDocumentTitle.setText(FormKind.DOCUMENT.getTitleRes());

        tvDocumentSubTitle.setText(subtitle);

        // The finished-button pattern takes one argument, the localized DOCUMENT title.
        btnVisit.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(R.string.string_document_finished_button_text),
                AppUtils.getStringByRes(FormKind.DOCUMENT.getTitleRes())));
        btnVisit.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        btnVisit.setOnClickListener(this);
        btnVisit.setOnTouchListener(TouchVisibilityController.getInstance());
        imageView.setVisibility(GONE);

        // Wrapping the label in newlines places it on its own line between the two bottom strings;
        // the two spans below cover its whole uppercased length.
        final String marketingLabel = "\n" + AppUtils.getStringByRes(R.string.string_marketing) + "\n";
        String strBottomFirst = AppUtils.getStringByRes(R.string.string_visit_default_bottom_first);
        String strBottomSecond = AppUtils.getStringByRes(R.string.string_visit_default_bottom_second);

        SpannableString spannable = new SpannableString(marketingLabel.toUpperCase());
        spannable.setSpan(new CustomTypefaceSpan(FontUtils.getTitleTypeface()), 0, spannable.length(), 0);
        spannable.setSpan(new AbsoluteSizeSpan(BannerHelper.scaleTextSize(MyApplication.getInstance(),
                AppUtils.getDimensionOrZero(R.dimen.text_40px)), false), 0, spannable.length(), 0);

        // Appended in this order so the styled label keeps its spans between the two plain
        // strings.
        tvSubTitleVisit.append(strBottomFirst);
        tvSubTitleVisit.append(spannable);
        tvSubTitleVisit.append(strBottomSecond);

        TextView tvStepBottomTwoTitle = root.findViewById(R.id.step_bottom_title_two);
        tvStepBottomTwoTitle.setText(FormKind.DOCUMENT.getBottomTitleRes());
        tvStepBottomTwoTitle.setTextColor(ContextCompat.getColor(root.getContext(), R.color.color_33691e));

        // 19 dp is converted to pixels first and set with COMPLEX_UNIT_PX, so the size is that
        // exact pixel value and no further scaling is applied.
        float sizeSubTitle = AppUtils.dpToPx(MyApplication.getInstance().getResources(), 19f);
        tvStepBottomTwoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeSubTitle);
        tvStepBottomTwoTitle.setTypeface(FontUtils.getTitleTypeface(), Typeface.NORMAL);

        TextView tvStepBottomTwoSubTitle = root.findViewById(R.id.step_bottom_sub_title_two);
        tvStepBottomTwoSubTitle.setText(FormKind.DOCUMENT.getBottomSubtitleRes());
        tvStepBottomTwoSubTitle.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);

        LinearLayout layoutStepTwo = root.findViewById(R.id.ll_step_bottom_two);
        layoutStepTwo.setBackgroundResource(R.drawable.document_gradient);
        // This strip and ll_step_bottom share one case in onClick, so both open support for
        // DOCUMENT.
        layoutStepTwo.setOnClickListener(this);
        layoutStepTwo.setOnTouchListener(TouchVisibilityController.getInstance());
    }

    /**
     * Does nothing until the DOCUMENT flag is stored, so the intro stays visible. It is called
     * with root from initView and with this card from onClick; both lookups reach the same views
     * because root is a child of this card.
     */
    private void updateIntroScreen(View root) {
        if (SessionPreferences.isTypeFlag(FormKind.DOCUMENT)) {
            introScreenLayout.setVisibility(GONE);
            AppUtils.bindStepView(root, FormKind.DOCUMENT, this, FontUtils.getTitleTypeface());
            setStyleDocumentView(root);
        }
    }

    /**
     * Reads three counts from stored responses for DOCUMENT and uses them to fill the status
     * percentage and to show or hide the remaining-items line.
     */
    private void updateItemsRemaining(View root) {
        FormKind form = FormKind.DOCUMENT;
        TextView tvStepItemsRemaining = root.findViewById(R.id.step_items_remaining);
        long pending = FormResponseManager.countItemResponsesByCode(form, StatusTag.PENDENT.getTag());
        long approved = FormResponseManager.countItemResponsesByCode(form, StatusTag.APPROVED.getTag());
        long total = FormResponseManager.countItemResponses(form);

        if (approved > 0) {
            TextView tvStepStatus = root.findViewById(R.id.step_status);
            tvStepStatus.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
            // Integer percentage, truncated. For example, 3 approved of 4 gives 300 / 4 = 75, and
            // 2 of 3 gives 66. count(form) must include the approved entries so that total is
            // non-zero whenever approved > 0.
            int result = (int) ((100 * approved) / total);
            String statusPattern = AppUtils.getStringByRes(form.getStatusRes());
            tvStepStatus.setText(String.format(Locale.getDefault(), statusPattern, result));
        }

        // The line shows only when some, but not all, responses are pending. For example, 2
        // pending of 5 shows the plural text with 2, while 0 pending, or 5 pending of 5, hides it.
        if (pending != 0 && pending != total) {
            String strItemsRemaining = AppUtils.getStringByRes(R.string.string_items_remaining);
            tvStepItemsRemaining.setText(String.format(Locale.getDefault(), strItemsRemaining, pending));

            // The singular pattern replaces the plural text set just above when exactly one item
            // is pending.
            if (pending == 1) {
                String strItemRemaining = AppUtils.getStringByRes(R.string.string_item_remaining);
                tvStepItemsRemaining.setText(String.format(Locale.getDefault(), strItemRemaining, pending));
            }

            tvStepItemsRemaining.setVisibility(VISIBLE);
        } else {
            tvStepItemsRemaining.setVisibility(GONE);
        }
    }

    /**
     * Styles the bound step view and starts the status at 0 percent; updateItemsRemaining
     * overwrites that value when any response is approved.
     */
    private void setStyleDocumentView(View view) {
        TextView tvStepStatus = view.findViewById(R.id.step_status);
        tvStepStatus.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
        tvStepStatus.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(FormKind.DOCUMENT.getStatusRes()), 0));

        TextView tvStepBottomTitle = view.findViewById(R.id.step_bottom_title);
        tvStepBottomTitle.setText(FormKind.DOCUMENT.getBottomTitleRes());
        tvStepBottomTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        float sizeBottomTitle = AppUtils.dpToPx(MyApplication.getInstance().getResources(), 19f);
        tvStepBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeBottomTitle);

        TextView tvStepBottomSubTitle = view.findViewById(R.id.step_bottom_sub_title);
        tvStepBottomSubTitle.setText(FormKind.DOCUMENT.getBottomSubtitleRes());

        stepBottomLayout = view.findViewById(R.id.ll_step_bottom);
        stepBottomLayout.setBackgroundResource(R.drawable.document_gradient);
    }

    /**
     * Returns early when there is no network or no stored header for the form's label. Otherwise
     * it sends the login, the label and the header value, and on a successful reply shows the
     * first item's title in the items-remaining text, replacing the remaining count.
     */
    public void loadProspectMessage(FormKind form) {
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance())) {
            return;
        }

        // Because the header is cleared after each queued request, a later call returns here until
        // a new header is stored for this label.
        if (!SessionPreferences.getHeaders().containsKey(form.getLabel())) {
            return;
        }

        MessageRequest messageRequest = new MessageRequest();
        messageRequest.login = SessionPreferences.getLogin();
        messageRequest.type = form.getLabel();
        messageRequest.value = SessionPreferences.getHeaders().get(form.getLabel());

        // The token and device id from this account lookup authenticate the request.
        AbstractActivity.AccountInfo accountInfo = AbstractActivity.getAccountInfo(visitView.getContext());

        ApiClient.getInstance()
                .evdelinSent(accountInfo.token, accountInfo.deviceId, messageRequest)
                .enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageResponse> call,
                            @NonNull Response<MessageResponse> response) {
                        if (response.isSuccessful()) {
                            MessageResponse apiResponse = response.body();

                            // The text changes only when both the HTTP exchange and the API result
                            // report success and the body is present.
                            if (apiResponse != null && AppUtils.toApiResult(apiResponse).isSuccess()) {
                                List<MessageItem> messageItems = apiResponse.getItems();
                                if (messageItems != null && !messageItems.isEmpty()) {
                                    // Only the first item is used; any further items are ignored.
                                    MessageItem messageItem = messageItems.get(0);
                                    String message = messageItem.getTitle();
                                    String pattern = AppUtils.getStringByRes(R.string.string_prospect_send_you_pattern);
                                    TextView tvItemsRemaining = findViewById(R.id.step_items_remaining);
                                    tvItemsRemaining.setText(String.format(Locale.getDefault(), pattern, message));
                                    tvItemsRemaining.setVisibility(VISIBLE);
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                        // On failure the call is cancelled and the card keeps the text it already
                        // had.
                        call.cancel();
                    }
                });
        // Clear the stored header for this form once the request has been queued
        SessionPreferences.setHeader(form.getLabel(), null, false);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Step-action and visit taps open the item list; either bottom strip opens support.
        switch (view.getId()) {
            case R.id.ll_step_bottom:
            case R.id.ll_step_bottom_two:
                callback.openSupport(FormKind.DOCUMENT);
                break;

            case R.id.btn_intro_document_ok:
                // Storing the flag first lets updateIntroScreen pass its check, and the flag
                // persists in the session so a later card skips the intro.
                SessionPreferences.setTypeFlag(FormKind.DOCUMENT, true);
                updateIntroScreen(DocumentView.this);
                updateItemsRemaining(DocumentView.this);
                break;

            case R.id.step_action:
            case R.id.btn_visit:
                callback.openItemList(FormKind.DOCUMENT);
                break;

            default:
                break;
        }
    }

    /**
     * Must be called before the user can tap the support strips, the step action or the visit
     * button, since onClick uses the callback without a check.
     */
    public void setCallback(StepCardCallback callback) {
        this.callback = callback;
    }
}
