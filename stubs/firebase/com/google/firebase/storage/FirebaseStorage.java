/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because the registry does
 * not serve it. It holds only the members the app calls (dialog.UploadDialog and
 * ui.picture.frags.ViewPictureFragment) and does the real work over HTTP:
 *
 *   Upload:  POST <storage base>/upload?path=<URL-encoded storage path>
 *            Content-Type: the file's type guessed from its name (image/jpeg, image/png, ...),
 *            application/octet-stream when unknown; body = the file's bytes, unchanged.
 *   Answer:  2xx with a JSON body {"downloadUrl": "<URL that serves the stored bytes>"}.
 *            Any other status, a body without downloadUrl or an I/O error fails the upload.
 *
 * <storage base> is the JVM system property "prospect.storage.url"; its default is the Firebase
 * Storage bucket the app would use (the project named by BuildConfig.FIREBASE_URL,
 * "prospect-producao"), which of course does not speak this protocol: the backend replacement
 * serves it. Every listener is called on the main Looper.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FirebaseStorage {

    public static final String URL_PROPERTY = "prospect.storage.url";
    public static final String DEFAULT_URL = "https://firebasestorage.googleapis.com/v0/b/prospect-producao.appspot.com";

    private static FirebaseStorage instance;

    private OkHttpClient client;

    private FirebaseStorage() {
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /**
     * The root of the bucket.
     */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /**
     * Read on every upload, so a test may point it at a local server at any time; no trailing
     * slash.
     */
    String getBaseUrl() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
