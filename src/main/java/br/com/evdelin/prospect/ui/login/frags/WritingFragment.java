/*
 * Collects a DDD and a masked phone number, validates them and moves on to the confirm step; a
 * terms-of-use link opens a web view when the device is online. Three watchers cooperate: this
 * fragment watches the DDD field and moves focus to the phone field after two characters,
 * HashUtils.phoneMask formats the phone field, and createPhoneWatcher enables confirm once the
 * phone text without hyphens reaches nine characters. If the arguments say "unauthorized" without
 * "alterar_numero", onViewCreated opens the waiting step directly with the DDD and phone stored in
 * SessionPreferences.
 */
package br.com.evdelin.prospect.ui.login.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.login.LoginActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.HashUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import helper.BannerHelper;

/**
 * Writing screen, where the user types the phone number (DDD and number) to log in.
 */

public class WritingFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    private EditText dddInput;
    private EditText phoneInput;
    private TextView confirmButton;
    private Bundle args;
    /**
     * Obtained in onViewCreated and used only to log an event after a valid submit.
     */
    private FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_writing, container, false);
        BannerHelper.applyTypeface(
                getContext(),
                rootView.findViewById(R.id.propLayout),
                FontUtils.getDefaultFont(),
                0
        );
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(getActivity());

        final TextView title = view.findViewById(R.id.tv_title_writing_screen);
        title.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);

        final TextView tou = view.findViewById(R.id.tv_terms_of_use);
        final String txtTou = AppUtils.getStringByRes(R.string.string_terms_of_use);
        final SpannableString ssTou = new SpannableString(txtTou);
        // The span covers the whole string, from 0 to its length.
        ssTou.setSpan(new UnderlineSpan(), 0, txtTou.length(), 0);
        tou.setText(ssTou);
        bindClickListener(tou, this);

        dddInput = view.findViewById(R.id.et_type_ddd_value);
        phoneInput = view.findViewById(R.id.et_type_phone_number_value);

        // The DDD field is the only one that reports to this fragment's own watcher methods.
        dddInput.addTextChangedListener(this);
        // The phone field gets the mask watcher first and the enabling watcher second.
        phoneInput.addTextChangedListener(HashUtils.phoneMask(phoneInput));
        phoneInput.addTextChangedListener(createPhoneWatcher());

        confirmButton = view.findViewById(R.id
                .btn_confirm_writing_screen);
        confirmButton.setTypeface(FontUtils.getButtonFont(), Typeface.NORMAL);
        // Starts disabled; only the phone watcher ever enables it.
        confirmButton.setEnabled(false);
        bindClickListener(confirmButton, this);

        phoneInput.setOnEditorActionListener((v, actionId, event) ->
                WritingFragment.this.onEditorAction(v, actionId, event));

        // Bundle.getBoolean defaults to false, so arguments without either key show the input
        // screen normally.
        if (args != null && args.getBoolean("unauthorized", false)
        && !args.getBoolean("alterar_numero", false)) {
            // These are the values ConfirmFragment.submitPhone saved earlier.
            final String ddd = SessionPreferences.getDdd();
            final String phone = SessionPreferences.getPhone();
            ((LoginActivity) getActivity()).showWaitingFragment(AppUtils.buildBundle(
                    ddd,
                    phone,
                    args
            ));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_writing_screen:
                // The mask is removed before validation, so the check sees digits without
                // formatting.
                boolean isPhoneValid = AppUtils.isValidPhone(
                        dddInput.getText().toString(),
                        HashUtils.unmask(phoneInput.getText().toString())
                );
                if (isPhoneValid) {
                    // The event parameter stores the button's view id under the event name as key.
                    submit();
                    final Bundle bundle = new Bundle();
                    bundle.putInt(getString(R.string.string_firebase_event_third_access), view.getId());
                    analytics.logEvent(getString(R.string.string_firebase_event_third_access), bundle);
                } else {
                    AppUtils.showSnackbar(
                            view,
                            R.string.string_invalid_number
                    );
                }
                break;
            case R.id.tv_terms_of_use:
                // The web view opens only when the device is online; otherwise a snackbar is shown
                // on rootView.
                boolean networkAvailable = AppUtils.isNetworkAvailable(rootView.getContext());
                if (!networkAvailable) {
                    AppUtils.showSnackbar(
                            rootView,
                            R.string.string_error_internet_connection
                    );
                } else {
                    ((LoginActivity) getActivity()).openWebView();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the DDD field's text, since only that field has this watcher.
        advanceFocus(s);
    }

    @Override
    public void afterTextChanged(Editable s) { }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // onClick is called directly, so validation runs whether or not the button is enabled.
            onClick(confirmButton);
            return true;
        }
        return false;
    }

    private TextWatcher createPhoneWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text leaves the button's enabled state unchanged.
                if (!s.toString().trim().isEmpty()) {
                    // Example: "98765-4321" becomes "987654321", length 9, which enables the
                    // button; "9876-5432" becomes 8 characters, which disables it.
                    String number = s.toString().trim().replaceAll("[-]", "");

                    confirmButton.setEnabled(number.length() >= 9);

                    if (confirmButton.isEnabled()) {
                        AppUtils.hideKeyboardFromView(getActivity(), dddInput);
                        AppUtils.hideKeyboardFromView(getActivity(), phoneInput);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void submit() {
        AppUtils.hideKeyboardFromView(getActivity(), dddInput);
        AppUtils.hideKeyboardFromView(getActivity(), phoneInput);
        ((LoginActivity) getActivity()).showConfirmFragment(AppUtils.buildBundleFromEditables(
                dddInput.getText(),
                phoneInput.getText(),
                args));
    }

    private void advanceFocus(CharSequence typed) {
        // Returns until onViewCreated has assigned confirmButton, which happens after the DDD
        // watcher is attached.
        if (confirmButton == null) {
            return;
        }
        // Example: typing the second digit of "11" moves focus and a visible cursor to the phone
        // field.
        if (typed.length() == 2) {
            dddInput.clearFocus();
            phoneInput.requestFocus();
            phoneInput.setCursorVisible(true);
        }
    }

    /**
     * Stores the fragment arguments.
     * @param savedInstanceState state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read later by onViewCreated for the redirect check and passed on by submit.
        args = getArguments();
    }

}
