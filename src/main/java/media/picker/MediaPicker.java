/*
 * Lets a fragment open a chooser that offers image pick apps and either a photo or a video capture
 * app, then turns the result into local File objects. Starting the picker builds a capture intent
 * first, which creates an empty target file under the app's external files folder and records its
 * path in a field and in shared preferences. One pick intent and one capture intent per handling
 * package are then gathered and handed to the caller's ActivityResultLauncher. The host must pass
 * the result to onActivityResult, which clears the launched flag and either restores the captured
 * file or resolves the returned URIs to files, then callers read them through getSelectedFiles.
 */
package media.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.util.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.annotation.SuppressLint;
import logging.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPicker {

    // Authorities
    private transient static final String externalStorageAuthority = "com.android.externalstorage.documents";
    private transient static final String downloadsAuthority = "com.android.providers.downloads.documents";
    private transient static final String mediaAuthority = "com.android.providers.media.documents";

    // Media types
    private transient static final String imageType = "image";
    private transient static final String videoType = "video";
    private transient static final String audioType = "audio";
    private transient static final String primaryVolume = "primary";

    // Schemes and paths
    private transient static final String contentScheme = "content";
    private transient static final String fileScheme = "file";
    private transient static final String downloadsPublicUri = "content://downloads/public_downloads";

    // MIME type for image list
    public transient static final String imageListType = "image_list/*";
    /**
     * startPicker maps the public imageListType above to photo capture; every other non-null mime
     * value leads to video capture.
     */
    private transient static final String imageMime = "image/*";
    private transient static final String videoMime = "video/*";
    private transient static final String cameraMime = "camera/*";
    private transient static final String videoCaptureMime = "video_capture/*";

    private transient static final String jpgExtension = ".jpg";
    private transient static final String mp4Extension = ".mp4";

    /**
     * The prefix starts the names of captured and cached files and is also the shared-preferences
     * key under which the pending capture path is stored.
     */
    private transient static final String filePrefix = "VendaEvdelin_";

    private transient static final String prefsName = filePrefix + "Prefs";
    private transient static final String folderName = "VendaEvdelin";

    /**
     * The fragment supplies the context, activity and package manager for intent building and URI
     * resolution, so it must be attached when launching and when handling results.
     */
    private final transient Fragment fragment;
    /**
     * Owned by the caller; its result has to be forwarded to onActivityResult or launched stays
     * true and later launches are ignored.
     */
    private final transient ActivityResultLauncher<Intent> launcher;

    // Fields
    private transient File[] selectedFiles;
    /**
     * Absolute path of the file the capture app was told to write, mirrored in shared preferences
     * so restoreCapturedFile can recover it when this field is null.
     */
    private transient String pendingPath;
    /**
     * Set just before launching and cleared first thing in onActivityResult, so only one chooser
     * is open per picker at a time.
     */
    private transient boolean launched = false;
    /**
     * Kept from the last launch and reused as the verifyRead flag when several URIs come back in
     * ClipData.
     */
    private transient boolean allowMultiple;

    // Constructor
    public MediaPicker(Fragment fragment, ActivityResultLauncher<Intent> launcher) {
        this.fragment = fragment;
        this.launcher = launcher;
    }

    /**
     * Adds one copy of intent per activity that can handle it, each pinned to that activity's
     * package. When the fragment or its activity is missing it returns a new empty list, so
     * intents already gathered are not returned. Exceptions are sent to Crashlytics and the list
     * built so far is returned.
     */
    private static List<Intent> addPackageIntents(Fragment fragment, List<Intent> intents, Intent intent) {
        try {
            if (fragment == null || fragment.getActivity() == null) {
                return new ArrayList<>();
            }

            PackageManager pm = fragment.getActivity().getPackageManager();

            for (ResolveInfo resInfo : pm.queryIntentActivities(intent, 0)) {
                String packageName = resInfo.activityInfo.packageName;
                Intent targetIntent = new Intent(intent);
                targetIntent.setPackage(packageName);
                intents.add(targetIntent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return intents;
    }

    /**
     * Wraps a path in a File and returns its absolute form; null path, an exception, or with
     * verifyRead an unreadable file, all give null so the caller falls back to copying the
     * content.
     */
    private File resolveFile(String path, boolean verifyRead) {
        if (path == null) return null;

        try {
            File file = newFile(path);
            if (verifyRead) {
                // A failed setReadable is only logged; canRead alone decides whether the file is
                // rejected.
                if (!file.setReadable(true)) {
                    AppLog.error("error: setReadable ", getClass(), "createFile");
                }
                if (!file.canRead()) {
                    return null;
                }
            }
            return file.getAbsoluteFile();
        } catch (Exception e) {
            AppLog.error("error: " + e.getMessage(), getClass(), "createFile");
            return null;
        }
    }

    private File newImageFile() {
        return new File(MyApplication.getInstance().getExternalCacheDir(),
                filePrefix + System.currentTimeMillis() + jpgExtension);
    }

    /**
     * Streams the content in 8 KB chunks into a new timestamped .jpg in the external cache and
     * returns that file, or null for a null stream. The output is closed even when reading fails,
     * while the input stream stays open for the caller to close.
     */
    private File copyToCache(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8192];
            File cacheFile = newImageFile();
            OutputStream output = new FileOutputStream(cacheFile);

            try {
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                output.flush();
            } finally {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return cacheFile;
        } else {
            return null;
        }
    }

    /**
     * Queries the _data column of the first row for the given URI and returns it, or null when
     * there is no cursor or no row. A missing column throws IllegalArgumentException, which is
     * logged and also gives null.
     */
    private String queryDataPath(Context context, Uri uri) {
        String dataPath = null;
        Cursor cursor = null;

        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                dataPath = cursor.getString(columnIndex);
            }
        } catch (IllegalArgumentException e) {
            AppLog.error("error: " + e.getMessage(), getClass(), "createFileObjFromPath");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataPath;
    }

    private File getStorageDir(Context context) {
        return new File(context.getExternalFilesDir(null), folderName);
    }

    /**
     * Maps a URI to a filesystem path and then to a File through resolveFile. Document URIs are
     * matched by provider authority, plain content URIs are queried directly and file URIs use
     * their path. Any other scheme, volume or media type leaves the path null, which yields null.
     */
    private File resolveUriToFile(Context context, Uri uri, boolean verifyRead) {
        String path = null;
        if (uri == null) {
            AppLog.warn("The URI is null", getClass(), "saveListFiles");
            return null;
        }

        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            if (downloadsAuthority.equals(authority)) {
                // Download provider
                Uri contentUri = Uri.parse(downloadsPublicUri);
                // Long.parseLong needs the document id to be purely numeric. Other ids leave the
                // path null, so the content is copied instead.
                try {
                    long id = Long.parseLong(DocumentsContract.getDocumentId(uri));
                    path = queryDataPath(context, ContentUris.withAppendedId(contentUri, id));
                } catch (NumberFormatException e) {
                    AppLog.error("error: " + e.getMessage(), getClass(), "saveListFiles");
                }

            } else if (externalStorageAuthority.equals(authority)) {
                // External storage provider
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // For an id such as primary:DCIM/a.jpg, split gives primary and DCIM/a.jpg, and
                // the path becomes the external storage root plus /DCIM/a.jpg; other volume names
                // are not resolved.
                String type = split[0];

                if (primaryVolume.equals(type)) {
                    path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                }

            } else if (mediaAuthority.equals(authority)) {
                // Media provider
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // For an id such as image:42, the image collection URI with 42 appended is queried
                // for its _data path.
                String type = split[0];
                Uri contentUri = null;

                if (imageType.equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                } else if (videoType.equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                } else if (audioType.equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                if (contentUri != null) {
                    long id = Long.parseLong(split[1]);
                    path = queryDataPath(context, ContentUris.withAppendedId(contentUri, id));
                }
            }

        } else {
            // Not a document URI, so only the scheme decides how a path is found.
            String scheme = uri.getScheme();
            if (contentScheme.equals(scheme)) {
                path = queryDataPath(context, uri);

            } else if (fileScheme.equals(scheme)) {
                path = uri.getPath();
            }
        }

        return resolveFile(path, verifyRead);
    }

    /**
     * Returns an array the same length as uris. Each entry that cannot be mapped to a path is
     * copied into the cache instead, and an entry stays null only when that copy also gives no
     * path.
     */
    private File[] resolveUrisToFiles(Context context, Uri[] uris, boolean verifyRead) {
        File[] files = new File[uris.length];

        for (int i = 0; i < uris.length; i++) {
            files[i] = resolveUriToFile(context, uris[i], verifyRead);
            if (files[i] == null) {
                String path = copyUriToTempPath(context, uris[i]);
                if (path != null) {
                    files[i] = new File(path);
                }
            }
        }

        return files;
    }

    /**
     * Opens the content through the content resolver and copies it to the cache, returning the
     * copy's path. URIs without an authority and IOExceptions give null, and the input stream is
     * closed in every case.
     */
    private String copyUriToTempPath(Context context, Uri uri) {
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;

            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                return copyToCache(inputStream).getPath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds an image pick intent, or returns null when no installed activity can handle
     * ACTION_PICK on the image collection.
     */
    @SuppressLint("IntentReset")
    private Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        if (intent.resolveActivity(MyApplication.getInstance().getPackageManager()) == null) {
            return null;
        }

        intent.putExtra("intentName", imageMime);
        intent.setType(imageMime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }

    /**
     * Prepares a photo or video capture intent that writes into a newly created file under the
     * storage folder and returns null when the folder, a handling app or the file cannot be
     * obtained. As a side effect it sets pendingPath and persists it, even if the chooser is never
     * shown.
     */
    private Intent createCaptureIntent(String mimeType, Context context) {
        File storageDir;

        try {
            storageDir = getStorageDir(context);
        } catch (NullPointerException e) {
            return null;
        }

        // The folder must exist before createTempFile, which throws if the directory is missing.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            AppLog.error("Can't create directory to save image", getClass(), "sendIntent");
            return null;
        }

        String mediaPath = storageDir.getPath() + File.separator + filePrefix + System.currentTimeMillis() + jpgExtension;

        // Only the camera value selects photo capture; any other value, including the video
        // capture value, selects video capture.
        String action = cameraMime.equals(mimeType) ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE;
        Intent intent = new Intent(action);

        if (intent.resolveActivity(MyApplication.getInstance().getPackageManager()) == null) {
            return null;
        }

        if (videoCaptureMime.equals(mimeType)) {
            mediaPath = storageDir.getPath() + File.separator + filePrefix + System.currentTimeMillis() + mp4Extension;
        }

        Uri mediaUri;
        try {
            // createTempFile creates the empty file now and adds a unique part to the name, so the
            // suffix here decides the extension: .mp4 for video capture, .jpg otherwise.
            File mediaFile = File.createTempFile(filePrefix + System.currentTimeMillis() + "_", videoCaptureMime.equals(mimeType) ? mp4Extension : jpgExtension, storageDir);
            if (mediaFile != null) {
                mediaUri = FileProvider.getUriForFile(MyApplication.getInstance(), "br.com.evdelin.prospect.provider", mediaFile);
                pendingPath = mediaFile.getAbsolutePath();
            } else {
                mediaUri = FileProvider.getUriForFile(MyApplication.getInstance(), "br.com.evdelin.prospect.provider", new File(mediaPath));
                pendingPath = mediaPath;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        AppLog.debug("Directory", pendingPath);
        // Saved before launch so restoreCapturedFile can still find the path when this field is
        // null, for example on a new MediaPicker.
        savePendingPath();

        // The capture app writes to this FileProvider URI and the write grant lets it open the
        // URI; the file then carries the result, not the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return intent;
    }

    /**
     * Builds the capture intent, then adds pick and capture intents for every handling package,
     * and wraps them in one chooser. Any exception is recorded and the list gathered so far is
     * still used; null is returned when no intents were gathered.
     */
    private Intent createChooserIntent(Fragment fragment, String mimeType, String title) {
        List<Intent> extraIntents = new ArrayList<>();
        Intent contentIntent = null;

        try {
            // Example: startPicker passes the camera value for imageListType, giving photo
            // capture; it passes the video value otherwise, which maps here to video capture.
            String captureMime = !cameraMime.equals(mimeType) ? videoCaptureMime : cameraMime;
            Intent captureIntent = createCaptureIntent(captureMime, fragment.requireContext());
            extraIntents = addPackageIntents(fragment, extraIntents, createPickIntent());
            extraIntents = addPackageIntents(fragment, extraIntents, captureIntent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (extraIntents.size() > 0) {
            // The last intent, a capture one when any was found, becomes the chooser's main target
            // and the rest are shown as extra initial entries.
            contentIntent = Intent.createChooser(extraIntents.remove(extraIntents.size() - 1), title);
            contentIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[0]));
        }

        return contentIntent;
    }

    private File newFile(String path) {
        return new File(path);
    }

    /**
     * Stores pendingPath under the prefix key; apply writes asynchronously, so the value is
     * visible to later reads in this process at once.
     */
    private void savePendingPath() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(filePrefix, pendingPath);
        editor.apply();
    }

    /**
     * Starts the picker with a null chooser title.
     */
    private void launchPicker(String mimeType, boolean allowMultiple) {
        startPicker(mimeType, null, allowMultiple);
    }

    /**
     * Does nothing for a null mime type, while a request is pending, or without a fragment.
     * launched is set only when a chooser intent exists, so a failed build does not block later
     * launches; exceptions are recorded and a not-supported toast is shown.
     */
    private void startPicker(String mimeType, String title, boolean allowMultiple) {
        // Prevents launching if mimeType is null or a request is already in progress
        if (mimeType == null || launched) return;

        // Check if the fragment is set
        Fragment hostFragment = fragment;
        if (hostFragment == null) return;

        try {
            this.allowMultiple = allowMultiple;

            // Determine the correct mimeType for the intent chooser
            String chosenMimeType = imageListType.equals(mimeType) ? cameraMime : videoMime;

            // Create the chooser intent
            Intent chooserIntent = createChooserIntent(hostFragment, chosenMimeType, title);

            if (chooserIntent != null) {
                launched = true;
                launcher.launch(chooserIntent);  // Launch the intent using the launcher
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(fragment.getContext(), R.string.string_file_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    // To check the camera
    public boolean restoreCapturedFile() {
        // Recovers the captured file from pendingPath, falling back to the stored preference, and
        // sets it as the only selected file. The preference file is cleared once a path is found,
        // and true is returned only when the file has content. Example: a capture that was
        // cancelled leaves the empty file, length 0, so the result is false.
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if (pendingPath == null && !sharedPreferences.contains(filePrefix)) {
            return false;
        }

        if (pendingPath == null) {
            pendingPath = sharedPreferences.getString(filePrefix, null);
        }

        AppLog.error("uri is " + pendingPath, getClass(), "checkCamera");
        if (pendingPath != null) {
            File cameraFile = new File(pendingPath);

            // selectedFiles is set even when the file does not exist, and the return value reports
            // whether the capture app wrote to it: the file is created empty before the capture.
            selectedFiles = new File[]{cameraFile};

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(filePrefix);
            // clear removes every entry in this preferences file, not just the path key, once
            // apply commits.
            editor.clear();
            editor.apply();

            return cameraFile.length() > 0;
        } else {
            return false;
        }
    }

    public File[] getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Turns a chooser result into selectedFiles and returns whether a selection was made. A
     * pending capture with no returned data is handled first, whatever the result code, because
     * capture apps writing to EXTRA_OUTPUT may return no intent. Otherwise a non-OK result gives
     * false, a single data URI is resolved with read checks, and ClipData items are resolved with
     * allowMultiple as the check flag.
     */
    public boolean onActivityResult(int resultCode, Intent data, View view) {
        launched = false;
        AppLog.debug("onActivityResult", resultCode + " " + pendingPath);
        if (pendingPath != null && data == null) {
            return restoreCapturedFile();
        }

        // Activity result not valid
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        if (data == null) {
            return restoreCapturedFile();
        }

        Uri uri = data.getData();
        if (uri != null) {
            selectedFiles = resolveUrisToFiles(fragment.getActivity(), new Uri[]{uri}, true);
        } else {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                if (clipData.getItemCount() > 0) {
                    Uri[] uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris[i] = clipData.getItemAt(i).getUri();
                    }
                    // Entries that cannot be resolved or copied stay null in the array, and true
                    // is still returned.
                    selectedFiles =  resolveUrisToFiles(fragment.getActivity(), uris, allowMultiple);
                } else {
                    if (view != null) {
                        AppLog.error("File is not valid", getClass(), "onActivityResult");

                        // An empty ClipData is reported with a snackbar only when a view is given;
                        // false is returned either way.
                        FirebaseCrashlytics.getInstance().recordException(new Exception());
                        AppUtils.showSnackbar(view, R.string.string_file_not_supported);
                    }
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Public entry point; mimeType picks photo or video capture beside the image pickers, and
     * allowMultiple is kept for reading the result.
     */
    public void launch(String mimeType, boolean allowMultiple) {
        this.launchPicker(mimeType, allowMultiple);
    }
}
