package app.setup

import android.app.Activity
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.j1_2
import com.facebook.g0_2
import com.facebook.internal.b0_2
import com.facebook.internal.c_2
import com.facebook.internal.e1_2
import com.facebook.internal.instrument.crashshield.b_2
import com.facebook.internal.x_2

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ActivityAutoSetup {
    private val TAG = ActivityAutoSetup::class.java.canonicalName
    /**
     * Becomes true only once runSetup has passed the c_2.f.j check and called loadSettings; until
     * then no activity is tracked.
     */
    private var initialized = false

    @JvmStatic
    fun scheduleSetup() {
        if (b_2.e(ActivityAutoSetup::class.java)) return
        try {
            try {
                g0_2.y().execute { runSetup() }
            } catch (e2: Exception) {
                e1_2.f0(TAG, e2)
            }
        } catch (t: Throwable) {
            b_2.c(t, ActivityAutoSetup::class.java)
        }
    }

    private fun runSetup() {
        if (b_2.e(ActivityAutoSetup::class.java)) {
            return
        }

        try {
            val cxt: Context = g0_2.n()

            if (!c_2.f.j(cxt)) {
                loadSettings()
                // Set even when loadSettings returned early without rules, so the empty-rules
                // check below still has to block tracking.
                initialized = true

            }
        } catch (t: Throwable) {
            b_2.c(t, ActivityAutoSetup::class.java)
        }
    }

    @j1_2
    @JvmStatic
    fun onActivityStarted(activity: Activity) {
        if (b_2.e(ActivityAutoSetup::class.java)) {
            return
        }

        try {
            // Both are required: after setup an empty rule set still means nothing is tracked.
            if (initialized && !IndexingRules.getRules().isEmpty()) {
                ViewTracker.startTracking(activity)
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            b_2.c(t, ActivityAutoSetup::class.java)
        }
    }

    private fun loadSettings() {
        if (b_2.e(this)) return
        try {
            val appSettings: x_2 =
                b0_2.n(g0_2.o(), false)
                    ?: return
            // A null value leaves the current rules untouched.
            val mapValue: String = appSettings.k() ?: return
            IndexingRules.updateRules(mapValue)
        } catch (t: Throwable) {
            b_2.c(t, this)
        }
    }
}
