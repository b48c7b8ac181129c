/*
 * Robolectric tests of the form item screen, each starting from a fresh login, opening the FORM
 * step list and tapping a row to launch the item with the intent the list recorded. Helpers find a
 * text field by walking the view tree for its title label, read the "current/total" page counter,
 * and load stored sub-item answers from the database. The tests type into fields, press Next or
 * Send, and check masking, validation and CEP lookup. They also check what the shared
 * ProspectBackend recorded for /cep and /formulario, the result handed back to the list, and the
 * item status stored afterwards.
 */
package br.com.evdelin.prospect.ui.info;

import static br.com.evdelin.prospect.ui.viewtype.StepScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.types.FormKind;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import app.types.StepState;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponseDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.viewtype.ViewTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Started once for the class and shared by every test; each test reads the first recorded
     * /formulario or /cep request.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** The item at row of the step's list, opened as a user taps it, once its pages are built. */
    private static InfoActivity openItem(ViewTypeActivity list, int row, String pages) {
        // tapRow makes the list record a start-for-result intent; the next line takes it, so the
        // item opens with the same extras the list put in.
        tapRow(list.findViewById(R.id.rv_view_type), row);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // pages is the expected counter text, such as "1/3"; waiting for it ensures the pages
        // exist before any field is searched.
        waitFor("the form's pages", () -> counter(activity).equals(pages));
        return activity;
    }

    private static SubItemResponse subItem(String id) {
        // greenDAO's unique() returns null when no row has this sub-item id, which the waits rely
        // on before the data is stored.
        return DatabaseProvider.getInstance().getSession().getSubItemResponseDao().queryBuilder()
                .where(SubItemResponseDao.Properties.SubItem.eq(id)).unique();
    }

    private static String counter(Activity activity) {
        // The counter reads current/total, e.g. "2/3" after one accepted Next on a three-page
        // form.
        return ((TextView) activity.findViewById(R.id.tv_counter_page)).getText().toString();
    }

    /** The text field under the given title, on any page the pager holds. */
    private static EditText field(Activity activity, String title) {
        EditText found = find(activity.getWindow().getDecorView(), title);
        // Failing here names the missing title, rather than leaving a null pointer for a later
        // step.
        assertNotNull("field " + title, found);
        return found;
    }

    private static EditText find(View v, String title) {
        // A match is a title TextView whose text equals the title exactly; the input is looked up
        // in the title's parent, so both must share one parent layout.
        if (v instanceof TextView && v.getId() == R.id.tv_str_title && ((TextView) v).getText().toString().equals(title)) {
            return ((View) v.getParent()).findViewById(R.id.et_str_value);
        }
        // The walk is depth-first and returns the first match, so of two fields with the same
        // title the earlier one in the tree wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i), title);
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Typing is masked and validated live; Next refuses a CPF with a wrong check digit; a known
     * CEP fills the address; the last page sends `formulario`, the item becomes waiting and the
     * list is told the form was sent.
     */
    @Test
    public void fillValidateLookUpCepAndSend() {
        freshLogin();
        // Row 0 is the three-page item; Next starts off because its required fields are empty.
        InfoActivity activity = openItem(openStep(FormKind.FORM).get(), 0, "1/3");
        View next = activity.findViewById(R.id.btn_info_next);
        assertFalse(next.isEnabled());

        field(activity, "Nome completo").setText("Maria Souza");
        // Raw digits are masked as they are typed: 52998224726 shows as 529.982.247-26 and
        // 11987654321 as (11) 98765-4321.
        field(activity, "CPF").setText("52998224726");
        field(activity, "E-mail").setText("maria@");
        field(activity, "Celular").setText("11987654321");
        assertEquals("529.982.247-26", field(activity, "CPF").getText().toString());
        assertEquals("(11) 98765-4321", field(activity, "Celular").getText().toString());
        // Next stays off while the e-mail reads "maria@" and turns on only once it is complete.
        assertFalse(next.isEnabled());
        field(activity, "E-mail").setText("maria@exemplo.com.br");
        assertTrue(next.isEnabled());

        // The CPF check digit is tested only when Next is pressed; 52998224726 fails, so the error
        // shows and the counter stays at 1/3, while 52998224725 passes.
        next.performClick();
        assertTrue(shows(activity, R.string.string_invalid_cpf));
        assertEquals("1/3", counter(activity));
        field(activity, "CPF").setText("52998224725");
        next.performClick();
        assertEquals("2/3", counter(activity));
        // The page is saved in the background, so the test waits for FRS01 in the database to hold
        // the name.
        waitFor("the page to be saved", () -> "Maria Souza".equals(subItem("FRS01").getValue()));
        assertFalse(next.isEnabled());

        // The CEP is masked on screen as 01310-100, while the lookup body carries the plain
        // digits, as the check on /cep shows.
        field(activity, "CEP").setText("01310100");
        assertEquals("01310-100", field(activity, "CEP").getText().toString());
        activity.findViewById(R.id.btn_cep_action).performClick();
        // The address comes back asynchronously from the backend's /cep; Next turns on again once
        // Rua, Bairro and Cidade are filled.
        waitFor("the address", () -> field(activity, "Rua").getText().toString().equals("Paulista"));
        assertEquals("Bela Vista", field(activity, "Bairro").getText().toString());
        assertEquals("São Paulo", field(activity, "Cidade").getText().toString());
        assertTrue(next.isEnabled());
        assertTrue(backend.requests("/cep").get(0).body.contains("01310100"));

        next.performClick();
        assertEquals("3/3", counter(activity));
        // On the last page the Next button shows the send string instead.
        assertEquals(activity.getString(R.string.string_send), ((TextView) next).getText().toString());
        assertEquals("SP", field(activity, "Estado").getText().toString());
        next.performClick();
        // Sending ends with the activity finishing, which is what the wait watches.
        waitFor("the form to be sent", activity::isFinishing);

        // The body marks the item with "X" under its lowercase id and lists each answer as subitem
        // and valor; nine answers span the three pages. Values go out unmasked: the CPF as digits
        // and the phone with a +55 prefix.
        JsonObject sent = backend.requests("/formulario").get(0).json();
        assertEquals("X", sent.get("fr001").getAsString());
        Map<String, String> answers = new HashMap<>();
        sent.getAsJsonArray("forms").forEach(e -> answers.put(e.getAsJsonObject().get("subitem").getAsString(),
                e.getAsJsonObject().get("valor").getAsString()));
        assertEquals(9, answers.size());
        assertEquals("52998224725", answers.get("FRS02"));
        assertEquals("+5511987654321", answers.get("FRS04"));
        assertEquals("Paulista", answers.get("FRS07"));
        // The list learns of the send through RESULT_OK and the formularioEnviado extra; the
        // stored item then changes to status AG.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("formularioEnviado", false));
        waitFor("the item to wait for review", () -> "AG".equals(item("FR001").getStatus()));
    }

    /** Options and combos: the checked option and the chosen entry are sent as their answers. */
    @Test
    public void optionAndComboAnswersAreSent() {
        freshLogin();
        // Row 1 is a one-page item with a radio group and a spinner; Send needs both answered.
        InfoActivity activity = openItem(openStep(FormKind.FORM).get(), 1, "1/1");
        View send = activity.findViewById(R.id.btn_info_next);
        assertFalse(send.isEnabled());
        RadioGroup options = activity.findViewById(R.id.rg_answers);
        assertEquals("Sim", ((RadioButton) options.getChildAt(0)).getText().toString());
        // Checking the second option ("Não") alone leaves Send off; settle lets the spinner's
        // selection callback run before Send is checked.
        options.getChildAt(1).performClick();
        assertFalse(send.isEnabled());
        ((Spinner) activity.findViewById(R.id.spinner_comb)).setSelection(3);
        settle();
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor("the form to be sent", activity::isFinishing);

        JsonObject sent = backend.requests("/formulario").get(0).json();
        assertEquals("X", sent.get("fr002").getAsString());
        // The forms array is compared as exact JSON text, so both the order of the answers and
        // their values must match.
        assertEquals("[{\"subitem\":\"FRS11\",\"valor\":\"Não\"},{\"subitem\":\"FRS12\",\"valor\":\"Mais de R$ 150 mil\"}]",
                sent.get("forms").toString());
    }

    /**
     * An item whose fields are all of a type this version doesn't know opens with no page and Next
     * off; a CEP lookup that fails after the user left the form is dropped.
     */
    @Test
    public void itemWithoutKnownFieldsAndCepFailingAfterLeaving() {
        freshLogin();
        ViewTypeActivity list = openStep(FormKind.FORM).get();
        // Both sub-items must be stored before their component type is rewritten, or the update
        // would have nothing to change.
        waitFor("the fields", () -> subItem("FRS11") != null && subItem("FRS12") != null);
        for (String id : new String[]{"FRS11", "FRS12"}) {
            SubItemResponse field = subItem(id);
            // With both fields of row 1 set to a type the form does not render, the item opens
            // with zero pages, which the counter shows as "1/0".
            field.setComponentType("ASSINATURA");
            DatabaseProvider.getInstance().getSession().getSubItemResponseDao().update(field);
        }
        InfoActivity empty = openItem(list, 1, "1/0");
        settle();
        assertFalse(empty.findViewById(R.id.btn_info_next).isEnabled());

        // Row 2 opens a two-page item that has a CEP field.
        tapRow(list.findViewById(R.id.rv_view_type), 2);
        ActivityController<InfoActivity> form = Robolectric.buildActivity(InfoActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup();
        waitFor("the form's pages", () -> counter(form.get()).equals("1/2"));
        // The CEP address is read from a system property; saving it lets the finally block restore
        // it for later tests even if a step throws.
        String cepUrl = System.getProperty("prospect.cep.url");
        System.setProperty("prospect.cep.url", "http://127.0.0.1:1/cep");   // nothing answers there
        try {
            field(form.get(), "CEP do ponto").setText("01310100");
            form.get().findViewById(R.id.btn_cep_action).performClick();
            // The form is destroyed right after the lookup starts, so the failure arrives after it
            // is gone; settle lets that callback run, and the test passes if nothing throws.
            form.pause().stop().destroy();
            settle();
        } finally {
            System.setProperty("prospect.cep.url", cepUrl);
        }
    }

    /**
     * An unknown CEP is reported; leaving with data typed asks first and "Sair" closes; an approved
     * item of an approved step is read-only and closes at once.
     */
    @Test
    public void unknownCepLeavingAndApprovedItem() {
        TestSession session = freshLogin();
        // FR001 is approved on the backend before the list opens, so the list's sync stores status
        // AP for it.
        backend.review(session.codLead, "FR001", "AP", "");
        ActivityController<ViewTypeActivity> list = openStep(FormKind.FORM);
        waitFor("the approval", () -> "AP".equals(item("FR001").getStatus()));

        InfoActivity form = openItem(list.get(), 2, "1/2");
        field(form, "CEP do ponto").setText("99999999");
        form.findViewById(R.id.btn_cep_action).performClick();
        // 99999999 is a CEP the backend does not know; the not-found message shows and Rua stays
        // empty.
        waitFor("the CEP answer", () -> shows(form, R.string.string_postal_code_not_found));
        assertEquals("", field(form, "Rua").getText().toString());
        // With data typed in, back opens a confirmation dialog, and the form finishes only after
        // its leave button is tapped.
        form.onBackPressed();
        tapInDialog(R.string.string_get_out);
        assertTrue(form.isFinishing());

        // Marking the step GREEN and done, then pausing and resuming the list, makes it reload;
        // the approved item opens read-only and back closes it without asking.
        StepMenuManager.saveStepMenuItem(new StepMenuItem(true, StepState.GREEN, FormKind.FORM));
        list.pause().resume();
        settle();
        InfoActivity approved = openItem(list.get(), 0, "1/3");
        assertFalse(field(approved, "Nome completo").isEnabled());
        approved.onBackPressed();
        assertTrue(approved.isFinishing());
    }
}
