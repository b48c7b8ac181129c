/*
 * Shows the chat screen: styled subtitle and hours text, an area-code field and a phone field for
 * the first chat number, and a button that saves that number as a device contact. If
 * ChatNumberManager already holds a number, it is shown at once. Otherwise
 * ChatActivity.loadChatNumber fetches the numbers and ChatNumberCallback fills the same views. The
 * extracted digits are later given to ChatActivity.saveContact, after WRITE_CONTACTS is granted
 * where the platform needs a runtime request.
 */
package br.com.evdelin.prospect.ui.chat.frags;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import app.callback.PermissionResultListener;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.CustomTypefaceSpan;
import br.com.evdelin.prospect.manager.ChatNumberManager;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumber;
import br.com.evdelin.prospect.ui.chat.ChatActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.HashUtils;
import helper.BannerHelper;
import callback.DataCallback;

import java.util.List;
import java.util.Locale;

public class ChatFragment extends BaseFragment implements View.OnClickListener, DataCallback<Object>, PermissionResultListener {
    private EditText dddEdit;
    private EditText phoneEdit;
    private TextView bodyText;
    /**
     * Digits taken from the chat number by HashUtils.getPhone. Set in onViewCreated or
     * ChatNumberCallback, and read when the contact is saved.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        BannerHelper.applyTypeface(this.requireContext(), this.rootView.findViewById(R.id.propLayout), FontUtils.getTypefaceBold(), 0);
        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView subTitleText = view.findViewById(R.id.tv_chat_sub_title);
        final String subTitle = AppUtils.getStringByRes(R.string.string_chat_sub_title);
        final Spannable spannable = new SpannableString(subTitle);
        // Restyles the subtitle from character offset 33 to its end. Because the offset is fixed,
        // it depends on the exact text of string_chat_sub_title, and a shorter string would make
        // setSpan throw.
        spannable.setSpan(new CustomTypefaceSpan(FontUtils.getTypeface(), AppUtils.getColorByRes(R.color.color_01547e)), 33, spannable.length(), 0);
        subTitleText.setText(spannable);

        this.bodyText = view.findViewById(R.id.tv_chat_body);
        final String body = AppUtils.getStringByRes(R.string.string_chat_hour);
        final Spannable spannableBody = new SpannableString(body);
        // Styles the first 30 characters of string_chat_hour. The string must have at least 30
        // characters, or setSpan throws.
        spannableBody.setSpan(new CustomTypefaceSpan(FontUtils.getTypeface(), AppUtils.getColorByRes(R.color.color_01547e)), 0, 30, 0);
        this.bodyText.setText(spannableBody);

        this.dddEdit = view.findViewById(R.id.et_chat_ddd_value);
        this.dddEdit.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);

        this.phoneEdit = view.findViewById(R.id.et_chat_phone_number_value);
        this.phoneEdit.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);

        final TextView saveButton = view.findViewById(R.id.btn_chat_save_contact);
        saveButton.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);
        saveButton.setOnClickListener(this);

        final Toolbar toolBar = view.findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.string_chat_title_tool_bar);
        this.setupToolbar(toolBar, true, true);

        if (this.requireActivity() instanceof AbstractActivity) {
            final ActionBar actionBar = ((AbstractActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // A number already held by ChatNumberManager is shown directly. Otherwise the activity
        // fetches numbers and ChatNumberCallback repeats the same display steps, so both branches
        // must be changed together.
        final ChatNumber chatNumber = ChatNumberManager.getFirstChatNumber();
        if (null == chatNumber)
            ((ChatActivity) requireActivity()).loadChatNumber(new ChatNumberCallback());
        else {
            final String text = String.format(Locale.getDefault(), "%s\n%s\n%s", chatNumber.getNumber(), chatNumber.getHours(), chatNumber.getObs());
            final SpannableString numberSpannable = new SpannableString(text);
            // The span ends before the newline that comes before the obs text, so it covers the
            // number and the hours. For example, a number of 11 characters, hours of 10 and obs of
            // 4 give a text length of 27 and an end of 27 - 5 = 22.
            numberSpannable.setSpan(new CustomTypefaceSpan(FontUtils.getTypeface(), AppUtils.getColorByRes(R.color.color_01547e)), 0, text.length() - (chatNumber.getObs().length() + 1), 0);
            this.bodyText.setText(numberSpannable);
            this.phone = HashUtils.getPhone(chatNumber.getNumber());
            // 11 digits: two-digit area code followed by the number
            if (this.phone.length() == 11) {
                this.dddEdit.setText(String.format(Locale.getDefault(), "(%s)", this.phone.substring(0, 2)));
                // The watcher is added before setText so it also sees the text inserted here. For
                // example, 11987654321 gives (11) in the area-code field and 987654321 in
                // phoneEdit. Any other length leaves both fields untouched.
                this.phoneEdit.addTextChangedListener(HashUtils.createPhoneWatcher(this.phoneEdit));
                this.phoneEdit.setText(this.phone.substring(2));
            }
        }
    }

    private void requestContactPermission() {
        // Below Android M, or when the permission is already granted, the contact is saved at
        // once. Otherwise the system dialog is shown with request code 4, and this fragment is
        // registered to get the answer in onChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this.requireActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.requireActivity(), new String[]{Manifest.permission.WRITE_CONTACTS}, 4);
            this.setPermissionListener(this);
        } else
            ((ChatActivity) requireActivity()).saveContact(phone, this);
    }

    @Override
    public void onChanged(boolean allowed, int requestCode) {
        // The listener is removed first, so a later permission result is not routed here again. A
        // refusal only shows a snackbar and saves nothing.
        this.setPermissionListener(null);
        if (allowed) {
            ((ChatActivity) requireActivity()).saveContact(phone, this);
        } else
            AppUtils.showSnackbar(this.rootView, R.string.string_allow_permission);
    }

    /**
     * Nothing more happens after a saved contact; ChatActivity already shows a confirmation
     * snackbar.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat_save_contact)
            requestContactPermission();
    }

    @Override
    public void onResult(Object data) {
    }

    /**
     * Receives the outcome of the loadChatNumber call started in onViewCreated and writes into the
     * fragment's views and phone field. requireActivity in onComplete throws if the fragment is no
     * longer attached.
     */
    private class ChatNumberCallback implements DataCallback<List<ChatNumber>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
            ((ChatActivity) requireActivity()).hideLoading();
        }

        @Override
        public void onResult(List<ChatNumber> chatNumberList) {
            // Ignores the passed list and reads the first number back from ChatNumberManager, then
            // repeats the display steps of onViewCreated. Nothing is shown when no number is
            // stored.
            ChatNumber chatNumber = ChatNumberManager.getFirstChatNumber();
            if (null != chatNumber) {
                final String text = String.format(Locale.getDefault(), "%s\n%s\n%s", chatNumber.getNumber(), chatNumber.getHours(), chatNumber.getObs());
                final SpannableString numberSpannable = new SpannableString(text);
                numberSpannable.setSpan(new CustomTypefaceSpan(FontUtils.getTypeface(), AppUtils.getColorByRes(R.color.color_01547e)), 0, text.length() - (chatNumber.getObs().length() + 1), 0);
                bodyText.setText(numberSpannable);
                phone = HashUtils.getPhone(chatNumber.getNumber());
                if (phone.length() == 11) {
                    dddEdit.setText(String.format(Locale.getDefault(), "(%s)", phone.substring(0, 2)));
                    phoneEdit.addTextChangedListener(HashUtils.createPhoneWatcher(phoneEdit));
                    phoneEdit.setText(phone.substring(2));
                }
            }
        }
    }
}
