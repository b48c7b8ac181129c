/*
 * Exercises MainActivity for a logged-in user against the backend replacement. Before each test,
 * logInWithStepCards reopens the static database, logs in a new lead and stores five enabled BLUE
 * step cards. A test may then record review results or checklist items before openHome builds the
 * activity and waits for the status answers. The tests drive the tabs, step circles, cards,
 * toolbar menu and help list, and read the intents these start. closeHome destroys the activity
 * held in the static opened field, idles four seconds and closes the database, so the next test
 * starts with empty statics. The public static helpers let other home-screen tests reuse this
 * setup.
 */
package br.com.evdelin.prospect.ui.home;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;
import static br.com.evdelin.prospect.ui.viewtype.StepScreens.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.status.ProspectForm;
import app.types.FormKind;
import app.types.StepState;
import app.ui.dialog.ProspectDialogFragment;
import backend.ProspectBackend;
import callback.DataCallback;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.HelpMenuItem;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.StepMenuItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.chat.ChatActivity;
import br.com.evdelin.prospect.ui.home.frags.BuildingFragment;
import br.com.evdelin.prospect.ui.home.frags.HelpFragment;
import br.com.evdelin.prospect.ui.home.frags.StepFragment;
import br.com.evdelin.prospect.ui.home.view.DocumentView;
import br.com.evdelin.prospect.ui.home.view.FormView;
import br.com.evdelin.prospect.ui.home.view.MarketingView;
import br.com.evdelin.prospect.ui.home.view.VisitView;
import br.com.evdelin.prospect.ui.profile.ProfileActivity;
import br.com.evdelin.prospect.ui.question.QuestionActivity;
import br.com.evdelin.prospect.ui.support.SupportActivity;
import br.com.evdelin.prospect.ui.training.view.ViewTrainingActivity;
import br.com.evdelin.prospect.ui.viewtype.ViewTypeActivity;
import br.com.evdelin.prospect.ui.webview.WebViewActivity;
import br.com.evdelin.prospect.util.IntentKeys;

/** The home screen (MainActivity) of a logged-in user, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ProspectBackend backend;
    private TestSession session;

    @Before
    public void logIn() {
        backend = ProspectBackend.start();
        // The session's codLead is the lead that review and the cod_lead assertions refer to.
        session = logInWithStepCards(backend);
    }

    /**
     * Leaves nothing to the next test in the sandbox's statics: destroys the home (its MainFragment leaves
     * the LocalBroadcastManager), lets its snackbars time out (SnackbarManager) and drops the tables
     * (DatabaseProvider).
     */
    @After
    public void closeHome() {
        settle();
        // Only an activity opened through openHome is destroyed, in pause, stop, destroy order. A
        // test that never opens home leaves opened null and skips this.
        if (opened != null) opened.pause().stop().destroy();
        opened = null;
        // Four seconds of looper time lets the timeouts of any snackbar shown by the test run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        DatabaseProvider.getInstance().close();
    }

    /** A logged-in user (fresh tables: the provider is static) with the five step cards WelcomeActivity stores. */
    public static TestSession logInWithStepCards(ProspectBackend backend) {
        // Closing first drops the tables an earlier test filled, because the provider is static
        // and outlives the test.
        DatabaseProvider.getInstance().close();
        DatabaseProvider.getInstance(); // opened again on this test's application
        TestSession session = TestSession.login();
        // Inserted in one transaction: one enabled BLUE card each for FORM, VISIT, DOCUMENT,
        // MARKETING and BUILDING.
        DatabaseProvider.getInstance().getSession().getStepMenuItemDao().insertInTx(Arrays.asList(
                new StepMenuItem(true, StepState.BLUE, FormKind.FORM), new StepMenuItem(true, StepState.BLUE, FormKind.VISIT),
                new StepMenuItem(true, StepState.BLUE, FormKind.DOCUMENT), new StepMenuItem(true, StepState.BLUE, FormKind.MARKETING),
                new StepMenuItem(true, StepState.BLUE, FormKind.BUILDING)));
        // Clears the login's requests, so counts such as requests("/status") include only what the
        // home screen sends.
        backend.clearRequests();
        return session;
    }



    /**
     * Static so that closeHome can reach the activity built by the static openHome. It is reset to
     * null after each test.
     */
    private static ActivityController<MainActivity> opened;

    /** Opens home and lets validateUser's and startSync's `status` answers land (the cards are refreshed). */
    public static MainActivity openHome(ProspectBackend backend) {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = opened.get();
        // Home is ready only once the backend has logged at least five status requests; idleUntil
        // fails after 10 s.
        idleUntil(() -> backend.requests("/status").size() >= 5);
        settle();
        // After the answers land, three seconds of looper time plus a second settle let the card
        // refresh they trigger finish before the test reads views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        settle();
        return home;
    }

    /** An item of the checklist as the `menu` sync stored it, with the status the reviewer gave it. */
    private void item(String id, FormKind step, String status) {
        // Stores the item locally, using the id as both of its first two texts, with the step's
        // label and the status. The backend is then given the same status for this lead, so the
        // local list and the status answers agree.
        DatabaseProvider.getInstance().getSession().getItemResponseDao().insert(new ItemResponse(null, id, id, step.getLabel(), status));
        backend.review(session.codLead, id, status, "");
    }

    /**
     * Searches only the direct children of parent and returns the first instance of the type. With
     * none, it throws an AssertionError that names the missing type.
     */
    public static <T> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call hands back the next started intent not yet read, or null, so an assertion reads
     * the intent of the tap just before it.
     */
    public static Intent next(MainActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    /** The tab page of that type (MainFragment's child fragments). */
    public static <T extends Fragment> T tab(MainActivity home, Class<T> type) {
        // The tab pages are the child fragments of the fragment tagged MainFragment, and the first
        // one of the requested type is returned.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("MainFragment").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts only dialogs whose view exists and whose title text equals the one given, so "shown
     * once" checks are not fooled by other dialogs.
     */
    private static long dialogs(List<Fragment> fragments, String title) {
        return fragments.stream().filter(f -> f instanceof ProspectDialogFragment && f.getView() != null
                && text(f.getView(), R.id.prospect_dialog_title).equals(title)).count();
    }

    @Test
    public void homeShowsThreeTabsBlocksTabTwoOnceAndTheMenuOpensProfileAndChat() {
        // MainFragment offers the profile item and the blocked-area notice while FORM is enabled.
        SessionPreferences.setHeader(FormKind.FORM.getLabel(), "1", true);
        MainActivity home = openHome(backend);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The tab titles live in custom views, so the text is read from each tab's own
        // text_title_tab.
        assertEquals("Obra", text(tabs.getTabAt(1).getCustomView(), R.id.text_title_tab));

        // The TabLayout's first child is the strip of tab views, and its child 1 is the second
        // tab.
        View buildingTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        // Two touches on the blocked tab must give one block dialog, not two, and leave tab 0
        // selected.
        for (int i = 0; i < 2; i++) {
            buildingTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            settle();
        }
        assertEquals(1, dialogs(home.getSupportFragmentManager().getFragments(), "Área bloqueada"));
        assertEquals(0, tabs.getSelectedTabPosition());
        // The in-app update check ran on resume; without an update (no Play Store here) nothing opened.
        assertNull(next(home));

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_action_profile, 0));
        assertEquals(ProfileActivity.class.getName(), next(home).getComponent().getClassName());
        // The chat item uses the loaded app config, so the test waits for it before tapping.
        idleUntil(() -> MyApplication.getAppConfig() != null);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_action_chat, 0));
        Intent chat = next(home);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/5511999990000", chat.getDataString());
    }

    @Test
    public void stepCirclesShowTheStoredCardsAndTapsMoveThePagerOrShowTheBlock() {
        // An approved form review makes the form circle green after the status answer. The visit
        // circle becomes blue-edged, and the document circle stays gray.
        backend.review(session.codLead, "FORMULARIO", "AP", "");
        MainActivity home = openHome(backend);
        StepFragment steps = tab(home, StepFragment.class);
        View header = steps.getView();
        assertEquals(R.drawable.circle_green_step, shadowOf(header.findViewById(R.id.ll_iv_form).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_blue_edged_step, shadowOf(header.findViewById(R.id.ll_iv_visit).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_gray_step, shadowOf(header.findViewById(R.id.ll_iv_document).getBackground()).getCreatedFromResId());

        ViewPager pager = header.findViewById(R.id.view_pager_steps);
        header.findViewById(R.id.ll_visit).performClick();
        // Tapping the visit circle turns the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        header.findViewById(R.id.ll_documents).performClick();
        settle();
        // The gray document circle is blocked: the pager stays on page 1, and a block dialog
        // appears in StepFragment's own child fragment manager.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dialogs(steps.getChildFragmentManager().getFragments(), "Área bloqueada"));
    }

    @Test
    public void cardsShowTheirIntroOnceThenTheApprovedShareAndOpenTheItemListAndSupport() {
        // Login set these flags true; clearing them makes the form and document cards show their
        // intro screens again.
        SessionPreferences.setTypeFlag(FormKind.FORM, false);
        SessionPreferences.setTypeFlag(FormKind.DOCUMENT, false);
        // Form: two AP, one AG and one PE give 2/4 = "50% aprovado" and "Falta 1 item", so only
        // the PE counts as left. Document: one AP and two PE give 1/3 = "33% aprovado" and "Faltam
        // 2 itens".
        item("FR001", FormKind.FORM, "AP");
        item("FR002", FormKind.FORM, "AP");
        item("FR003", FormKind.FORM, "AG");
        item("FR004", FormKind.FORM, "PE");
        item("DC001", FormKind.DOCUMENT, "AP");
        item("DC002", FormKind.DOCUMENT, "PE");
        item("DC003", FormKind.DOCUMENT, "PE");
        MainActivity home = openHome(backend);
        ViewGroup pager = tab(home, StepFragment.class).getView().findViewById(R.id.view_pager_steps);

        FormView form = child(pager, FormView.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_intro_screen_form).getVisibility());
        // The first tap turns the intro to a page whose button reads "Começar". The second tap
        // sets FORM's flag and hides the intro.
        form.findViewById(R.id.btn_intro_screen_form).performClick();
        assertEquals("Começar", text(form, R.id.btn_intro_screen_form));
        form.findViewById(R.id.btn_intro_screen_form).performClick();
        assertTrue(SessionPreferences.isTypeFlag(FormKind.FORM));
        assertEquals(View.GONE, form.findViewById(R.id.ll_intro_screen_form).getVisibility());
        DocumentView document = child(pager, DocumentView.class);
        document.findViewById(R.id.btn_intro_document_ok).performClick();
        assertEquals(View.GONE, document.findViewById(R.id.ll_intro_screen_document).getVisibility());

        tab(home, StepFragment.class).getView().findViewById(R.id.ll_form).performClick(); // a step tap builds the cards again
        // The step tap rebuilt the card views, so they are looked up again and the old references
        // are not reused.
        form = child(pager, FormView.class);
        document = child(pager, DocumentView.class);
        assertEquals(View.GONE, form.findViewById(R.id.ll_intro_screen_form).getVisibility());
        assertEquals("50% aprovado", text(form, R.id.step_status));
        assertEquals("Falta 1 item", text(form, R.id.step_items_remaining));
        assertEquals("33% aprovado", text(document, R.id.step_status));
        assertEquals("Faltam 2 itens", text(document, R.id.step_items_remaining));

        // A card's action opens ViewTypeActivity with that card's FormKind, and a card's bottom
        // row opens SupportActivity with its kind.
        form.findViewById(R.id.step_action).performClick();
        Intent list = next(home);
        assertEquals(ViewTypeActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(FormKind.FORM, list.getSerializableExtra(IntentKeys.FORM_KIND));
        child(pager, MarketingView.class).findViewById(R.id.step_action).performClick();
        assertEquals(FormKind.MARKETING, next(home).getSerializableExtra(IntentKeys.FORM_KIND));
        document.findViewById(R.id.ll_step_bottom).performClick();
        Intent support = next(home);
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        assertEquals(FormKind.DOCUMENT, support.getSerializableExtra(IntentKeys.FORM_KIND));
        // The visit card's button opens ProfileActivity.
        child(pager, VisitView.class).findViewById(R.id.btn_visit).performClick();
        assertEquals(ProfileActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void resumeAsksStatusAndUpdatesTheStepCards() {
        // The review's message becomes the stored FORM card's title once the status answer lands.
        backend.review(session.codLead, "FORMULARIO", "AP", "Formulário aprovado");
        openHome(backend);
        // The first status request carries the logged-in lead's code as cod_lead.
        assertEquals(session.codLead, backend.requests("/status").get(0).json().get("cod_lead").getAsString());
        StepMenuItem form = StepMenuManager.getStepMenuItem(FormKind.FORM);
        assertEquals(StepState.GREEN, form.getStatus());
        assertEquals("Formulário aprovado", form.getTitle());
        // A GREEN form opens the visit step; steps the backend has not opened yet are GRAY and disabled.
        assertEquals(StepState.BLUE_EDGED, StepMenuManager.getStepMenuItem(FormKind.VISIT).getStatus());
        assertFalse(StepMenuManager.getStepMenuItem(FormKind.DOCUMENT).getEnable());
    }

    @Test
    public void buildingTabAndHelpTabLoadTheirContentAndOpenWhatTheyName() {
        backend.review(session.codLead, "DOCUMENTO", "AP", ""); // an approved document step opens the building tab
        item("DS001", FormKind.BUILDING, "AP");
        item("DS002", FormKind.BUILDING, "PE");
        MainActivity home = openHome(backend);
        TabLayout tabs = home.findViewById(R.id.tabs);
        // This pager holds the three main tabs, not the step cards.
        ViewPager tabPager = home.findViewById(R.id.view_pager_execution);

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, tabPager.getCurrentItem());
        View building = tab(home, BuildingFragment.class).getView();
        // One AP and one PE building item give 1/2 = "50% aprovado" with one item left.
        assertEquals("50% aprovado", text(building, R.id.step_status));
        assertEquals("Falta 1 item", text(building, R.id.step_items_remaining));
        building.findViewById(R.id.step_action).performClick();
        assertEquals(FormKind.BUILDING, next(home).getSerializableExtra(IntentKeys.FORM_KIND));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Tab 2 is the help tab; opening it with no stored help items makes exactly one ajuda
        // request.
        assertEquals(2, tabPager.getCurrentItem());
        // No help item was stored, so the help tab asked `ajuda` and shows its items.
        assertEquals(1, backend.requests("/ajuda").size());
        RecyclerView list = home.findViewById(R.id.rv_view_type);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Exact 1080 by 4000 specs give room to bind holders for all four items, so none of the
        // lookups below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Expected targets in item order. The third item opens a chooser intent, which has no
        // component, so the test compares its action instead.
        String[] opens = {ViewTrainingActivity.class.getName(), QuestionActivity.class.getName(), Intent.ACTION_CHOOSER, ChatActivity.class.getName()};
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_help).performClick();
            Intent opened = next(home);
            assertEquals(opens[i], opened.getComponent() != null ? opened.getComponent().getClassName() : opened.getAction());
        }
        HelpFragment help = tab(home, HelpFragment.class);
        // Called directly with an item whose id is "06". The extra defaults to true here, so
        // reading false proves the screen put IS_QUESTION false.
        help.onItemClick(new HelpMenuItem(null, "06", "Primeiros passos", ""));
        assertFalse(next(home).getBooleanExtra(IntentKeys.IS_QUESTION, true));

        help.getView().findViewById(R.id.tv_see_terms_of_use).performClick();
        Intent terms = next(home);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra(IntentKeys.IS_TERMS, false));
        help.getView().findViewById(R.id.tv_share_with_friend).performClick();
        // Sharing opens a chooser, and the share intent itself is wrapped in its EXTRA_INTENT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=br.com.evdelin.prospect"));
    }

    /** An approved step whose next step has no stored card still stores its own card and completes. */
    @Test
    public void approvedStepWithoutTheNextCardIsStoredAndCompletes() {
        // A bare activity is enough as the sender that updateStepMenuItems is given.
        android.app.Activity sender = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StepMenuItemDao cards = DatabaseProvider.getInstance().getSession().getStepMenuItemDao();
        // Form, visit and documents are all approved in the single status handed to each round.
        ProspectForm status = new ProspectForm();
        status.setStatusForm("AP");
        status.setStatusVisit("AP");
        status.setStatusDocs("AP");
        int[] completed = {0};
        // Each round leaves only that kind's card stored, so the card of the step after it is
        // missing.
        for (FormKind kind : new FormKind[]{FormKind.DOCUMENT, FormKind.VISIT, FormKind.FORM}) {
            cards.deleteAll();
            cards.insert(new StepMenuItem(true, StepState.BLUE, kind));
            StepMenuManager.updateStepMenuItems(Collections.singletonList(status), sender, new DataCallback<Object>() {
                @Override
                public void onComplete() {
                    completed[0]++;
                }
            });
            // The card turns GREEN by the time updateStepMenuItems returns, so it is checked right
            // away.
            assertEquals(StepState.GREEN, StepMenuManager.getStepMenuItem(kind).getStatus());
        }
        // onComplete may arrive through posted work, so the test waits until it has run once per
        // round, three times in all.
        idleUntil(() -> completed[0] == 3);
    }
}
