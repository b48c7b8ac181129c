/*
 * Stand-in for Firebase Realtime Database's DatabaseException (firebase-database is not served by the registry).
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
