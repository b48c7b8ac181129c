/*
 * Shows a non-cancelable email-entry dialog. Building the view applies fonts and asks for a
 * visible soft keyboard. Each text change enables the confirm button only when the trimmed input
 * is non-empty. Any click routed to onClick dismisses the dialog and reports to the EmailCallback.
 * setCallback has to be called before a click for that click's result to be delivered.
 */
package app.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.util.FontUtils;
import callbacks.EmailCallback;
import helper.BannerHelper;
import androidx.annotation.NonNull;

public class EmailDialogFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    private TextView confirmButton;
    private EmailCallback callback;
    private EditText emailInput;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppDialog);
        // Back presses and outside taps don't cancel the dialog, so only the button clicks handled
        // in onClick close it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.email_dialog_layout, container, false);

        BannerHelper.applyFont(MyApplication.getInstance(), root, FontUtils.getDefaultTypeface(), 0);
        emailInput = root.findViewById(R.id.et_type_email_value);
        // Registering this fragment as the watcher sends every edit through onTextChanged to
        // updateSubmitState.
        emailInput.addTextChangedListener(this);

        TextView titleView = root.findViewById(R.id.email_dialog_title);
        titleView.setTypeface(FontUtils.getHighlightTypeface(), Typeface.NORMAL);

        TextView cancelButton = root.findViewById(R.id.email_dialog_cancel);
        cancelButton.setTypeface(FontUtils.getHighlightTypeface(), Typeface.NORMAL);
        cancelButton.setOnClickListener(this);

        confirmButton = root.findViewById(R.id.email_dialog_confirm);
        confirmButton.setTypeface(FontUtils.getHighlightTypeface(), Typeface.NORMAL);
        confirmButton.setOnClickListener(this);

        // getDialog() and its window are checked before use; only then is the soft keyboard asked to
        // show.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return root;
    }

    /**
     * Stores the single receiver of results; a later call replaces the earlier one.
     */
    public void setCallback(EmailCallback callback){
        this.callback=callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // nothing
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // dismiss() runs on every click, before the callback is checked and even when no callback is
        // set.
        dismiss();
        // Confirm passes the raw, untrimmed input with true; any other clicked view, such as
        // cancel, passes null and false.
        if (viewId == R.id.email_dialog_confirm) {
            if(callback == null){
                return;
            }
            callback.onEmailResult(emailInput.getText().toString(),true);
            return;
        }
        if(callback == null) {
            return;
        }
        callback.onEmailResult(null,false);
    }

    private void updateSubmitState(){
        // confirmButton stays null until onCreateView assigns it; returning early keeps a text
        // change in that window from failing.
        if(confirmButton == null) {
            return;
        }
        // Input of only spaces trims to nothing and disables confirm; " a " trims to "a" and
        // enables it.
        boolean isFilled = emailInput != null && emailInput.getText() != null
                && !emailInput.getText().toString().trim().isEmpty();
        confirmButton.setEnabled(isFilled);
    }
}
