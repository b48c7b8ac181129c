/*
 * Waits for the SMS code after a number has been entered. On creation it starts the Play services
 * SMS Retriever and registers a receiver; the receiver's listener callbacks either submit the
 * received code or unregister on timeout. When the view is created with arguments, it fills the
 * DDD and phone fields and immediately requests a code. When that request completes,
 * ResendCallback disables the resend and did-not-receive buttons, shows the progress layout and
 * starts a 60-second CountdownTimer, which ticks once per second on uiHandler and re-enables the
 * buttons at zero.
 */
package br.com.evdelin.prospect.ui.login.frags;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.receiver.SMSBroadcastReceiver;
import br.com.evdelin.prospect.ui.login.LoginActivity;
import br.com.evdelin.prospect.util.AppSignatureHelper;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import callback.DataCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.Locale;

import helper.BannerHelper;

public class WaitingFragment extends BaseFragment implements View.OnClickListener, SMSBroadcastReceiver.SmsListener {

    /**
     * Countdown length in seconds; also the progress bar maximum.
     */
    protected static final int TIMEOUT_SECONDS = 60;
    private Bundle args;
    /**
     * Remaining seconds, shared by resetTimer, which sets it back to TIMEOUT_SECONDS, and
     * CountdownTimer.run, which decrements it once per tick.
     */
    protected int secondsLeft = TIMEOUT_SECONDS;

    private ProgressBar progressBar;
    private TextView timeText;
    private TextView didNotReceiveButton;
    private TextView resendButton;
    private LinearLayout progressLayout;
    private View progressDivider;
    private TextView codeHintText;
    private EditText dddInput;
    private EditText phoneInput;
    /**
     * Timer created by resetTimer; stays null until the first code request completes.
     */
    private CountdownTimer countdownTimer;

    /**
     * One receiver instance is created with the fragment, so the later unregister calls refer to
     * the same object that onCreate registered.
     */
    private final transient SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_waiting, container, false);
        BannerHelper.applyTypeface(
                getContext(),
                rootView.findViewById(R.id.propLayout),
                FontUtils.getDefaultFont(),
                0
        );
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Null when no code request has completed yet.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example after onTimeout already removed it; the catch ignores that case.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception ignore) {
            // no-op
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Only the countdown is stopped here. The SMS receiver stays registered until onDestroy or
        // onTimeout.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onTimeout() {
        // After this runs, the unregister call in onDestroy throws, and its catch ignores the
        // exception.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onSmsReceived(@NonNull String code) {
        // A code delivered by the receiver is authenticated directly, with no user action.
        submitCode(code);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.tv_title_waiting_screen);
        title.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);

        codeHintText = view.findViewById(R.id.tv_waiting_code_hint);
        codeHintText.setTypeface(FontUtils.getTitleFont(), Typeface.NORMAL);

        dddInput = view.findViewById(R.id.et_type_ddd_value);
        phoneInput = view.findViewById(R.id.et_type_phone_number_value);

        progressBar = view.findViewById(R.id.progress_bar_login);
        timeText = view.findViewById(R.id.tv_time_progress_bar);
        progressLayout = view.findViewById(R.id.ll_progress_bar);
        progressDivider = view.findViewById(R.id.view_below_ll_progress_bar);
        didNotReceiveButton = view.findViewById(R.id.btn_did_not_receive);
        resendButton = view.findViewById(R.id.btn_resend_code);

        bindClickListener(view.findViewById(R.id.btn_change_phone_number), this);
        bindClickListener(view.findViewById(R.id.btn_resend_code), this);
        bindClickListener(view.findViewById(R.id.btn_did_not_receive), this);

        // With arguments, the first code request is sent as soon as the view exists; without
        // arguments no request is sent and the countdown never starts.
        if (args != null) {
            phoneInput.setText(args.getString(IntentKeys.PHONE_NUMBER));
            dddInput.setText(args.getString(IntentKeys.DDD));
            resendCode();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_resend_code:
                resendCode();
                break;
            case R.id.btn_change_phone_number:
                ((LoginActivity) getActivity())
                        .showWritingFragment();
                break;
            case R.id.btn_did_not_receive:
                ((LoginActivity) getActivity()).sendEmail(args);
                break;
        }
    }

    /**
     * Callback result response of code requesting callback.
     */
    private class ResendCallback implements DataCallback<Object> {

        @Override
        public void onStart() { /* no-op */ }

        @Override
        public void onComplete() {
            // The result data is ignored, so completion alone restarts the countdown and locks the
            // buttons until it ends.
            setButtonsEnabled(false);
            resetTimer();
        }

        @Override
        public void onResult(Object data) { /* no-op */ }
    }

    /**
     * Stores the fragment arguments and starts listening for the SMS.
     * @param savedInstanceState state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        Log.d("Acme Key", new AppSignatureHelper(getActivity()).getAppSignatures().toString());
        // The listener is set before registration, so a broadcast arriving right after
        // registration already has a target.
        smsReceiver.setListener(this);
        // The retriever's outcome arrives as the SMS_RETRIEVED broadcast that smsReceiver is
        // registered for below.
        SmsRetriever.getClient(getActivity()).startSmsRetriever();
        // This receives the SMS_RETRIEVED broadcast, only from a sender holding Play services'
        // SEND_PERMISSION. It is unregistered in onDestroy or onTimeout.
        // Apps targeting Android 14 must say whether a receiver for a non-system broadcast is
        // exported; the flag exists from Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);
        }
    }

    private void resetTimer() {
        // Progress is shown as elapsed time: each tick sets TIMEOUT_SECONDS - secondsLeft, going
        // from 1 after the first tick to 60 at the last.
        progressBar.setMax(TIMEOUT_SECONDS);
        progressBar.setProgress(0);
        secondsLeft = TIMEOUT_SECONDS;
        // A new timer instance is created on every reset.
        countdownTimer = new CountdownTimer();
        countdownTimer.start();
    }

    private void resendCode() {
        ((LoginActivity) getActivity()).requestSmsCode(
                dddInput.getText(),
                phoneInput.getText(),
                true,
                false,
                new ResendCallback()
        );
    }

    /**
     * true enables both buttons, hides the progress layout and shows the divider and hint; false
     * does the reverse.
     */
    private void setButtonsEnabled(boolean enabled) {
        didNotReceiveButton.setEnabled(enabled);
        resendButton.setEnabled(enabled);
        progressLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        progressDivider.setVisibility(enabled ? View.VISIBLE : View.GONE);
        codeHintText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void submitCode(String code) {
        ((LoginActivity) getActivity()).authenticate(
                code,
                dddInput.getText(),
                phoneInput.getText()
        );
    }

    private class CountdownTimer implements Runnable {

        /**
         * Checkpoints in seconds left. Index 2 (value 0) is never compared, because run returns on
         * secondsLeft <= 0 before reaching that comparison.
         */
        private final int[] stageSeconds = new int[] {40, 30, 0};
        private int stageIndex = 0;
        /**
         * Set by cancel or on reaching zero; once true, run stops posting further ticks.
         */
        private boolean finished;

        private void notifyFinished() {
            //noinspection Anonymous2MethodRef
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setButtonsEnabled(true);
                    uiHandler.removeCallbacks(this);
                }
            });
        }

        /**
         * Shows the full 60 immediately; the first tick runs one second later.
         */
        private void start() {
            final String countDown = String.format(
                    Locale.getDefault(),
                    AppUtils.getStringByRes(R.string.string_seconds_progress_bar),
                    TIMEOUT_SECONDS
            );
            timeText.setText(countDown);
            uiHandler.postDelayed(this, 1000);
        }

        /**
         * Removes any pending tick, and the flag also stops a tick that is already running from
         * reposting.
         */
        private void cancel() {
            finished = true;
            uiHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Trace from a start at t=0: ticks at 1s to 60s bring secondsLeft from 60 down to 0,
            // and the tick at 61s lands here and re-enables the buttons.
            if (secondsLeft <= 0) {
                finished = true;
                notifyFinished();
                return;
            }

            // At 40 and at 30 seconds left, the countdown continues only if isAdded() is true.
            // Otherwise it returns without posting again, and the timer stops at that value.
            if (stageSeconds[stageIndex] == secondsLeft) {
                if (!isAdded()) {
                    return;
                }
                stageIndex++;
            }

            if (finished) {
                return;
            }

            secondsLeft--;
            // After the decrement secondsLeft is between 0 and 59, so value always equals
            // secondsLeft.
            int value = secondsLeft % 60;
            progressBar.setProgress(TIMEOUT_SECONDS - secondsLeft);
            final String countDown = String.format(
                    Locale.getDefault(),
                    AppUtils.getStringByRes(R.string.string_seconds_progress_bar),
                    value
            );
            timeText.setText(countDown);
            if (!finished) {
                uiHandler.postDelayed(this, 1000);
            }
        }
    }

}
