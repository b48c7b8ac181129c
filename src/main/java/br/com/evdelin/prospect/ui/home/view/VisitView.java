/*
 * Builds the visit step card. It inflates its layout and fills the initial state with the stored
 * phone number and a button that opens the profile. It then restyles the card for an approved or
 * reproved visit, according to the stored step menu item. The second bottom step row is always
 * hidden. Clicks reach the StepCardCallback given by setCallback, and only the visit button is
 * handled; it stays visible only in the initial state.
 */
package br.com.evdelin.prospect.ui.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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

import android.annotation.SuppressLint;

import app.types.FormKind;
import app.types.StepState;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.component.CustomTypefaceSpan;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;

import listener.StepCardCallback;

import java.util.Locale;

import helper.BannerHelper;

public class VisitView extends FrameLayout implements View.OnClickListener {

    /**
     * Receiver for the visit button, set after construction through setCallback.
     */
    private StepCardCallback callback;

    public VisitView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public VisitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public VisitView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * The initial state is always bound first, so the green and red bindings only change what
     * differs from it.
     */
    private void setupViews() {
        View view = FrameLayout.inflate(getContext(), R.layout.visit_view, null);

        BannerHelper.applyTypeface(getContext(),
                (ViewGroup) view, FontUtils.getRegular(), 0);

        settingUpVisitInitialView(view);

        StepMenuItem menuItem = StepMenuManager.getStepMenuItem(FormKind.VISIT);
        // Green and green-disabled show the approved look with the item title. Red shows the
        // reproved look, with the item subtitle as the reason. Other statuses, or no stored item,
        // keep the initial look.
        if (menuItem != null && (menuItem.getStatus().equals(StepState.GREEN) || menuItem.getStatus().equals(StepState.GREEN_DISABLED))) {
            bindGreenVisit(view, menuItem.getTitle());
        } else if (menuItem != null && menuItem.getStatus().equals(StepState.RED)) {
            bindRedVisit(view, menuItem.getSubtitle());
        }

        // Hidden in every state, including after either binding.
        LinearLayout visitLLStep = view.findViewById(R.id.ll_step_bottom_two);
        visitLLStep.setVisibility(GONE);
        addView(view);
    }

    /**
     * Approved look: green tints and background. The number is made invisible so it still takes
     * layout space, and the image and button are removed, which leaves the card with no clickable
     * action.
     */
    private void bindGreenVisit(View view, String subTitle) {

        TextView visitTitle = view.findViewById(R.id.visit_title);
        TextView visitSubTitle = view.findViewById(R.id.visit_sub_title);
        TextView visitBottom = view.findViewById(R.id.visit_bottom);
        TextView visitNumber = view.findViewById(R.id.visit_number);
        RelativeLayout visitLL = view.findViewById(R.id.ll_visit);
        ImageView visitImage = view.findViewById(R.id.iv_visit);
        TextView visitButton = view.findViewById(R.id.btn_visit);

        visitTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        visitSubTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));
        visitBottom.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33691e));

        visitLL.setBackgroundResource(R.color.color_F7FFEE);
        visitSubTitle.setTypeface(FontUtils.getBold(), Typeface.NORMAL);
        visitBottom.setTypeface(FontUtils.getBold(), Typeface.NORMAL);

        visitNumber.setVisibility(INVISIBLE);
        visitImage.setVisibility(GONE);
        visitButton.setVisibility(GONE);

        visitSubTitle.setText(subTitle);

        // The documents text is wrapped in line breaks and upper-cased with the default locale. It
        // is then sized with text_40px and placed between the two bottom texts.
        String underlined =
                "\n" +
                        AppUtils.getStringByRes(R.string.string_documents) +
                        "\n";

        String firstBold = AppUtils.getStringByRes(R.string.string_visit_default_bottom_first);
        String boldBlue = AppUtils.getStringByRes(R.string.string_visit_default_bottom_second);

        SpannableString ss = new SpannableString(underlined.toUpperCase());
        ss.setSpan(new CustomTypefaceSpan(FontUtils.getRegular()), 0, ss.length(), 0);
        ss.setSpan(new AbsoluteSizeSpan(BannerHelper.toPixels(MyApplication.getInstance(), AppUtils.getDimensionOrZero(R.dimen.text_40px)), false), 0, ss.length(), 0);

        visitBottom.setText("");
        visitBottom.append(firstBold);
        visitBottom.append(ss);
        visitBottom.append(boldBlue);

    }

    /**
     * Reproved look: red tints and background, the fixed reproved texts, and the body made visible
     * with the reason filled into its format string. The number, image and button are removed.
     */
    private void bindRedVisit(View view, String reason) {
        TextView visitTitle = view.findViewById(R.id.visit_title);
        TextView visitSubTitle = view.findViewById(R.id.visit_sub_title);
        TextView visitBody = view.findViewById(R.id.visit_body);
        TextView visitBottom = view.findViewById(R.id.visit_bottom);
        RelativeLayout visitLL = view.findViewById(R.id.ll_visit);
        TextView visitNumber = view.findViewById(R.id.visit_number);
        ImageView visitImage = view.findViewById(R.id.iv_visit);
        TextView visitButton = view.findViewById(R.id.btn_visit);

        visitTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_d13d13));
        visitSubTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_d13d13));
        visitBody.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_d13d13));
        visitBottom.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_d13d13));
        visitLL.setBackgroundResource(R.color.color_FEEEEE);

        visitSubTitle.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);
        visitBody.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);
        visitBottom.setTypeface(FontUtils.getBold(), Typeface.NORMAL);

        visitSubTitle.setText(R.string.string_visit_reproved_sub_title);
        visitBody.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_visit_reproved_reason), reason));
        visitBottom.setText(R.string.string_visit_reproved_bottom);

        visitNumber.setVisibility(GONE);
        visitImage.setVisibility(GONE);
        visitButton.setVisibility(GONE);
        visitBody.setVisibility(VISIBLE);
    }

    /**
     * Initial look, bound before any status styling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void settingUpVisitInitialView(View view) {
        TextView visitSubTitle = view.findViewById(R.id.visit_sub_title);
        visitSubTitle.setText(R.string.string_visit_initial_sub_title);
        visitSubTitle.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);

        TextView visitNumber = view.findViewById(R.id.visit_number);
        // Shows the stored area code and phone inside parentheses, separated by a space, as in (11
        // 12345678).
        visitNumber.setText("(" + SessionPreferences.getDdd() + " " + SessionPreferences.getPhone() + ")");
        visitNumber.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);

        TextView visitBottom = view.findViewById(R.id.visit_bottom);
        visitBottom.setText(R.string.string_visit_initial_bottom);
        visitBottom.setTypeface(FontUtils.getBold(), Typeface.NORMAL);

        TextView visitButton = view.findViewById(R.id.btn_visit);
        visitButton.setTypeface(FontUtils.getMedium(), Typeface.NORMAL);
        visitButton.setOnClickListener(this);
        visitButton.setOnTouchListener(TouchVisibilityController.getInstance());
    }

    /**
     * Only the visit button has this listener set here, and it opens the profile.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_visit) {
            callback.openProfile();
        }
    }

    public void setCallback(StepCardCallback callback) {
        this.callback = callback;
    }
}
