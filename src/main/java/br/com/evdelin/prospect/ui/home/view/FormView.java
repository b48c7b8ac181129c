/*
 * Builds the home-screen card for the FORM form kind, which shows a two-page intro before the step
 * view. initView styles the intro button and runs updateIntroScreen, settingUpFirstIntroScreenForm
 * and updateItemsRemaining. It then switches to the visit view when the FORM step menu item is
 * GREEN or GREEN_DISABLED. The first intro-button tap loads the second page and records that in
 * secondIntroShown; the next tap stores the FORM flag, binds the step view and tells the callback
 * the steps changed.
 */
package br.com.evdelin.prospect.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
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

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.component.CustomTypefaceSpan;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import app.types.FormKind;
import app.types.StatusTag;
import app.types.StepState;

import listener.StepCardCallback;

import helper.BannerHelper;

import java.util.Locale;

public class FormView extends FrameLayout implements View.OnClickListener {
    /**
     * False on each new instance and never stored, so a recreated card starts again at the first
     * intro page until the FORM flag is saved.
     */
    private boolean secondIntroShown;
    private RelativeLayout visitLayout;
    private RelativeLayout defaultLayout;
    /**
     * Null until setCallback runs; onClick calls it on both intro-button branches and on
     * step-action and visit taps.
     */
    private StepCardCallback callback;
    private LinearLayout introScreenLayout;

    public FormView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FormView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FormView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Inflated without a parent and added at the end of initView, so every lookup works on the
        // detached tree first.
        View view = FrameLayout.inflate(getContext(), R.layout.form_view, null);

        // Sets the title typeface as a base across the tree; the button typeface set just below
        // overrides it on that view.
        BannerHelper.applyTypeface(getContext(), (ViewGroup) view, FontUtils.getTitleTypeface(), 0);
        TextView tvFormBtn = view.findViewById(R.id.btn_intro_screen_form);
        tvFormBtn.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        tvFormBtn.setOnClickListener(this);
        tvFormBtn.setOnTouchListener(TouchVisibilityController.getInstance());

        introScreenLayout = view.findViewById(R.id.ll_intro_screen_form);
        visitLayout = view.findViewById(R.id.ll_visit);
        defaultLayout = view.findViewById(R.id.rl_document_default);

        // The first intro page text is set even when the intro is already hidden.
        // updateItemsRemaining runs after updateIntroScreen, so a real percentage replaces the 0
        // percent written by setStyleFormView.
        updateIntroScreen(view);
        settingUpFirstIntroScreenForm(view);
        updateItemsRemaining(view);

        StepMenuItem stepMenuItem = StepMenuManager.getStepMenuItem(FormKind.FORM);

        if (stepMenuItem != null
                && (stepMenuItem.getStatus().equals(StepState.GREEN)
                    || stepMenuItem.getStatus().equals(StepState.GREEN_DISABLED))) {
            showVisitView(view, stepMenuItem.getTitle());
        }

        addView(view);
    }

    /**
     * Switches the card to its finished state by hiding the intro, the default section and the
     * second bottom strip. It then styles the visit texts and wires only the visit button to
     * onClick, which opens the item list.
     */
    private void showVisitView(View view, String title) {
        introScreenLayout.setVisibility(GONE);
        defaultLayout.setVisibility(GONE);
        visitLayout.setBackgroundResource(R.color.color_F7FFEE);

        LinearLayout layoutStepTwo = view.findViewById(R.id.ll_step_bottom_two);
        layoutStepTwo.setVisibility(GONE);

        TextView tvDocumentTitle = view.findViewById(R.id.visit_title);
        TextView tvDocumentSubTitle = view.findViewById(R.id.visit_sub_title);
        TextView tvSubTitleVisit = view.findViewById(R.id.visit_bottom);
        TextView btnVisit = view.findViewById(R.id.btn_visit);
        ImageView imageView = view.findViewById(R.id.iv_visit);
        View visitView = view.findViewById(R.id.visit_view);

        tvDocumentTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        tvDocumentSubTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        tvSubTitleVisit.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));

        tvDocumentSubTitle.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
        tvSubTitleVisit.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
        tvDocumentTitle.setTypeface(FontUtils.getTitleTypeface());
        tvDocumentTitle.setText(FormKind.FORM.getTitleRes());
        tvDocumentSubTitle.setText(title);
        // The finished-button pattern is filled with the localized FORM title.
        btnVisit.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(R.string.string_document_finished_button_text),
                AppUtils.getStringByRes(FormKind.FORM.getTitleRes())));
        btnVisit.setTypeface(FontUtils.getButtonTypeface(), Typeface.NORMAL);
        btnVisit.setOnClickListener(this);
        btnVisit.setOnTouchListener(TouchVisibilityController.getInstance());
        imageView.setVisibility(GONE);
        visitView.setVisibility(VISIBLE);

        // The newlines put the uppercased visit label on its own line; both spans below cover its
        // full length.
        final String visitLabel = "\n" + AppUtils.getStringByRes(R.string.string_visit) + "\n";
        String strBottomFirst = AppUtils.getStringByRes(R.string.string_visit_default_bottom_first);
        String strBottomSecond = AppUtils.getStringByRes(R.string.string_visit_default_bottom_second);

        SpannableString spannable = new SpannableString(visitLabel.toUpperCase());
        spannable.setSpan(new CustomTypefaceSpan(FontUtils.getTitleTypeface()), 0, spannable.length(), 0);
        spannable.setSpan(new AbsoluteSizeSpan(BannerHelper.scaleTextSize(MyApplication.getInstance(),
                AppUtils.getDimensionOrZero(R.dimen.text_40px)), false), 0, spannable.length(), 0);

        // Clearing first means the three appends below always rebuild the whole text rather than
        // adding to earlier content.
        tvSubTitleVisit.setText("");
        tvSubTitleVisit.append(strBottomFirst);
        tvSubTitleVisit.append(spannable);
        tvSubTitleVisit.append(strBottomSecond);
    }

    /**
     * Only once the FORM flag is stored does this hide the intro, bind the step view with the text
     * typeface and apply the FORM styling; before that it leaves the view unchanged.
     */
    private void updateIntroScreen(View view) {
        if (SessionPreferences.isTypeFlag(FormKind.FORM)) {
            introScreenLayout.setVisibility(GONE);
            AppUtils.bindStepView(view, FormKind.FORM, this, FontUtils.getTextTypeface());
            setStyleFormView(view);
        }
    }

    /**
     * Same counting as the document card for FORM: for example, 1 pending of 4 shows the singular
     * remaining text, while 3 pending of 3 hides the line.
     */
    private void updateItemsRemaining(View view) {
        FormKind form = FormKind.FORM;
        TextView tvStepItemsRemaining = view.findViewById(R.id.step_items_remaining);
        long pending = FormResponseManager.countItemResponsesByCode(form, StatusTag.PENDENT.getTag());
        long approved = FormResponseManager.countItemResponsesByCode(form, StatusTag.APPROVED.getTag());
        long total = FormResponseManager.countItemResponses(form);

        if (approved > 0) {

            TextView tvStepStatus = view.findViewById(R.id.step_status);
            tvStepStatus.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
            // Same truncated percentage as elsewhere: 3 approved of 4 gives 75. count(form) must
            // include approved entries, otherwise total could be 0 and the long division would
            // throw ArithmeticException.
            int result = (int) ((100 * approved) / total);
            String statusPattern = AppUtils.getStringByRes(form.getStatusRes());
            tvStepStatus.setText(String.format(Locale.getDefault(), statusPattern, result));
        }

        if (pending != 0 && pending != total) {
            String strItemsRemaining = AppUtils.getStringByRes(R.string.string_items_remaining);
            tvStepItemsRemaining.setText(String.format(Locale.getDefault(), strItemsRemaining, pending));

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
     * Starts the status at 0 percent and bolds a fixed range of the bottom subtitle.
     */
    private void setStyleFormView(View view) {
        TextView tvStepStatus = view.findViewById(R.id.step_status);
        tvStepStatus.setTypeface(FontUtils.getTextTypeface(), Typeface.NORMAL);
        tvStepStatus.setText(String.format(Locale.getDefault(),
                AppUtils.getStringByRes(FormKind.FORM.getStatusRes()), 0));
        TextView tvStepBottomSubTitle = view.findViewById(R.id.step_bottom_sub_title);

        String stringBold = AppUtils.getStringByRes(FormKind.FORM.getBottomSubtitleRes());
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        SpannableString str = new SpannableString(stringBold);
        // Offsets 13 to 18 are fixed positions in the localized subtitle, so the string must be at
        // least 18 characters long or setSpan throws.
        str.setSpan(boldSpan, 13, 18, 0);

        tvStepBottomSubTitle.setText(str);
    }

    /**
     * Sets the first intro page text with two highlighted ranges at fixed offsets, 4 to 12 and 22
     * to 48, so the localized title must be at least 48 characters long.
     */
    private void settingUpFirstIntroScreenForm(View view) {
        TextView tvInfoIntroScreen = view.findViewById(R.id.tv_intro_screen_form);
        tvInfoIntroScreen.setTypeface(FontUtils.getIntroTypeface());

        String title = AppUtils.getStringByRes(R.string.string_first_title_intro_screen_form);

        SpannableString spannableString = new SpannableString(title);
        CustomTypefaceSpan customTypefaceSpanTitle = new CustomTypefaceSpan(FontUtils.getHighlightTypeface(),
                AppUtils.getColorByRes(R.color.color_fdff23));
        spannableString.setSpan(customTypefaceSpanTitle, 4, 12, 0);
        CustomTypefaceSpan customTypefaceSpanDescription = new CustomTypefaceSpan(FontUtils.getHighlightTypeface(),
                AppUtils.getColorByRes(R.color.color_fdff23));
        spannableString.setSpan(customTypefaceSpanDescription, 22, 48, 0);
        tvInfoIntroScreen.setText(spannableString);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void settingUpSecondIntroScreenForm(View view) {
        TextView tvFormBtn = view.findViewById(R.id.btn_intro_screen_form);
        tvFormBtn.setText(R.string.string_getting_started);
        tvFormBtn.setOnClickListener(FormView.this);
        tvFormBtn.setOnTouchListener(TouchVisibilityController.getInstance());

        TextView tvIntroScreenForm = view.findViewById(R.id.tv_intro_screen_form);
        tvIntroScreenForm.setTypeface(FontUtils.getIntroTypeface());

        String description = AppUtils.getStringByRes(R.string.string_second_title_intro_screen_form);
        SpannableString spannableString = new SpannableString(description);
        CustomTypefaceSpan customTypefaceSpanDescription = new CustomTypefaceSpan(FontUtils.getHighlightTypeface(),
                AppUtils.getColorByRes(R.color.color_fdff23));
        spannableString.setSpan(customTypefaceSpanDescription, 20, spannableString.length(), 0);
        tvIntroScreenForm.setText(spannableString);

        secondIntroShown = true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // On the intro button, the first tap only shows the second page. The next tap stores the
        // FORM flag, rebinds the step view, refreshes the counts and notifies the callback.
        switch (view.getId()) {
            case R.id.btn_intro_screen_form:
                if (!secondIntroShown) {
                    settingUpSecondIntroScreenForm(FormView.this);
                    callback.onFormIntroSecondPage();
                } else {
                    SessionPreferences.setTypeFlag(FormKind.FORM, true);
                    updateIntroScreen(FormView.this);
                    updateItemsRemaining(FormView.this);
                    callback.onStepsChanged();
                }
                break;

            case R.id.step_action:
            case R.id.btn_visit:
                callback.openItemList(FormKind.FORM);
                break;

            default:
                break;
        }
    }

    /**
     * Must be called before any tap reaches onClick, because each handled branch uses the callback
     * without a null check.
     */
    public void setCallback(StepCardCallback callback) {
        this.callback = callback;
    }
}
