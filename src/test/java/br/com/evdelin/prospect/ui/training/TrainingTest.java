/*
 * Robolectric tests of the training list and reader screens against the local backend stub. Before
 * each test the app's database is closed so no course is stored, a new lead logs in, and the
 * request log is cleared. Courses and progress come from `get-curso`; the reader reports the card
 * the user left on through `set-curso`. The list shows new progress only when it is read again,
 * which is why progress checks pause and resume it inside idleUntil. Card indexes sent to the
 * server count from zero, while the on-screen counters count from one.
 */
package br.com.evdelin.prospect.ui.training;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.TrainingContentItem;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.ui.chat.ChatTest;
import br.com.evdelin.prospect.ui.training.read.ReadTrainingActivity;
import br.com.evdelin.prospect.ui.training.view.ViewTrainingActivity;
import br.com.evdelin.prospect.util.IntentKeys;
import com.google.gson.JsonObject;
import getcourserequest.CourseRequest;
import setcourserequest.SetCourseRequest;
import soap.response.TrainingResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * Started once for the class and shared by all its tests.
     */
    private static ProspectBackend backend;
    /**
     * Replaced before each test by newUser.
     */
    private TestSession session;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    @Before
    public void newUser() {
        // The app keeps its database in a static that outlives a test; closing it empties what
        // earlier tests stored.
        DatabaseProvider.getInstance().close();   // no courses stored
        session = TestSession.login();
        // Cleared after login, so request lists hold only what the test itself causes.
        backend.clearRequests();
    }

    @Test
    public void listFetchesCoursesWithCardCountAndServerProgress() throws Exception {
        // the lead finished C02 (2 cards) on another device
        SetCourseRequest done = new SetCourseRequest();
        done.login = session.codLead;
        done.trainingIdentifier = "C02";
        done.lastCard = "1";
        // Marks C02 as read directly through the API before the list opens; last card "1" is the
        // zero-based index of C02's second and final card, which the list later shows as
        // Concluído.
        ApiClient.getInstance().setCourse(session.accessToken, session.telefone, done).execute();

        ActivityController<ViewTrainingActivity> list = Robolectric.buildActivity(ViewTrainingActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_view_training);
        // Two child rows means both of the stub's courses are bound.
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(session.codLead, backend.requests("/get-curso").get(0).json().get("cod_lead").getAsString());
        assertEquals("Como funciona a revenda", text(rows, 0, R.id.training_title_tv));
        // C01 has three cards and no progress yet, so its row shows the card count.
        assertEquals("3 cartões", text(rows, 0, R.id.training_quantity_tv));
        // progress arrives with the courses; the list shows it when it is read again
        idleUntil(() -> {
            // Pausing and resuming makes the list read the stored progress again; this repeats
            // until the second row reads Concluído.
            list.pause().resume();
            return "Concluído".equals(text(rows, 1, R.id.training_quantity_tv));
        });
    }

    @Test
    public void readingPagesResumesAtLastCardAndSendsProgress() throws Exception {
        ActivityController<ViewTrainingActivity> list = Robolectric.buildActivity(ViewTrainingActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_view_training);
        idleUntil(() -> rows.getChildCount() == 2);

        // Opens C01, the first row, in the reader.
        ReadTrainingActivity read = open(list, rows);
        TextView counter = read.findViewById(R.id.tv_training_counter_page);
        TextView previous = read.findViewById(R.id.btn_training_previous);
        TextView next = read.findViewById(R.id.btn_training_next);
        // The reader starts at the first card, where the previous button is hidden.
        idleUntil(() -> "1/3".contentEquals(counter.getText()));
        assertEquals(View.INVISIBLE, previous.getVisibility());
        next.performClick();
        assertEquals("2/3", counter.getText().toString());
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        assertEquals("1/3", counter.getText().toString());
        next.performClick();
        // Leaving on the second card sends last_card "1", its zero-based index.
        read.onBackPressed();   // leaves at the second card
        assertTrue(read.isFinishing());
        idleUntil(() -> backend.requests("/set-curso").size() == 1);
        JsonObject sent = backend.requests("/set-curso").get(0).json();
        assertEquals("C01", sent.get("id_curso").getAsString());
        assertEquals("1", sent.get("last_card").getAsString());
        assertEquals(session.codLead, sent.get("cod_lead").getAsString());
        idleUntil(() -> {
            list.pause().resume();
            // Index 1 appears as the second of three cards in the row.
            return "em 2 de 3 cartões".equals(text(rows, 0, R.id.training_quantity_tv));
        });

        read = open(list, rows);
        TextView counter2 = read.findViewById(R.id.tv_training_counter_page);
        // The reader resumes at the stored card: index 1 shows as 2/3.
        idleUntil(() -> "2/3".contentEquals(counter2.getText()));
        next = read.findViewById(R.id.btn_training_next);
        next.performClick();
        assertEquals("3/3", counter2.getText().toString());
        // On the last card the next button becomes the close button.
        assertEquals(read.getString(R.string.string_close), next.getText().toString());
        // Closing from the last card sends index "2", which makes the list show the course as
        // Concluído.
        next.performClick();
        assertTrue(read.isFinishing());
        idleUntil(() -> backend.requests("/set-curso").size() == 2);
        idleUntil(() -> {
            list.pause().resume();
            return "Concluído".equals(text(rows, 0, R.id.training_quantity_tv));
        });

        // Reads the course back from the server to confirm that C01's stored last card is "2".
        CourseRequest again = new CourseRequest();
        again.login = session.codLead;
        TrainingResponse fresh = ApiClient.getInstance().getCourse(session.accessToken, session.telefone, again).execute().body();
        assertEquals("C01", fresh.getCardsProspect().get(0).getTrainingIdentifier());
        assertEquals("2", fresh.getCardsProspect().get(0).getLastCard());
    }

    @Test
    public void onePageTrainingIsFinishedWhenOpened() {
        // A one-card course and its single content page are stored directly, so the reader has
        // what it needs without a list screen.
        TrainingItem course = new TrainingItem(null, "C09", "Negócio", "Boas-vindas", "Um cartão.", "1", null, false);
        DatabaseProvider.getInstance().getSession().getTrainingItemDao().insert(course);
        DatabaseProvider.getInstance().getSession().getTrainingContentItemDao().insert(
                new TrainingContentItem(null, "C09", "0", "https://prospect.example/treinamento/c01/0.html"));
        ReadTrainingActivity read = Robolectric.buildActivity(ReadTrainingActivity.class,
                new Intent().putExtra(IntentKeys.EXTRA_TRAINING_ITEM, course)).setup().get();
        // Opening a one-card course sends last_card "0" at once, without any tap.
        idleUntil(() -> backend.requests("/set-curso").size() == 1);
        assertEquals("0", backend.requests("/set-curso").get(0).json().get("last_card").getAsString());
        assertEquals("1/1", ((TextView) read.findViewById(R.id.tv_training_counter_page)).getText().toString());
        assertEquals(read.getString(R.string.string_close), ((TextView) read.findViewById(R.id.btn_training_next)).getText().toString());
    }

    /**
     * Taps the first row, asserts that the list started the reader, and builds the reader from
     * that same intent.
     */
    private static ReadTrainingActivity open(ActivityController<ViewTrainingActivity> list, RecyclerView rows) {
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ReadTrainingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReadTrainingActivity.class, intent).setup().get();
    }

    private static String text(RecyclerView rows, int row, int id) {
        View v = rows.getChildAt(row);
        // Returns null when the row has no child view yet, so idleUntil conditions that compare
        // against a literal with equals stay false instead of throwing.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }
}
