/*
 * Exercises the form step's photo item with a ProspectBackend started once for the class. Static
 * helpers open the item from the step list, pick a photo through a chooser answered with a small
 * JPEG written by ImageIO, and look up a photo slot in the local database. Tests send the photo
 * and check the upload to /storage/upload, the /formulario answer holding its URL, and the waiting
 * status "AG" on slot and item. Others fill the last free slot of the grid, and cover a reproved
 * photo's reason, the cancel dialogs and offline keeping as "SI".
 */
package br.com.evdelin.prospect.ui.picture;

import static br.com.evdelin.prospect.ui.viewtype.StepScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.api.ApiClient;
import app.types.FormKind;
import formrequest.FormRequest;
import input.AnswerInput;
import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponseDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.ui.viewtype.ViewTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** The photo item at row of the step's list, opened as a user taps it. */
    static PictureActivity openPhotoItem(ViewTypeActivity list, int row) {
        // Tapping the row makes the list start PictureActivity for a result; building the activity
        // from that recorded intent gives it the extras the app chose.
        tapRow(list.findViewById(R.id.rv_view_type), row);
        return Robolectric.buildActivity(PictureActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * "Tirar foto" with the permissions granted and a gallery app installed: the picker's chooser
     * comes back with a small real JPEG, and the viewer opens on it.
     */
    static ViewPictureActivity pickPhoto(PictureActivity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the tap; the ACTION_CHOOSER check below shows the
        // tap then goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        pm.addActivityIfNotPresent(gallery);
        IntentFilter byUri = new IntentFilter(Intent.ACTION_PICK);
        byUri.addCategory(Intent.CATEGORY_DEFAULT);
        byUri.addDataScheme("content");
        IntentFilter byType = new IntentFilter(Intent.ACTION_PICK);
        byType.addCategory(Intent.CATEGORY_DEFAULT);
        byType.addDataType("image/*");
        pm.addIntentFilterForActivity(gallery, byUri);
        pm.addIntentFilterForActivity(gallery, byType);

        File jpeg = new File(app.getCacheDir(), "fachada.jpg");
        // A 16 by 12 RGB image, black since its pixels start at zero, is written as a real JPEG
        // the viewer can decode.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_take_picture).performClick();
        // settle lets the click's work finish before the started intent is read.
        settle();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is answered RESULT_OK with a file URI to the JPEG, as a picker would; the
        // activity then starts ViewPictureActivity.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        settle();
        Intent viewer = shadow.getNextStartedActivity();
        assertEquals(ViewPictureActivity.class.getName(), viewer.getComponent().getClassName());
        return Robolectric.buildActivity(ViewPictureActivity.class, viewer).setup().get();
    }

    static SubItemResponse subItem(String id) {
        // unique returns the single row for that sub-item id; callers treat null as no slot stored
        // yet.
        return DatabaseProvider.getInstance().getSession().getSubItemResponseDao().queryBuilder()
                .where(SubItemResponseDao.Properties.SubItem.eq(id)).unique();
    }

    /**
     * A picked photo is shown; "Enviar foto" uploads it to the storage, sends its download URL with
     * `formulario`, and the photo slot and the item turn waiting.
     */
    @Test
    public void pickUploadAndSendPhoto() throws Exception {
        TestSession session = freshLogin();
        // Row 3 of the form step's list is the photo item whose slot is titled "Foto de frente".
        PictureActivity photos = openPhotoItem(openStep(FormKind.FORM).get(), 3);
        assertTrue(texts(photos).contains("Foto de frente"));

        ViewPictureActivity viewer = pickPhoto(photos);
        ImageView picture = viewer.findViewById(R.id.iv_view_picture);
        // The drawable is set only once the image loads, so it is polled.
        waitFor("the photo", () -> picture.getDrawable() != null);
        viewer.findViewById(R.id.btn_send_photo).performClick();
        // The viewer finishing marks the end of sending, after which the recorded requests are
        // read.
        waitFor("the photo to be sent", viewer::isFinishing);

        ProspectBackend.Request upload = backend.requests("/storage/upload").get(0);
        assertEquals("image/jpeg", upload.header("Content-Type"));
        JsonObject sent = backend.requests("/formulario").get(0).json();
        // fr004 is "X" in the form body, and the one answer ties slot FRS31 to a URL under
        // /storage/files/, the lead code and FRS31, the download address of the upload.
        assertEquals("X", sent.get("fr004").getAsString());
        JsonObject answer = sent.getAsJsonArray("forms").get(0).getAsJsonObject();
        assertEquals("FRS31", answer.get("subitem").getAsString());
        assertTrue(answer.get("valor").getAsString().startsWith(backend.url() + "/storage/files/" + session.codLead + "/FRS31/"));

        // AG is the waiting status; the bottom hint is formatted with a count of 1.
        waitFor("the slot to wait for review", () -> "AG".equals(subItem("FRS31").getStatus()));
        assertTrue(shows(photos, R.string.string_image_uploaded_successfully));
        assertTrue(texts(photos).contains(photos.getString(R.string.string_picture_bottom_title_hint_second_one, 1)));
        waitFor("the item to wait for review", () -> "AG".equals(item("FR004").getStatus()));
    }

    /** Four photo slots, the first one empty: its photo completes the grid, which shows the status bar. */
    @Test
    public void photoFillingTheOnlyEmptySlotCompletesTheGrid() throws Exception {
        freshLogin();
        ViewTypeActivity list = openStep(FormKind.FORM).get();
        // Waits until opening the step has stored FRS31, so the inserts below join the synced
        // slots instead of racing the sync.
        waitFor("the photo slot", () -> subItem("FRS31") != null);
        // Each inserted row belongs to item FR004 with type PHOTO, step FORMULARIO, a stored URL
        // and status AG, leaving FRS31 as the only empty slot.
        for (String id : new String[]{"FRS3B", "FRS3C", "FRS3D"}) {
            DatabaseProvider.getInstance().getSession().getSubItemResponseDao().insert(new SubItemResponse(null, id, "FR004",
                    "Fachada", "Foto de lado", "", "PHOTO", "FORMULARIO", backend.url() + "/storage/files/" + id + ".jpg", "AG"));
        }
        PictureActivity photos = openPhotoItem(list, 3);
        ViewPictureActivity viewer = pickPhoto(photos);
        viewer.findViewById(R.id.btn_send_photo).performClick();
        waitFor("the photo to be sent", viewer::isFinishing);
        // Filling FRS31 completes the four slots, so ll_status turns visible.
        waitFor("the grid to be complete", () -> photos.findViewById(R.id.ll_status).getVisibility() == View.VISIBLE);
        waitFor("the item to wait for review", () -> "AG".equals(item("FR004").getStatus()));
    }

    /**
     * A reproved photo shows the operator's reason and replacing it asks first; cancelling a new
     * photo asks first; offline, "Enviar depois" keeps the photo as waiting for internet.
     */
    @Test
    public void reprovedReasonReplaceCancelAndOfflinePhoto() throws Exception {
        TestSession session = freshLogin();
        // An earlier answer for FRS31 is posted straight through ApiClient with the session's
        // token, then the backend reproves the slot with reason "Foto escura" and the item with no
        // reason.
        FormRequest earlier = new FormRequest();
        earlier.login = session.codLead;
        earlier.phone = session.telefone;
        earlier.answers = Collections.singletonList(new AnswerInput("FRS31", backend.url() + "/storage/files/antiga.jpg"));
        earlier.fr004 = "X";
        ApiClient.getInstance().form(session.accessToken, session.telefone, earlier).execute();
        backend.review(session.codLead, "FRS31", "RE", "Foto escura");
        backend.review(session.codLead, "FR004", "RE", "");
        ViewTypeActivity list = openStep(FormKind.FORM).get();
        // The review reaches the local database only through the step's sync, so the status is
        // polled.
        waitFor("the review", () -> "RE".equals(subItem("FRS31").getStatus()));

        PictureActivity reproved = openPhotoItem(list, 3);
        assertTrue(texts(reproved).contains(reproved.getString(R.string.string_reproved_bottom_title_hint_one, 1)));
        // rl_fifth opens the reproved photo in the viewer, which loads the reason.
        reproved.findViewById(R.id.rl_fifth).performClick();
        ViewPictureActivity reason = Robolectric.buildActivity(ViewPictureActivity.class,
                shadowOf(reproved).getNextStartedActivity()).setup().get();
        waitFor("the reason", () -> texts(reason).contains("Foto escura"));
        reason.findViewById(R.id.btn_send_photo).performClick();
        // Sending over a reproved photo first asks to cancel it and send a new one; answering no
        // keeps the viewer open.
        assertTrue(dialogShows(R.string.string_cancel_and_send_new_photo));
        tapInDialog(R.string.string_no);
        assertFalse(reason.isFinishing());

        // This time row 4 is opened; the photo picked here is the one later found in slot FRS32.
        PictureActivity photos = openPhotoItem(list, 4);
        ViewPictureActivity viewer = pickPhoto(photos);
        viewer.findViewById(R.id.btn_finish).performClick();
        // Finishing with an unsent photo asks first; answering no keeps the viewer open.
        assertTrue(dialogShows(R.string.string_cancel_sending_photo));
        tapInDialog(R.string.string_no);
        assertFalse(viewer.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the send see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        viewer.findViewById(R.id.btn_send_photo).performClick();
        // Cancelling the internet dialog and acknowledging the notice closes the viewer without
        // uploading: the slot is kept as "SI" and /storage/upload gets no request.
        tapInDialog(R.string.string_dialog_internet_cancel);
        tapInDialog(R.string.string_ok_i_got_it);
        assertTrue(viewer.isFinishing());
        waitFor("the photo kept for later", () -> "SI".equals(subItem("FRS32").getStatus()));
        assertTrue(texts(photos).contains(photos.getString(R.string.string_no_internet_picture_bottom_title_hint_one, 1)));
        assertTrue(backend.requests("/storage/upload").isEmpty());
    }
}
