/*
 * Tests the FAQ list of QuestionActivity with a ProspectBackend started once for the class. With
 * no stored questions it fetches /faq for the lead, stores the answer, shows four rows with a
 * show-all button, and expands to every stored question on tap. Search is checked with and without
 * accents, matching one question and updating the heading, and a row opens WebViewActivity, which
 * loads the Notice's text as its URL. A second test stores four full notices and one made of just
 * a question and an answer, then searches so a recycled row shows that answer.
 */
package br.com.evdelin.prospect.ui.question;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.data.entities.QuestionItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.ui.chat.ChatTest;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.IntentKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    @Test
    public void faqFromServerShowsFourThenAllSearchesAccentFreeAndAccentedAndOpensAnswer() throws Exception {
        DatabaseProvider.getInstance().close();   // no FAQ stored
        TestSession session = TestSession.login();
        backend.clearRequests();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra(IntentKeys.SHOW_QUESTIONS, true);
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class, open).setup().get();
        RecyclerView rows = faq.findViewById(R.id.rv_question);
        // Both counts are polled: the adapter has items once the fetch is stored, and child views
        // exist only after layout.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        assertEquals(session.codLead, backend.requests("/faq").get(0).json().get("cod_lead").getAsString());
        long stored = DatabaseProvider.getInstance().getSession().getQuestionItemDao().count();
        // More than four questions are stored, yet exactly four are listed until btn_all_question
        // shows them all.
        assertTrue(stored > 4);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, faq.findViewById(R.id.ll_question_bottom).getVisibility());
        faq.findViewById(R.id.btn_all_question).performClick();
        assertEquals(stored, rows.getAdapter().getItemCount());

        EditText search = faq.findViewById(R.id.et_question_search);
        TextView heading = faq.findViewById(R.id.tv_question_title_recycler);
        // Each query starts from an empty box, and the heading must first return to the plain list
        // title, so the second result cannot be left over from the first; "analise" must still
        // find the accented question.
        for (String query : new String[] {"analise", "análise"}) {
            search.setText("");
            idleUntil(() -> faq.getString(R.string.string_question_list).contentEquals(heading.getText()));
            search.setText(query);
            // The heading reads "1 resultado encontrado", and a single laid-out row confirms one
            // match.
            idleUntil(() -> "1 resultado encontrado".contentEquals(heading.getText()) && rows.getChildCount() == 1);
            assertEquals("Quanto tempo leva a análise?", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_help_title)).getText().toString());
        }

        rows.getChildAt(0).findViewById(R.id.rl_help).performClick();
        Intent answer = shadowOf(faq).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), answer.getComponent().getClassName());
        Notice notice = (Notice) answer.getSerializableExtra(IntentKeys.EXTRA_QUESTION);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, answer).setup().get();
        // The answer page loads the notice's text field as its URL.
        assertEquals(notice.text, shadowOf((WebView) page.findViewById(R.id.web_view_prospect)).getLastLoadedUrl());
    }

    /** A stored question without a guid, found by a search, shows its text in a row that held one with a guid. */
    @Test
    public void questionWithoutGuidShowsItsTextInARecycledRow() {
        DatabaseProvider.getInstance().close();
        TestSession.login();
        QuestionItemDao stored = DatabaseProvider.getInstance().getSession().getQuestionItemDao();
        for (String letter : new String[] {"A", "B", "C", "D"}) {
            // Four notices with links fill the first rows, so the view the search reuses was bound
            // to a linked item before.
            stored.insert(new Notice(null, "", "", "G" + letter, "", "", "Pergunta " + letter, "https://prospect.example/" + letter, "", "", "", ""));
        }
        // The two-argument Notice holds only a question and its answer text.
        stored.insert(new Notice("Qual o horário do chat?", "Das 8h às 18h."));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra(IntentKeys.SHOW_QUESTIONS, true);
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class, open).setup().get();
        RecyclerView rows = faq.findViewById(R.id.rv_question);
        idleUntil(() -> rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);

        ((EditText) faq.findViewById(R.id.et_question_search)).setText("horario");
        // "horario" without accent matches "horário", leaving one item shown in a reused row.
        idleUntil(() -> rows.getChildCount() == 1 && rows.getAdapter().getItemCount() == 1);
        TextView title = rows.getChildAt(0).findViewById(R.id.tv_help_title);
        TextView text = rows.getChildAt(0).findViewById(R.id.tv_help_msg);
        assertEquals("Qual o horário do chat?", title.getText().toString());
        // The title must be 16sp converted to pixels with the display metrics, within 0.01, and
        // the answer view visible with its text, whatever the reused row held before.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, faq.getResources().getDisplayMetrics()), title.getTextSize(), 0.01f);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Das 8h às 18h.", text.getText().toString());
    }
}
