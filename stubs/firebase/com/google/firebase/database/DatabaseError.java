/*
 * Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served by the registry).
 * Only the members the app calls.
 */
package com.google.firebase.database;

import androidx.annotation.Nullable;

public class DatabaseError {

    private final String message;
    @Nullable
    private final Throwable cause;

    DatabaseError(String message, @Nullable Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message, cause);
    }
}
