/*
 * Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served by the registry).
 * Only compiled: authtoken.IdTokenProvider names it; nothing in the app signs in with Firebase.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {

    @Nullable
    private final String token;

    public GetTokenResult(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
