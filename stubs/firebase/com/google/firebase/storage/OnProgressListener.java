/*
 * Stand-in for Firebase Storage's OnProgressListener (firebase-storage is not served by the
 * registry); see FirebaseStorage for the protocol.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public interface OnProgressListener<ProgressT> {

    /**
     * Called on the main Looper each time more bytes were sent.
     */
    void onProgress(@NonNull ProgressT snapshot);
}
