/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served by the
 * registry); see FirebaseStorage for the protocol.
 */
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A path in the bucket, without leading or trailing slash ("" is the root).
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;
    /**
     * Set when an upload to this reference succeeded: the URL the server answered.
     */
    private volatile String downloadUrl;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /**
     * Reference to pathString below this one; slashes at either end and doubled slashes are
     * dropped, like Firebase does.
     */
    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    /**
     * Starts sending the file at once. Only file: URIs (and plain paths) are read; any other
     * scheme fails the task.
     */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        File file = null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            file = uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        UploadTask task = new UploadTask(this, file);
        if (file == null) {
            task.fail(new FileNotFoundException("Only file URIs can be uploaded: " + uri));
        } else {
            task.start();
        }
        return task;
    }

    /**
     * The URL the server gave for the last successful upload to this reference; fails when this
     * reference was not uploaded through this instance.
     */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        String url = downloadUrl;
        if (url == null) {
            return Tasks.forException(new IllegalStateException("No upload finished for " + path));
        }
        return Tasks.forResult(Uri.parse(url));
    }

    String getPathString() {
        return path;
    }

    FirebaseStorage getStorage() {
        return storage;
    }

    void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://" + path;
    }
}
