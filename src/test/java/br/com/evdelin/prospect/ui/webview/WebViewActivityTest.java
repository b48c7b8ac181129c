/*
 * Robolectric tests of the web view screen, which chooses what to load from intent extras: a
 * support PDF, an item with no link, or the terms page. The loaded URL is read from the WebView's
 * shadow. The PDF test also presses the download button, then checks Robolectric's
 * DownloadManager, and fills in the e-mail dialog found as the latest dialog; the backend stub's
 * request log shows whether `email` was called. The terms test checks that a second screen reuses
 * the fetched URL without a second request.
 */
package br.com.evdelin.prospect.ui.webview;

import static br.com.evdelin.prospect.ui.viewtype.StepScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.Serializable;

import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.util.IntentKeys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The link of the support item that the PDF test opens; the e-mail message is expected to
     * contain it.
     */
    private static final String PDF = "https://prospect.example/guia-de-marca.pdf";

    /**
     * Started once for the class and shared by all its tests.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /**
     * The last URL handed to the WebView, as Robolectric's shadow recorded it.
     */
    private static String loaded(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view_prospect)).getLastLoadedUrl();
    }

    /** E-mail typed into the send dialog, then "Enviar". */
    private static void email(WebViewActivity activity, String address) {
        // Opens the e-mail dialog; settle lets it appear before getLatestDialog reads it.
        activity.findViewById(R.id.btn_send_file).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_type_email_value)).setText(address);
        // settle lets validation and any request run before the caller checks the result.
        dialog.findViewById(R.id.email_dialog_confirm).performClick();
        settle();
    }

    /**
     * A support PDF opens through the viewer URL with the download/e-mail bar; download goes to
     * DownloadManager; e-mail refuses a bad address and sends `email` for a good one.
     */
    @Test
    public void pdfDocumentOpensDownloadsAndIsEmailed() {
        freshLogin();
        SupportItem guide = new SupportItem(null, "MARKETING", "20240305", "14:30", "marketing", "X", "Guia de marca", "Cores", PDF);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra(IntentKeys.EXTRA_IS_EXTERNAL, false).putExtra(IntentKeys.EXTRA_SHOW_TOOLBAR, true)
                .putExtra(IntentKeys.EXTRA_SUPPORT_ITEM, guide)).setup().get();
        // The PDF is not loaded directly: it goes through the viewer prefix from string resources,
        // and the bottom bar holding the download and e-mail buttons is visible.
        assertEquals(activity.getString(R.string.key_google_docs_viewer_url) + PDF, loaded(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_webview_bottom_layout).getVisibility());

        activity.findViewById(R.id.btn_download_file).performClick();
        // Robolectric's DownloadManager keeps enqueued requests, so they can be queried back here.
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(PDF, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The destination path includes a Download/files directory.
        assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).contains("/Download/files/"));

        // An address with nothing after the @ fails the pattern check: an error text shows and no
        // `email` request is made.
        email(activity, "maria@");
        assertTrue(shows(activity, R.string.string_invalid_pattern));
        assertTrue(backend.requests("/email").isEmpty());
        email(activity, "maria@exemplo.com.br");
        // The send is asynchronous, so the test waits for the confirmation text.
        waitFor("the e-mail", () -> shows(activity, R.string.string_email_sent));
        JsonObject sent = backend.requests("/email").get(0).json();
        // The request carries its recipients as an array of objects, the subject from a string
        // resource, and the PDF link inside the first message.
        assertEquals("maria@exemplo.com.br", sent.getAsJsonArray("destinatarios").get(0).getAsJsonObject().get("destinatario").getAsString());
        assertEquals(activity.getString(R.string.string_message_first_title), sent.get("assunto").getAsString());
        assertTrue(sent.getAsJsonArray("mensagens").get(0).getAsJsonObject().get("mensagem").getAsString().contains(PDF));
    }

    /** A support or message item without a link loads the fallback page. */
    @Test
    public void itemWithoutLinkLoadsTheFallbackPage() {
        freshLogin();
        // Both item types go under ITEM_KEY, each with a null link.
        for (Serializable item : new Serializable[]{
                new SupportItem(null, "MARKETING", "20240305", "14:30", "marketing", "X", "Guia de marca", "Cores", null),
                new MessageItem(null, "MARKETING", "20240305", "14:30", "marketing", "X", "Boas-vindas", "Leia", null)}) {
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                    .putExtra(IntentKeys.EXTRA_SHOW_TOOLBAR, true).putExtra(IntentKeys.ITEM_KEY, item)).setup().get();
            // Both items load the same fixed fallback URL.
            assertEquals("https://goo.gl/80VhzY", loaded(activity));
        }
    }

    /** The terms page fetches its URL with `termo` once, then loads the stored one. */
    @Test
    public void termsPageFetchesThenReusesItsUrl() {
        freshLogin();
        // An empty stored URL makes the first screen fetch it.
        SessionPreferences.setTermsUrl("");
        Intent terms = new Intent().putExtra(IntentKeys.IS_TERMS_KEY, true).putExtra(IntentKeys.ITEM_KEY, new Notice("", ""));
        WebViewActivity first = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        // The terms URL arrives asynchronously from `termo`.
        waitFor("the terms", () -> "https://prospect.example/termos-de-uso.pdf".equals(loaded(first)));
        assertTrue(shows(first, R.string.string_terms_of_use));

        // A second screen built from the same intent.
        WebViewActivity again = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("https://prospect.example/termos-de-uso.pdf", loaded(again));
        // Only one `termo` request across both screens, so the second screen used the stored URL.
        assertEquals(1, backend.requests("/termo").size());
    }
}
