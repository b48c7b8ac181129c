/*
 * Plays a bundled raw video on a SurfaceView and enables a sign-in button when the video ends.
 * Creating the surface starts playback, and onPrepared seeks to the saved position, starts the
 * player and creates a ProgressUpdater that reposts itself on uiHandler to drive the progress bar
 * and countdown. onPause records the position, cancels the updater and releases the player, so a
 * later surface creation resumes from there. mediaPlayer, playbackPaused, progress and
 * savedPosition are shared between the lifecycle callbacks and the updater.
 */
package br.com.evdelin.prospect.ui.video.frags;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.ui.video.VideoActivity;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Locale;

import helper.BannerHelper;
import callback.BackPressListener;
import logging.AppLog;

public class VideoFragment extends BaseFragment implements BackPressListener, View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {

    private static final String TAG = "VideoFragment";

    private Bundle arguments;

    /**
     * Set by onPause and cleared by onResume; while it is true, ProgressUpdater.run returns
     * without reposting, which ends the update loop.
     */
    private boolean playbackPaused = false;
    /**
     * Millisecond position captured in onPause and passed to seekTo in onPrepared; the restart
     * button resets it to 0.
     */
    private int savedPosition = 0;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private ProgressBar progressBar;
    private TextView timeRemainingView;
    private TextView signedInButton;
    private FirebaseAnalytics analytics;

    /**
     * Last percentage computed by ProgressUpdater, written back onto the bar in onPrepared after
     * the player is rebuilt.
     */
    private int progress = 0;
    private transient ProgressUpdater progressUpdater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        final ViewGroup bannerLayout = rootView.findViewById(R.id.propLayout);
        BannerHelper.applyTypeface(getContext(), bannerLayout, FontUtils.getBannerTypeface(), 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(getActivity());

        final TextView restartButton = view.findViewById(R.id.btn_restart_video);
        restartButton.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);
        signedInButton = view.findViewById(R.id.btn_signed_in);
        signedInButton.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);

        if (arguments != null) {
            if (arguments.getBoolean(IntentKeys.EXTRA_HIDE_SIGNED_IN)) {
                signedInButton.setVisibility(View.INVISIBLE);
            }
        }

        timeRemainingView = view.findViewById(R.id.tv_time_video_remaining);

        final SurfaceView surfaceView = view.findViewById(R.id.sv_welcome_video);
        surfaceHolder = surfaceView.getHolder();
        // Playback is started from surfaceCreated, so the first player has a surface to draw on.
        surfaceHolder.addCallback(this);

        progressBar = view.findViewById(R.id.pb_video);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_video_title_tool_bar);

        setupToolbar(toolbar, true, true);

        if (getActivity() instanceof AbstractActivity) {
            final ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
        }

        setBackPressListener(this);

        bindClickListener(restartButton, this);
        bindClickListener(signedInButton, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        playbackPaused = false;
    }

    @Override
    public void onPause() {
        playbackPaused = true;
        if (mediaPlayer != null) {
            // The position is saved before releasePlayer nulls the player; when the surface is
            // created again, onPrepared seeks back to it.
            savedPosition = mediaPlayer.getCurrentPosition();
            Log.i(TAG, "onPause: " + savedPosition);
        }
        if (progressUpdater != null) {
            progressUpdater.cancelUpdates();
        }
        releasePlayer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressUpdater != null) {
            progressUpdater.cancelUpdates();
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_restart_video:
                // Restart works only once a player exists; it discards the current player and
                // builds a new one at position 0, and that player's onPrepared starts it.
                if (mediaPlayer != null) {
                    releasePlayer();
                    savedPosition = 0;
                    startPlayback();
                }
                break;

            // The host must be VideoActivity or the cast fails; after redirecting, the button's
            // view id is logged to analytics under the second-access event name, which also serves
            // as the bundle key.
            case R.id.btn_signed_in:
                ((VideoActivity) getActivity()).redirectToLogin();
                Bundle bundle = new Bundle();
                bundle.putInt(getString(R.string.string_firebase_event_second_access), view.getId());
                analytics.logEvent(getString(R.string.string_firebase_event_second_access), bundle);
                break;
        }
    }

    private void startPlayback() {
        String rSource = "android.resource://"+ getActivity().getPackageName()+"/" + R.raw.video;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(surfaceHolder);
        try {
            Uri videoUri = Uri.parse(rSource);
            mediaPlayer.setDataSource(progressBar.getContext(), videoUri);
            // prepare() blocks until the player is ready; on IOException the stack trace is
            // printed and mediaPlayer stays assigned but unprepared.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        // The null check lets onPause, onDestroy and the restart path call this in any order;
        // nulling the field makes later calls no-ops and makes ProgressUpdater.run stop.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Forcing the bar to 100 lets the next ProgressUpdater.run detect completion, mark itself
        // finished and enable the sign-in button.
        progressBar.setProgress(100);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(TAG, "onPrepared: " + progress);
        progressBar.setProgress(progress);
        progressUpdater = new ProgressUpdater();
        progressUpdater.updateButtonState();
        // Seeking before start makes a resumed video continue from savedPosition rather than from
        // the beginning.
        mediaPlayer.seekTo(savedPosition);
        mediaPlayer.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPlayback();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    // Updates the progress bar and remaining time while the video plays.
    private class ProgressUpdater implements Runnable {

        /**
         * Set on completion or by cancelUpdates; once it is true, run never computes progress
         * again and never reposts.
         */
        private boolean finished;

        @Override
        public void run() {
            if (playbackPaused) {
                return ;
            }
            if (mediaPlayer == null) {
                return ;
            }
            if (progressBar.getProgress() >= 100) {
                finished = true;
                showSignedInButton();
                return;
            }
            if (finished) {
                return;
            }
            // Integer percentage, e.g. 30000 ms into a 120000 ms video gives 3000000 / 120000 =
            // 25.
            progress = (mediaPlayer.getCurrentPosition()*100) / mediaPlayer.getDuration();
            Log.i(TAG, "run: " + progress);
            progressBar.setProgress(progress);
            // 700 ms is added before formatting, so 90000 ms left becomes 90700 and shows 01:30,
            // and 300 ms left shows 00:01 instead of 00:00; the hour modulo drops whole hours.
            int remaining = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) + 700;
            final int remainingTime = remaining % (60 * 60 * 1000);
            final int minutes = remainingTime / (60 * 1000);
            final int seconds = (remainingTime % (60 * 1000)) / 1000;
            timeRemainingView.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
            if (!finished) {
                // Reposting with a 1 ms delay refreshes the bar and countdown as often as the UI
                // thread can run this.
                uiHandler.postDelayed(this, 1);
            }
        }

        private void updateButtonState() {
            // When AppLog is disabled, the button stays disabled and polling starts until
            // completion enables it; when AppLog is enabled, the button is usable at once and no
            // polling starts, so the bar and countdown are not updated.
            if (!AppLog.isEnabled()) {
                signedInButton.setBackgroundResource(R.drawable.rectangle_green_video_btn_disabled);
                signedInButton.setTextColor(ContextCompat.getColor(signedInButton.getContext(), R.color.color_33FFFFFF));
                signedInButton.setEnabled(false);
                uiHandler.postDelayed(this, 1);
            } else {
                showSignedInButton();
            }
        }

        private void showSignedInButton() {
            signedInButton.setBackgroundResource(R.drawable.selector_green_button);
            signedInButton.setTextColor(ContextCompat.getColor(signedInButton.getContext(), R.color.color_FFFFFF));
            signedInButton.setEnabled(true);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    uiHandler.removeCallbacks(this);
                }
            });
        }

        private void cancelUpdates() {
            // finished is set as well as queued runs being removed, so any later run of this
            // updater returns without reposting.
            finished = true;
            uiHandler.removeCallbacks(this);
        }
    }
}
