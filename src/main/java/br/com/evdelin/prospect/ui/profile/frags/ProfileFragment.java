/*
 * Builds the profile screen: it shows the stored DDD and phone number and offers three buttons
 * (change number, get out, remove data). Each of these buttons opens a confirmation dialog. The
 * chosen action is kept in currentAction, which ConfirmCallback reads when the dialog closes so it
 * can call the matching ProfileActivity method. Removing data takes two accepted dialogs, REMOVE
 * and then CONFIRM, before ProfileActivity.removeUserData runs. The input fields are bound in
 * onViewCreated and filled in onResume, which Android calls after the view is created.
 */
package br.com.evdelin.prospect.ui.profile.frags;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.profile.ProfileActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import app.ui.dialog.ProspectDialogFragment;
import callbacks.DialogCallback;
import helper.BannerHelper;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated and refilled from SessionPreferences on each onResume.
     */
    private EditText dddInput;
    private EditText phoneInput;
    /**
     * Shared between showConfirmDialog, which sets it, and ConfirmCallback, which reads it when a
     * dialog returns; only one action is tracked at a time.
     */
    private ConfirmAction currentAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, and the layout typeface is then applied to the
        // propLayout subtree inside it.
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getLayoutTypeface(), 0);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume rather than once, so the fields show whatever is stored in
        // SessionPreferences each time the screen comes back to the front.
        dddInput.setText(SessionPreferences.getDdd());
        phoneInput.setText(SessionPreferences.getPhone());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_profile_title_tool_bar);

        setupToolbar(toolbar, true, true);

        TextView changePhone = view.findViewById(R.id.btn_profile_changed_phone_number);
        changePhone.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);
        changePhone.setOnClickListener(this);
        // Every button uses this fragment as its click listener, so onClick tells them apart by
        // view id, and each shares the touch listener from TouchVisibilityController.
        changePhone.setOnTouchListener(TouchVisibilityController.getTouchListener());

        TextView getOut = view.findViewById(R.id.btn_profile_get_out);
        getOut.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);
        getOut.setOnClickListener(this);
        getOut.setOnTouchListener(TouchVisibilityController.getTouchListener());

        // Unlike the other two buttons, this one gets no default typeface and keeps the one from
        // its layout.
        TextView removeInfo = view.findViewById(R.id.btn_profile_remove_my_info);
        removeInfo.setOnClickListener(this);
        removeInfo.setOnTouchListener(TouchVisibilityController.getTouchListener());

        dddInput = view.findViewById(R.id.et_profile_ddd_value);
        dddInput.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);

        phoneInput = view.findViewById(R.id.et_profile_phone_number_value);
        phoneInput.setTypeface(FontUtils.getDefaultTypeface(), Typeface.NORMAL);

        // The back icon is set only when the host is an AbstractActivity and already has a support
        // action bar; otherwise this step is skipped.
        if (getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
        }
    }

    /**
     * Stores the action before building the dialog so the callback can branch on it later. It then
     * picks the title, body and button texts for that action and shows the dialog. Every branch
     * creates a new ConfirmCallback, and all behaviour differences live in that callback's check
     * of currentAction.
     */
    private void showConfirmDialog(ConfirmAction action) {
        currentAction = action;

        String title, body, confirmText, cancelText;
        ConfirmCallback callback;

        ProspectDialogFragment dialog = new ProspectDialogFragment();

        if (currentAction.equals(ConfirmAction.CHANGED)) {
            title = AppUtils.getStringByRes(R.string.string_changed_title);
            body = AppUtils.getStringByRes(R.string.string_changed_body);
            confirmText = AppUtils.getStringByRes(R.string.string_changed_confirm);
            cancelText = AppUtils.getStringByRes(R.string.string_changed_cancel);
            callback = new ConfirmCallback();
        } else if (currentAction.equals(ConfirmAction.OUT)) {
            title = AppUtils.getStringByRes(R.string.string_get_out_title);
            body = AppUtils.getStringByRes(R.string.string_get_out_body);
            confirmText = AppUtils.getStringByRes(R.string.string_get_out_confirm);
            cancelText = AppUtils.getStringByRes(R.string.string_get_out_cancel);
            callback = new ConfirmCallback();
        } else if (currentAction.equals(ConfirmAction.REMOVE)) {
            title = AppUtils.getStringByRes(R.string.string_remove_title);
            body = AppUtils.getStringByRes(R.string.string_remove_body);
            confirmText = AppUtils.getStringByRes(R.string.string_remove_confirm);
            cancelText = AppUtils.getStringByRes(R.string.string_remove_cancel);
            callback = new ConfirmCallback();
        } else {
            title = AppUtils.getStringByRes(R.string.string_confirm_title);
            body = AppUtils.getStringByRes(R.string.string_confirm_body);
            confirmText = AppUtils.getStringByRes(R.string.string_no);
            cancelText = AppUtils.getStringByRes(R.string.string_confirm_yes);
            callback = new ConfirmCallback();
        }

        dialog.setContentWithListener(title, body, null, confirmText, cancelText, callback);
        // Shown through the child fragment manager, with the dialog class name as its tag.
        dialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the three profile buttons are handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_profile_changed_phone_number:
                showConfirmDialog(ConfirmAction.CHANGED);
                break;
            case R.id.btn_profile_get_out:
                showConfirmDialog(ConfirmAction.OUT);
                break;
            case R.id.btn_profile_remove_my_info:
                showConfirmDialog(ConfirmAction.REMOVE);
                break;
        }
    }

    /**
     * CONFIRM is not tied to any button; it is reached only by accepting the REMOVE dialog.
     */
    private enum ConfirmAction {
        CHANGED, OUT, REMOVE, CONFIRM
    }

    /**
     * A declined value of false means the user accepted; each branch acts only in that case, so
     * declining any dialog simply closes it. The host activity is cast to ProfileActivity to reach
     * its actions.
     */
    private class ConfirmCallback implements DialogCallback {

        @Override
        public void onDialogResult(boolean declined) {
            if (currentAction.equals(ConfirmAction.CHANGED)) {
                if (!declined){
                    ((ProfileActivity)getActivity()).redirectToLogin();
                }
            } else if (currentAction.equals(ConfirmAction.OUT)) {
                if (!declined){
                    ((ProfileActivity)getActivity()).logout();
                }
            } else if (currentAction.equals(ConfirmAction.REMOVE)) {
                // Accepting REMOVE does not delete anything yet. It opens a second dialog, which
                // overwrites currentAction with CONFIRM, so the next result lands in the final
                // branch.
                if (!declined){
                    showConfirmDialog(ConfirmAction.CONFIRM);
                }
            } else {
                if (!declined){
                    ((ProfileActivity)getActivity()).removeUserData();
                }
            }
        }
    }
}
