/*
 * Robolectric test that opens the question screen as the help tab does and checks that each of its
 * two rows starts a different activity with a flag extra set. The test builds and sets up the
 * activity, drains the main looper, gives the list a size so row views exist, then clicks each row
 * and reads the intent it started from the activity's shadow.
 */
package br.com.evdelin.prospect.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.ui.video.VideoActivity;
import br.com.evdelin.prospect.ui.wizard.WizardActivity;
import br.com.evdelin.prospect.util.IntentKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitialStepsTest {

    /** Opened as the help tab opens it (openQuestion(false)): two entries, the first opens the wizard, the second the video. */
    @Test
    public void twoEntriesOpenWizardAndVideo() {
        Intent intent = new Intent().putExtra(IntentKeys.IS_QUESTION, false);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup, so the adapter is filled before its
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_question);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null; a 1080 by 1920 area fits both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_help).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // intent from the second row.
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(WizardActivity.class.getName(), wizard.getComponent().getClassName());
        assertTrue(wizard.getBooleanExtra(IntentKeys.EXTRA_START_WIZARD, false));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_help).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getBooleanExtra(IntentKeys.EXTRA_AUTO_PLAY, false));
    }
}
