/*
 * Exercises MediaPicker under Robolectric without a real camera or gallery. Each test hosts a bare
 * Fragment in a FragmentActivity and hands the picker a Launcher that only keeps the chooser
 * intent. The test then calls onActivityResult directly with the result a camera or gallery would
 * give. Capture tests install a fake camera activity in the shadow package manager so that the
 * capture intent resolves, and they find the file the camera should write through the path the
 * picker saves in shared preferences. Pick tests feed URIs whose content comes only from the
 * shadow content resolver's cursors and input streams.
 */
package media.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    private static final byte[] PHOTO = {1, 2, 3};

    /** Keeps the chooser the picker launches instead of starting it. */
    private static class Launcher extends ActivityResultLauncher<Intent> {
        /**
         * This is null until launch; a later launch on the same launcher replaces it, as the
         * second picker in the capture test does.
         */
        Intent launched;

        @Override
        public void launch(Intent input, ActivityOptionsCompat options) {
            launched = input;
        }

        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract<Intent, ?> getContract() {
            // The contract matches the Intent input type; no result ever comes through it, since
            // launch starts nothing.
            return new ActivityResultContracts.StartActivityForResult();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();
    private Fragment fragment;

    /** FileProvider keeps in a static the folders of the first test that used it; each test has its own. */
    @Before
    public void hostFragment() throws ReflectiveOperationException {
        // The field is looked up by its private name, so if the library renames it,
        // getDeclaredField throws and every test fails in setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment before the test builds a picker on it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
    }

    private void installCaptureApp(String action) {
        ComponentName capture = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(capture);
        IntentFilter filter = new IntentFilter(action);
        // Queries for default activities only match filters with the DEFAULT category, so without
        // it the capture app would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(capture, filter);
    }

    /** The file the capture app is asked to write, as the picker stored it. */
    private File captureTarget() {
        // Mode 0 is MODE_PRIVATE. Before any launch the key is missing, so getString gives null
        // and new File throws NullPointerException.
        return new File(app.getSharedPreferences("VendaEvdelin_Prefs", 0).getString("VendaEvdelin_", null));
    }

    /** A capture cancelled in the camera app gives no photo; a written one does. */
    @Test
    public void onlyAWrittenCaptureIsAPhoto() throws Exception {
        installCaptureApp(MediaStore.ACTION_IMAGE_CAPTURE);
        MediaPicker cancelled = new MediaPicker(fragment, launcher);
        cancelled.launch(MediaPicker.imageListType, true);
        assertEquals(Intent.ACTION_CHOOSER, launcher.launched.getAction());
        // A cancelled result with no data intent leaves the picker with no file.
        assertFalse(cancelled.onActivityResult(Activity.RESULT_CANCELED, null, null));
        assertFalse(cancelled.restoreCapturedFile());

        MediaPicker taken = new MediaPicker(fragment, launcher);
        taken.launch(MediaPicker.imageListType, true);
        File target = captureTarget();
        // Writes what the camera app would write; this only works after launch, since the target
        // path is stored then.
        Files.write(target.toPath(), PHOTO);
        // With no data intent, the photo is taken from the target file, which now holds bytes,
        // unlike in the cancelled case.
        assertTrue(taken.onActivityResult(Activity.RESULT_OK, null, null));
        assertEquals(target.getAbsolutePath(), taken.getSelectedFiles()[0].getAbsolutePath());
    }

    /** A video capture is written to an mp4 file. */
    @Test
    public void videoCaptureGoesToAnMp4File() {
        installCaptureApp(MediaStore.ACTION_VIDEO_CAPTURE);
        new MediaPicker(fragment, launcher).launch("video/*", false);
        // The chooser carries the capture intent in EXTRA_INTENT.
        Intent capture = launcher.launched.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        assertTrue(captureTarget().getName(), captureTarget().getName().endsWith(".mp4"));
        // Both the stored target and the URI handed to the camera end in .mp4.
        assertTrue(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().endsWith(".mp4"));
    }

    /**
     * A single pick whose data path can't be read, and a download whose document id is not
     * a number, are both copied from their content.
     */
    @Test
    public void picksWithoutAReadablePathAreCopied() throws Exception {
        Uri photo = Uri.parse("content://com.example.gallery/photos/5");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        // The cursor reports a DATA path that the test never creates, so the picker has no
        // readable file there.
        row.setResults(new Object[][] {{"/storage/emulated/0/DCIM/foto.jpg"}});
        shadowOf(app.getContentResolver()).setCursor(photo, row);
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        MediaPicker picker = new MediaPicker(fragment, launcher);
        assertTrue(picker.onActivityResult(Activity.RESULT_OK, new Intent().setData(photo), null));
        // The copied file holds PHOTO, the bytes served from the content stream.
        assertArrayEquals(PHOTO, Files.readAllBytes(picker.getSelectedFiles()[0].toPath()));

        Uri download = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:24");
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.packageName = "com.android.providers.downloads";
        provider.providerInfo.name = "DownloadStorageProvider";
        provider.providerInfo.authority = download.getAuthority();
        provider.providerInfo.applicationInfo = app.getApplicationInfo();
        // Registered under DocumentsContract.PROVIDER_INTERFACE so that the download URI is
        // recognized as a document URI of that authority.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        shadowOf(app.getContentResolver()).registerInputStream(download, new ByteArrayInputStream(PHOTO));
        // The same picker is reused; getSelectedFiles now reflects the second result, and no
        // cursor was registered for this URI.
        assertTrue(picker.onActivityResult(Activity.RESULT_OK, new Intent().setData(download), null));
        assertArrayEquals(PHOTO, Files.readAllBytes(picker.getSelectedFiles()[0].toPath()));
    }
}
