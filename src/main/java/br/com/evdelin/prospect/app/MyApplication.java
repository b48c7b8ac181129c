/*
 * Sets up the process when the app starts: it stores a static instance, starts the font, event,
 * database and API helpers, then starts Firebase. After that it starts an asynchronous one-time
 * read of the "configuracaoApp" node into a static AppConfig. Other code reaches this state
 * through the static getters, and getAppConfig returns null until that read has delivered a value.
 * The Firebase database handle is made lazily on its first use.
 */
package br.com.evdelin.prospect.app;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import br.com.evdelin.prospect.BuildConfig;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.TokenRegistrar;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import config.AppConfig;

public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Held statically, so every caller of getDatabase gets the same handle after the first call.
     */
    private static FirebaseDatabase database;
    /**
     * Written only by the listener in loadAppConfig, on its data callback.
     */
    private static AppConfig appConfig;

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Created on first use and bound to BuildConfig.FIREBASE_URL, unless the setting
     * prospect.firebase.url (a JVM system property) names another database.
     */
    public static FirebaseDatabase getDatabase() {
        if (database == null) {
            // Made only on the first call; later calls return this handle even if the system
            // property changes afterwards.
            database = FirebaseDatabase.getInstance(System.getProperty("prospect.firebase.url", BuildConfig.FIREBASE_URL));
        }
        return database;
    }

    public void loadAppConfig() {
        final DatabaseReference dbRef = MyApplication.getDatabase().getReference("configuracaoApp");
        // A single-value listener fires once and is then removed, so later changes on the server
        // are not picked up.
        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.w("firebase_database", "Failed to read value.",
                        databaseError.toException());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    for (DataSnapshot appConfSnapshot : dataSnapshot.getChildren()) {
                        // Each child overwrites the last one, so the final child wins; with no
                        // children appConfig keeps its old value, which is null on the first load.
                        appConfig = appConfSnapshot.getValue(AppConfig.class);
                    }
                } catch (Exception e) {
                    Log.d("firebase_database", "Exception", e);
                }
            }
        });
    }

    public void registerDeviceToken(String token) {
        TokenRegistrar.register(token);
        Log.d("token_firebase", "registerDeviceToken");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance already works for the rest of onCreate and for any
        // code that runs after it.
        instance = this;
        FontUtils.loadFonts(this);
        AppEventsLogger.activateApp(this);
        DatabaseProvider.getInstance();
        ApiClient.reset();
        ApiClient.createService();
        // Firebase is started before loadAppConfig, which goes through getDatabase.
        FirebaseApp.initializeApp(this);
        loadAppConfig();
    }

}
