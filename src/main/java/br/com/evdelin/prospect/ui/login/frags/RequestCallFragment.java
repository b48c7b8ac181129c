/*
 * Lets the user type a received code for the phone number given in the arguments, then submit it,
 * request a new code, or go back to change the number. The code field reports each edit to this
 * fragment as its TextWatcher, and updateConfirmEnabled enables confirm only for a
 * three-character, non-blank entry and hides the keyboard once it is enabled. Both the confirm
 * button and the keyboard's DONE action go through submitCode, which passes the code text and the
 * DDD and phone editables to LoginActivity.authenticate.
 */
package br.com.evdelin.prospect.ui.login.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.ui.login.LoginActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import helper.BannerHelper;

/**
 * Fragment where the user types the received code.
 */
public class RequestCallFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    private EditText codeInput;
    private TextView confirmButton;
    private EditText dddInput;
    private EditText phoneInput;
    /**
     * Arguments captured in onCreate; null is allowed and checked before use.
     */
    private Bundle args;

    /**
     * Creation of the fragment view
     * @param inflater the view inflater
     * @param container the viewgroup
     * @param savedInstanceState the saved state
     * @return the fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the inherited field that holds the inflated layout.
        rootView = inflater.inflate(R.layout.fragment_request_call, container, false);
        BannerHelper.applyTypeface(
                getContext(),
                rootView.findViewById(R.id.propLayout),
                FontUtils.getTitleFont(),
                0
        );
        return rootView;
    }

    /**
     * View initial loading and setup, and fonts were set and initialized.
     * @param view the fragment view to be configured
     * @param savedInstanceState the state
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dddInput = view.findViewById(R.id.et_type_ddd_value);
        phoneInput = view.findViewById(R.id.et_type_phone_number_value);
        codeInput = view.findViewById(R.id.et_type_code_received);
        confirmButton = view.findViewById(R.id.btn_confirm_request_screen);

        // Only the code field has this watcher, so every onTextChanged call here reports the code
        // field's text.
        codeInput.addTextChangedListener(this);

        bindClickListener(confirmButton, this);

        dddInput.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
        phoneInput.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
        codeInput.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
        confirmButton.setTypeface(FontUtils.getButtonFont(), Typeface.NORMAL);

        // Pre-fills the number from the arguments; the fields then supply the values for
        // authenticate and requestSmsCode.
        if (args != null) {
            phoneInput.setText(args.getString(IntentKeys.PHONE_NUMBER));
            dddInput.setText(args.getString(IntentKeys.DDD));
        }

        TextView onClickResend = view.findViewById(R.id.btn_resend_code);
        onClickResend.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
        onClickResend.setOnClickListener(this);
        // Both link-style buttons receive the same instance returned by getInstance as their touch
        // listener.
        onClickResend.setOnTouchListener(TouchVisibilityController.getInstance());

        TextView chgNumberTV = view.findViewById(R.id.btn_change_phone_number);
        chgNumberTV.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
        chgNumberTV.setOnClickListener(this);
        chgNumberTV.setOnTouchListener(TouchVisibilityController.getInstance());

        // The listener is attached to the code field. The IME DONE action submits the same way as
        // a tap on the confirm button, and other actions are not consumed.
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitCode();
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_request_screen:
                submitCode();
                break;
            case R.id.btn_resend_code:
                resendCode();
                break;
            // Changing the number returns the host to the writing step.
            case R.id.btn_change_phone_number:
                ((LoginActivity) getActivity())
                        .showWritingFragment();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the confirm button on every edit of the code field.
        updateConfirmEnabled(s);
    }

    @Override
    public void afterTextChanged(Editable s) { }

    // ------------------------------------------------------------------------
    //  private
    // ------------------------------------------------------------------------
    private void updateConfirmEnabled(CharSequence s) {
        // Returns without change if the button has not been looked up yet.
        if (confirmButton == null) {
            return;
        }

        // Examples: "123" is valid; "12" fails the length check; "   " has length 3 but is blank
        // after trim, so it fails; "1 2" has length 3 and is not blank, so it passes.
        boolean valid = codeInput != null
                && !TextUtils.isEmpty(codeInput.getText())
                && s != null
                && !s.toString().trim().isEmpty()
                && s.length() == 3;

        confirmButton.setEnabled(valid);

        // The keyboard is hidden as soon as a complete code makes the button enabled.
        if (confirmButton.isEnabled()) {
            AppUtils.hideKeyboardFromView(getActivity(), codeInput);
        }
    }

    /**
     * The code is passed as a String, while the DDD and phone are passed as the fields' live
     * Editables.
     */
    private void submitCode() {
        ((LoginActivity) getActivity()).authenticate(
                codeInput.getText().toString(),
                dddInput.getText(),
                phoneInput.getText()
        );
    }

    /**
     * No callback is passed, unlike the resend in WaitingFragment, so this screen gets no notice
     * when the request completes.
     */
    private void resendCode() {
        ((LoginActivity) getActivity()).requestSmsCode(
                dddInput.getText(),
                phoneInput.getText(),
                true,
                false,
                null);
    }

    /**
     * Stores the fragment arguments.
     * @param savedInstanceState state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for onViewCreated, which runs later and fills the fields from it.
        args = getArguments();
    }
}
