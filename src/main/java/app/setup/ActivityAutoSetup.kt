/*
 * Sets up activity view tracking in two stages, with every entry point first checking
 * CrashShieldHandler and routing thrown errors to it. scheduleSetup queues runSetup on the SDK
 * executor. Unless tracking is limited, runSetup loads the fetched settings' raw rule string into
 * MetadataRule and then sets initialized. onActivityStarted starts MetadataViewObserver for an
 * activity only when that flag is set and rules exist, so activities started before setup finishes
 * are never tracked.
 */
package app.setup

import android.app.Activity
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import com.facebook.FacebookSdk
import com.facebook.appevents.aam.MetadataRule
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.FetchedAppSettings

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ActivityAutoSetup {
    private val TAG = ActivityAutoSetup::class.java.canonicalName
    /**
     * Becomes true only once runSetup has passed the AttributionIdentifiers.isTrackingLimited check and called loadSettings; until
     * then no activity is tracked.
     */
    private var initialized = false

    @JvmStatic
    fun scheduleSetup() {
        if (CrashShieldHandler.isObjectCrashing(ActivityAutoSetup::class.java)) return
        try {
            try {
                // runSetup runs on the executor, not the calling thread, so scheduleSetup returns
                // before setup is done.
                FacebookSdk.getExecutor().execute { runSetup() }
            } catch (e: Exception) {
                Utility.logd(TAG, e)
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ActivityAutoSetup::class.java)
        }
    }

    private fun runSetup() {
        if (CrashShieldHandler.isObjectCrashing(ActivityAutoSetup::class.java)) {
            return
        }

        try {
            val context: Context = FacebookSdk.getApplicationContext()

            if (!AttributionIdentifiers.isTrackingLimited(context)) {
                loadSettings()
                // This is set even when loadSettings stopped early without rules. The empty-rules
                // check in onActivityStarted covers that case.
                initialized = true

            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ActivityAutoSetup::class.java)
        }
    }

    @UiThread
    @JvmStatic
    fun onActivityStarted(activity: Activity) {
        if (CrashShieldHandler.isObjectCrashing(ActivityAutoSetup::class.java)) {
            return
        }

        try {
            // Both are needed. For example, if the settings had no raw rules, initialized is true
            // but getRules is empty, and the activity is skipped.
            if (initialized && !MetadataRule.getRules().isEmpty()) {
                MetadataViewObserver.startTrackingActivity(activity)
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ActivityAutoSetup::class.java)
        }
    }

    private fun loadSettings() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // A null settings object or null rawAamRules ends setup here and leaves the existing
            // rules unchanged.
            val appSettings: FetchedAppSettings =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                    ?: return
            val rules: String = appSettings.rawAamRules ?: return
            MetadataRule.updateRules(rules)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }
}
