/*
 * Exposes an Android Context that may be null and lets callers add or remove listeners notified
 * once a Context is available.
 */
package app.bridge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ContextBridge {

	@Nullable Context getContext();

	void addListener(@NonNull OnContextAvailableListener listener);

	void removeListener(@NonNull OnContextAvailableListener listener);

}
