/*
 * Checks the documents step's messages end to end, using the StepScreens helpers and a
 * ProspectBackend started once for the class. With nothing stored, the messages screen asks
 * /evdelin-enviou with the lead and step, lists the one message returned, and tapping it opens its
 * document page. The step's item list for the same kind then shows the message count in a banner
 * whose tap reopens the messages for that kind.
 */
package br.com.evdelin.prospect.ui.message;

import static br.com.evdelin.prospect.ui.viewtype.StepScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.types.FormKind;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.ui.viewtype.ViewTypeActivity;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.IntentKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /**
     * The documents step's messages come from `evdelin-enviou` when none are stored; a message
     * opens its document; the step's item list then shows their count in its banner, which opens
     * the messages.
     */
    @Test
    public void messagesLoadOpenTheirDocumentAndShowOnTheStepBanner() {
        TestSession session = freshLogin();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra(IntentKeys.FORM_KIND, FormKind.DOCUMENT)).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_message);
        // Messages arrive asynchronously, so the adapter is polled until it reports exactly one
        // row.
        waitFor("the messages", () -> rows.getAdapter().getItemCount() == 1);
        JsonObject asked = backend.requests("/evdelin-enviou").get(0).json();
        assertEquals(session.codLead, asked.get("cod_lead").getAsString());
        // The screen is opened with FormKind.DOCUMENT, and the request names the step "DOCUMENTO".
        assertEquals("DOCUMENTO", asked.get("etapa").getAsString());
        // The second title is that string resource formatted with the step's own title.
        assertTrue(texts(messages).contains(messages.getString(R.string.string_message_second_title,
                messages.getString(FormKind.DOCUMENT.getTitleRes()))));

        tapRow(rows, 0);
        Intent document = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), document.getComponent().getClassName());
        // The document page receives the tapped MessageItem as a serializable extra, and its link
        // is the model PDF address.
        assertEquals("https://prospect.example/modelo-alvara.pdf",
                ((MessageItem) document.getSerializableExtra(IntentKeys.MESSAGE_ITEM)).getLink());

        ViewTypeActivity step = openStep(FormKind.DOCUMENT).get();
        // The banner stays hidden until the step screen has its messages, so its turning visible
        // is awaited before the count is read.
        waitFor("the banner", () -> step.findViewById(R.id.ll_bottom_view_send_you).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) step.findViewById(R.id.tv_message_total)).getText().toString());
        step.findViewById(R.id.ll_bottom_view_send_you).performClick();
        Intent again = shadowOf(step).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), again.getComponent().getClassName());
        // The banner passes the step kind under IntentKeys.EXTRA_FORM_KIND.
        assertEquals(FormKind.DOCUMENT, again.getSerializableExtra(IntentKeys.EXTRA_FORM_KIND));
    }
}
