package authtoken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import sdk.SdkApi;

@SdkApi
public interface IdTokenProvider {

    /**
     * Returns null when no token is held.
     */
    @Nullable
    @SdkApi
    String getToken();

    /**
     * Passing true asks for a fresh token instead of a cached one.
     */
    @NonNull
    @SdkApi
    Task<GetTokenResult> getIdToken(boolean refresh);
}
