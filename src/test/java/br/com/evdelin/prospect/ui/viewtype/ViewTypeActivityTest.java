/*
 * Robolectric tests of the step item list against the local backend stub. Reviews are seeded in
 * the stub, then openStep builds ViewTypeActivity for the form step and waits for the items that
 * come from `menu`. Statuses from `status` are written to the stored items, which item reads back,
 * and the on-screen counters reflect them only after a pause and resume. Row taps are checked
 * through the intents started for a result, and a sent-form result is checked through the log line
 * of the review request.
 */
package br.com.evdelin.prospect.ui.viewtype;

import static br.com.evdelin.prospect.ui.viewtype.StepScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.types.FormKind;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.ui.info.InfoActivity;
import br.com.evdelin.prospect.ui.picture.PictureActivity;
import br.com.evdelin.prospect.util.IntentKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViewTypeActivityTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /**
     * With nothing stored, the form step's items come from `menu`, their statuses from `status`;
     * the counters count them; a row opens the form or the photo screen; a sent form asks for a
     * review.
     */
    @Test
    public void itemListFetchesCountsOpensItemsAndAsksReviewAfterSentForm() {
        TestSession session = freshLogin();
        // Three seeded reviews give one each of waiting, reproved and approved; the other three of
        // the six items count as pending.
        backend.review(session.codLead, "FR001", "AP", "");
        backend.review(session.codLead, "FR002", "RE", "Faltou o valor");
        backend.review(session.codLead, "FR003", "AG", "");

        ActivityController<ViewTypeActivity> controller = openStep(FormKind.FORM);
        ViewTypeActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_view_type);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(1, backend.requests("/menu").size());
        // Waits on the stored item rather than the screen, because statuses are written to the
        // database.
        waitFor("the statuses", () -> "AP".equals(item("FR001").getStatus()));
        assertEquals(session.codLead, backend.requests("/status").get(0).json().get("cod_lead").getAsString());

        // Resuming makes the screen recount from the stored statuses.
        controller.pause().resume();
        settle();
        assertEquals("3", ((TextView) activity.findViewById(R.id.pendent)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.waiting)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.reproved)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.approved)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        tapRow(list, 0);
        // Form rows start their screen for a result, so the result delivered later reaches this
        // list.
        Intent form = shadow.getNextStartedActivityForResult().intent;
        assertEquals(InfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("FR001", ((ItemResponse) form.getSerializableExtra(IntentKeys.EXTRA_ITEM)).getItemIdentifier());
        // Position 3 is a photo item, so it opens the picture screen.
        tapRow(list, 3);
        Intent photo = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PictureActivity.class.getName(), photo.getComponent().getClassName());

        // Clearing the log limits the review check to lines logged after the result.
        ShadowLog.clear();
        // Delivers RESULT_OK with formularioEnviado set to true for the form intent.
        shadow.receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("formularioEnviado", true));
        settle();
        // The review request can be seen only through its log line, matched on its tag and on the
        // form-sent string used as its key.
        assertTrue(ShadowLog.getLogsForTag("log_tag_reveiw").stream()
                .anyMatch(l -> l.msg.equals("requestReview::key::" + activity.getString(R.string.string_form_send))));
    }

    /** A `status` answer with an error status (here 401, the session expired) is reported. */
    @Test
    public void failedStatusAnswerIsReported() {
        TestSession session = freshLogin();
        ViewTypeActivity activity = openStep(FormKind.FORM).get();
        // Waits for the status call made on opening, so the direct call below is the second one.
        waitFor("the statuses", () -> backend.requests("/status").size() == 1);
        settle();
        // Expiring the token after the first status call means only the direct call gets the 401.
        session.expireToken();
        // Sends the status request directly instead of reopening the screen.
        activity.sendRecordFlags(FormKind.FORM);
        waitFor("the error", () -> backend.requests("/status").size() == 2 && dialogShows(R.string.string_dialog_sessao_expirou_title));
    }
}
