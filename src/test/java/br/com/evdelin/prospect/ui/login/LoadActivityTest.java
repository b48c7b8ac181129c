/*
 * Checks that starting the loading screen with no stored session leads to the welcome screen once
 * its delay has run on the main looper.
 */
package br.com.evdelin.prospect.ui.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import br.com.evdelin.prospect.ui.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Test
    public void newUserStartLandsOnWelcome() {
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Advancing the main looper by 1100 ms runs any main-thread work scheduled up to that time
        // ahead, so a start posted with a delay is recorded before getNextStartedActivity reads
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
