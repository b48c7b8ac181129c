/*
 * Declares token access two ways: getToken returns a nullable string at once, while getIdToken
 * returns a Task that later yields a GetTokenResult.
 */
package authtoken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface IdTokenProvider {

    @Nullable
    @KeepForSdk
    String getToken();

    @NonNull
    @KeepForSdk
    Task<GetTokenResult> getIdToken(boolean refresh);
}
