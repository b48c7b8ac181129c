package app.bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ContextBridge {

	/**
	 * May return null, so callers must check before using the result.
	 */
	@Nullable Context getContext();

	void addListener(@NonNull ContextListener listener);

	void removeListener(@NonNull ContextListener listener);

}
