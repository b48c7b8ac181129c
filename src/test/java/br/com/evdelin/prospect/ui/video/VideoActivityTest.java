/*
 * Robolectric test of the welcome video screen, driven by the main looper's fake clock.
 * Robolectric's MediaPlayer shadow is told that the raw video lasts 3000 ms, and a create listener
 * records each MediaPlayer the app makes, in order, so the test can pick out the player made after
 * resuming (index 1) and the one made after a restart (index 2). Surface callbacks are fired by
 * hand, because Robolectric creates no real surface.
 */
package br.com.evdelin.prospect.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.ui.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /** The raw video plays, shows the time left, goes on where it was after leaving the screen, restarts from 0, and "already registered" opens the login only at the end. */
    @Test
    public void videoPlaysRestartsAndUnlocksLoginAtTheEnd() {
        // The host's part: Robolectric's MediaPlayer needs to know the media (3 s) behind the app's data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://br.com.evdelin.prospect/" + R.raw.video)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Filled by the create listener in creation order.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class).setup();
        VideoActivity activity = screen.get();
        SurfaceView surface = activity.findViewById(R.id.sv_welcome_video);
        createSurface(surface);
        idle(1500);
        screen.pause().resume();   // leaving and coming back: the system gives a new surface, playback goes on at 1.5 s
        createSurface(surface);
        // 1.5 s on the first player plus 0.5 s here leaves 1 s of the 3 s video, shown as 00:01.
        idle(500);
        TextView remaining = activity.findViewById(R.id.tv_time_video_remaining);
        TextView signedIn = activity.findViewById(R.id.btn_signed_in);
        assertTrue(players.get(1).isPlaying());
        assertEquals("00:01", remaining.getText().toString());
        // The already-registered button stays disabled until the video has ended.
        assertFalse(signedIn.isEnabled());

        activity.findViewById(R.id.btn_restart_video).performClick();
        idle(10);
        // Restart creates a third player rather than seeking the current one; its full 3 s shows
        // as 00:03.
        assertEquals(3, players.size());
        assertTrue(players.get(2).isPlaying());
        assertEquals("00:03", remaining.getText().toString());
        assertFalse(signedIn.isEnabled());

        // 3100 ms goes past the 3000 ms length, so playback completes and the button becomes
        // enabled.
        idle(3100);
        assertTrue(signedIn.isEnabled());
        signedIn.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void createSurface(SurfaceView surface) {
        // Every registered callback gets surfaceCreated with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs each task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
