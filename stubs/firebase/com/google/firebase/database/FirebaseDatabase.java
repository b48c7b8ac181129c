/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served by the registry).
 * Only the members the app calls; reads go to the database's REST form (see DatabaseReference).
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url.replaceAll("/+$", "");
    }

    /** One instance per database URL, as the real SDK keeps it. */
    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path.replaceAll("^/+|/+$", ""));
    }
}
