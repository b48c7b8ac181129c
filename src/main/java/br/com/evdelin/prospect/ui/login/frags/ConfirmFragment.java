/*
 * Shows the phone number from the fragment arguments in two editable fields and lets the user
 * confirm it or go back to correct it. onCreate captures the arguments before onViewCreated fills
 * the fields from them, so that lifecycle order matters. Confirming does one of two things: when
 * the arguments carry the IS_NUMBER_UPDATE flag, it asks LoginActivity to update the number;
 * otherwise it checks connectivity, then saves the argument values to SessionPreferences and opens
 * the waiting step with a bundle built from the field contents. onChanged handles a permission
 * result by detaching the listener and then either submitting or showing a snackbar.
 */
package br.com.evdelin.prospect.ui.login.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import br.com.evdelin.prospect.util.IntentKeys;

import app.callback.PermissionResultListener;

import helper.BannerHelper;

/**
 * Fragment where the user confirms the typed phone number.
 */
public class ConfirmFragment extends BaseFragment implements View.OnClickListener, PermissionResultListener {
    /**
     * DDD and phone fields, assigned only in onViewCreated, so the click paths that read them
     * depend on the view having been created.
     */
    private EditText dddInput;
    private EditText phoneInput;

    /**
     * Arguments captured in onCreate; may be null when the fragment was created without arguments,
     * and every read in this class checks for that first.
     */
    private Bundle args;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited and later serves as the snackbar anchor and as the context source
        // for the network check.
        rootView = inflater.inflate(R.layout.fragment_confirm, container, false);
        BannerHelper.applyTypeface(
                getContext(),
                rootView.findViewById(R.id.propLayout),
                FontUtils.getDefaultFont(),
                0
        );
        return rootView;
    }

    /**
     * Button click statements
     * @param view the clicked button
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_writing_screen:
                // The update path needs both non-null arguments and a true IS_NUMBER_UPDATE;
                // Bundle.getBoolean returns false for a missing key, so a bundle without the flag
                // falls through to the normal submit. The cast assumes the host is LoginActivity.
                if (null != args && args.getBoolean(IntentKeys.IS_NUMBER_UPDATE)) {
                    ((LoginActivity) getActivity()).updatePhoneNumber(
                            dddInput.getText(),
                            phoneInput.getText()
                    );
                } else {
                    submitIfOnline();
                }
                break;
            case R.id.btn_want_correct_number:
                // Returns to the previous step through the host activity's back handling.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Called with the result of the permission request.
     *
     * @param granted   whether the permission was granted
     */
    @Override
    public void onChanged(boolean granted, int requestCode) {
        // Detaching first makes the listener one-shot, so a later permission result no longer
        // reaches this fragment.
        setPermissionListener(null);

        if (granted) {
            submitPhone();
        } else {
            AppUtils.showSnackbar(rootView, R.string.string_allow_permission);
        }
    }

    private void submitIfOnline() {
        // The network check uses the context of the inflated root view.
        boolean networkAvailable = AppUtils.isNetworkAvailable(rootView.getContext());

        if (networkAvailable) {
            submitPhone();
        } else {
            AppUtils.showSnackbar(
                    rootView,
                    R.string.string_error_internet_connection
            );
        }
    }

    /**
     * Stores the number from the arguments and opens the next step
     * with a bundle built from the typed number.
     */
    private void submitPhone() {
        // The values saved to the session come from the arguments, while the bundle passed on
        // below is built from the current field text, so the two can differ if the user edited the
        // fields.
        if (args != null) {
            SessionPreferences.setDdd(args.getString(IntentKeys.DDD));
            SessionPreferences.setPhone(args.getString(IntentKeys.PHONE_NUMBER));
        }
        ((LoginActivity) getActivity()).showWaitingFragment(AppUtils.buildBundleFromEditables(
                dddInput.getText(),
                phoneInput.getText(),
                null));
    }

    @Override
    protected void setPermissionListener(PermissionResultListener callback) {
        // The instanceof check also fails when getActivity() is null, so a detached fragment
        // silently does nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity())
                    .setPermissionListener(callback);
        }
    }

    /**
     * View creation with type setting
     * @param view the creation view
     * @param savedInstanceState state of the instance
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tv_title_writing_screen);
        title.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL );

        View wantCorrect = view.findViewById(R.id.btn_want_correct_number);
        bindClickListener(wantCorrect, this);

        TextView confirm = view.findViewById(R.id.btn_confirm_writing_screen);
        confirm.setTypeface(FontUtils.getButtonFont(), Typeface.NORMAL);
        bindClickListener(confirm, this);


        TextView code = view.findViewById(R.id.tv_waiting_code_hint);
        code.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);

        dddInput = view.findViewById(R.id.et_type_ddd_value);
        phoneInput = view.findViewById(R.id.et_type_phone_number_value);

        // Without arguments the fields stay as the layout defines them.
        if (args != null) {
            phoneInput.setText(args.getString(IntentKeys.PHONE_NUMBER));
            dddInput.setText(args.getString(IntentKeys.DDD));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onViewCreated, so args is already set when the
        // fields are filled.
        args = getArguments();
    }
}
