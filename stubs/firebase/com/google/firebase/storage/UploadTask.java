/*
 * Stand-in for Firebase Storage's UploadTask (firebase-storage is not served by the registry); see
 * FirebaseStorage for the protocol. A small own task class rather than a gms Task: it holds the
 * three listener kinds the app adds and calls them on the main Looper.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Unlike Firebase's UploadTask, which is a StorageTask and so a gms Task with pause, resume and
 * cancel, this stub extends nothing and offers only the three listener adders; nothing can pause
 * or cancel an upload once start has run.
 */
public class UploadTask {

    private static final int CHUNK = 16 * 1024;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final StorageReference reference;
    private final File file;
    private final long totalBytes;

    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    /**
     * Only touched on the main Looper, like the listener lists.
     */
    private TaskSnapshot result;
    private Exception failure;

    UploadTask(StorageReference reference, File file) {
        this.reference = reference;
        this.file = file;
        this.totalBytes = file != null ? file.length() : -1;
    }

    @NonNull
    public UploadTask addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        // Like Firebase, a listener added after the end still hears the outcome.
        if (result != null) {
            final TaskSnapshot snapshot = result;
            mainHandler.post(() -> listener.onSuccess(snapshot));
        }
        return this;
    }

    @NonNull
    public UploadTask addOnFailureListener(@NonNull OnFailureListener listener) {
        failureListeners.add(listener);
        if (failure != null) {
            final Exception e = failure;
            mainHandler.post(() -> listener.onFailure(e));
        }
        return this;
    }

    @NonNull
    public UploadTask addOnProgressListener(@NonNull OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    /**
     * Sends the file on OkHttp's threads; see FirebaseStorage for the request and the answer.
     */
    void start() {
        final FirebaseStorage storage = reference.getStorage();
        final Request request;
        try {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            final MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            // Firebase sends the file to its own Storage service. This stub instead POSTs the
            // whole file in a single request to the storage's base URL plus /upload?path=. It then
            // takes the download URL from the JSON answer's downloadUrl field, and only then
            // reports success.
            request = new Request.Builder()
                    .url(storage.getBaseUrl() + "/upload?path=" + URLEncoder.encode(reference.getPathString(), "UTF-8").replace("+", "%20"))
                    .post(new FileBody(mediaType))
                    .build();
        } catch (Exception e) {
            fail(e);
            return;
        }
        storage.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(new IOException("Upload failed: HTTP " + response.code()));
                        return;
                    }
                    JsonElement json = JsonParser.parseString(body.string());
                    JsonElement url = json.isJsonObject() ? ((JsonObject) json).get("downloadUrl") : null;
                    if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) {
                        fail(new IOException("Upload answer without downloadUrl"));
                        return;
                    }
                    reference.setDownloadUrl(url.getAsString());
                    succeed(new TaskSnapshot(reference, totalBytes, totalBytes));
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    void fail(final Exception e) {
        mainHandler.post(() -> {
            if (result != null || failure != null) return;
            failure = e;
            for (OnFailureListener listener : new ArrayList<>(failureListeners)) {
                listener.onFailure(e);
            }
        });
    }

    private void succeed(final TaskSnapshot snapshot) {
        mainHandler.post(() -> {
            if (result != null || failure != null) return;
            result = snapshot;
            for (OnSuccessListener<? super TaskSnapshot> listener : new ArrayList<>(successListeners)) {
                listener.onSuccess(snapshot);
            }
        });
    }

    private void progress(final long sent) {
        final TaskSnapshot snapshot = new TaskSnapshot(reference, sent, totalBytes);
        mainHandler.post(() -> {
            if (result != null || failure != null) return;
            for (OnProgressListener<? super TaskSnapshot> listener : new ArrayList<>(progressListeners)) {
                listener.onProgress(snapshot);
            }
        });
    }

    /**
     * The file's bytes, read in chunks; progress is reported after each chunk that moves the
     * percentage, and at the end. A retried request (OkHttp) starts again from byte 0.
     */
    private class FileBody extends RequestBody {
        private final MediaType mediaType;

        FileBody(MediaType mediaType) {
            this.mediaType = mediaType;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            return totalBytes;
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            byte[] buffer = new byte[CHUNK];
            long sent = 0;
            long lastPercent = -1;
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    sent += read;
                    long percent = totalBytes > 0 ? sent * 100 / totalBytes : 100;
                    if (percent != lastPercent) {
                        sink.flush();
                        lastPercent = percent;
                        progress(sent);
                    }
                }
            }
            if (sent == 0) progress(0);
        }
    }

    /**
     * State of the upload when a listener is called.
     */
    public static class TaskSnapshot {
        /**
         * Unlike Firebase's TaskSnapshot, which also gives the upload's metadata, error and task,
         * this one holds only the reference and the two byte counts.
         */
        private final StorageReference storage;
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(StorageReference storage, long bytesTransferred, long totalByteCount) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /**
         * The file's size; -1 when unknown.
         */
        public long getTotalByteCount() {
            return totalByteCount;
        }

        /**
         * The reference uploaded to; after success its getDownloadUrl gives the server's URL.
         */
        @NonNull
        public StorageReference getStorage() {
            return storage;
        }
    }
}
