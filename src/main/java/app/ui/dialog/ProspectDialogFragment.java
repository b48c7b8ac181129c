/*
 * Shows a non-cancelable message dialog whose title, body, bottom line and button labels are set
 * through setContent or setContentWithListener before the view is built, because onCreateView
 * reads those fields once. A null bottom text hides that line. A null button label hides its
 * button but keeps its space. Each shown button gets this click listener and the shared
 * TouchVisibilityController as its touch listener. A click on either button dismisses the dialog
 * and, if a DialogCallback was given, reports true for confirm and false for cancel.
 */
package app.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.annotation.SuppressLint;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.util.FontUtils;
import callbacks.DialogCallback;
import helper.BannerHelper;
import androidx.annotation.NonNull;

public class ProspectDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These texts are read once by onCreateView; changing them after the view exists does not
     * change what is shown.
     */
    private String titleText;
    private String bodyText;
    private String confirmText;
    private String cancelText;
    private String bottomText;
    private DialogCallback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppDialog);
        // The dialog can't be cancelled, so it closes only through dismiss(), which in this class
        // only a button click calls; with both labels null, neither button can be clicked.
        setCancelable(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.prospect_dialog_layout, container, false);

        BannerHelper.applyFont(MyApplication.getInstance(), root, FontUtils.getDefaultTypeface(), 0);

        // The content_no_click view is handed to the TouchVisibilityController singleton, the same
        // object set below as the touch listener on both buttons.
        TouchVisibilityController.getInstance().setView(root.findViewById(R.id.content_no_click));

        TextView prospectDataDialogTitle = root.findViewById(R.id.prospect_dialog_title);
        prospectDataDialogTitle.setTypeface(FontUtils.getHighlightTypeface(), Typeface.NORMAL);
        prospectDataDialogTitle.setText(titleText);

        TextView prospectDataDialogBody = root.findViewById(R.id.prospect_dialog_body);
        prospectDataDialogBody.setText(bodyText);

        TextView prospectDataDialogBottom = root.findViewById(R.id.prospect_dialog_bottom);
        // GONE removes the bottom line from the layout entirely, unlike the INVISIBLE used for
        // missing buttons, which still reserve their space.
        if(bottomText != null) {
            prospectDataDialogBottom.setText(bottomText);
        } else {
            prospectDataDialogBottom.setVisibility(View.GONE);
        }

        TextView prospectDataDialogCancel = root.findViewById(R.id.prospect_dialog_cancel);
        // Without a label the cancel button gets no click listener, so it can never produce a
        // false answer.
        if (cancelText != null) {
            prospectDataDialogCancel.setText(cancelText);
            prospectDataDialogCancel.setTypeface(FontUtils.getHighlightTypeface(), Typeface.NORMAL);
            prospectDataDialogCancel.setOnClickListener(this);
            prospectDataDialogCancel.setOnTouchListener(TouchVisibilityController.getInstance());
        } else {
            prospectDataDialogCancel.setVisibility(View.INVISIBLE);
        }

        TextView prospectDataDialogConfirm = root.findViewById(R.id.prospect_dialog_confirm);
        if (confirmText != null) {
            prospectDataDialogConfirm.setText(confirmText);
            prospectDataDialogConfirm.setTypeface(FontUtils.getHighlightTypeface(), Typeface.NORMAL);
            prospectDataDialogConfirm.setOnClickListener(this);
            prospectDataDialogConfirm.setOnTouchListener(TouchVisibilityController.getInstance());
        } else {
            prospectDataDialogConfirm.setVisibility(View.INVISIBLE);
        }

        return root;
    }

    /**
     * Sets all texts but leaves listener untouched, so a listener stored by an earlier
     * setContentWithListener call stays in place.
     */
    public void setContent(String title, String body, String bottomBody,
                           String confirmButton, String cancelButton) {
        this.titleText = title;
        this.bodyText = body;
        this.bottomText = bottomBody;
        this.confirmText = confirmButton;
        this.cancelText = cancelButton;
    }

    /**
     * Does the same as setContent and also stores the listener; passing null clears any earlier
     * one.
     */
    public void setContentWithListener(String title, String body, String bottomBody,
                           String confirmButton, String cancelButton, DialogCallback listener) {
        this.titleText = title;
        this.bodyText = body;
        this.bottomText = bottomBody;
        this.confirmText = confirmButton;
        this.cancelText = cancelButton;
        this.listener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        boolean answer;
        switch (v.getId()) {
            case R.id.prospect_dialog_confirm:
                answer = true;
                break;
            case R.id.prospect_dialog_cancel:
                answer = false;
                break;
            // Clicks from other ids return before dismiss(), so dismiss() runs only for the two buttons.
            default:
                return;
        }
        dismiss();
        // With no listener set, dismiss() still runs but no answer is delivered.
        if (listener != null) {
            listener.onDialogResult(answer);
        }
    }
}
