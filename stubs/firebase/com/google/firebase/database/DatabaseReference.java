/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served by the registry).
 * Only the members the app calls. A single-value read is the Realtime Database REST call GET <url>/<path>.json,
 * made off the main thread; the listener is called on the main thread, as the real SDK does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DatabaseReference {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Database URL and path of this location, without a trailing slash. */
    private final String location;

    DatabaseReference(String location) {
        this.location = location;
    }

    /** Reads this location once: onDataChange with its value, or onCancelled when the read fails. */
    public void addListenerForSingleValueEvent(@NonNull final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(location + ".json").build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                final DatabaseError error = new DatabaseError("Network error: " + e.getMessage(), e);
                main.post(() -> listener.onCancelled(error));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    if (r.code() != 200) {
                        final DatabaseError error = new DatabaseError("HTTP " + r.code() + " for " + location, null);
                        main.post(() -> listener.onCancelled(error));
                        return;
                    }
                    final JsonElement value = JsonParser.parseString(r.body().string());
                    main.post(() -> listener.onDataChange(new DataSnapshot(value)));
                } catch (IOException | JsonParseException e) {
                    final DatabaseError error = new DatabaseError("Could not read " + location + ": " + e.getMessage(), e);
                    main.post(() -> listener.onCancelled(error));
                }
            }
        });
    }
}
