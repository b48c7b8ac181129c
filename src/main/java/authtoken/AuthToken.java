/*
 * Wraps one nullable token string as a value object that is fixed at construction: equality, hash
 * and text form all derive from that single field.
 */
package authtoken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class AuthToken {

    @Nullable
    private final String token;

    @KeepForSdk
    public AuthToken(
            @Nullable String token
    ) {
        this.token = token;
    }

    @Nullable
    @KeepForSdk
    public String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(
            @Nullable Object obj) {
        // instanceof also turns away null, and it lets subclasses compare equal when their tokens
        // match.
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        return Objects.equal(this.token, ((AuthToken) obj).token);
    }

    @Override
    public int hashCode() {
        // Hashes only the token, in step with equals.
        return Objects.hashCode(this.token);
    }

    @Override
    @NonNull
    public String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
