package app.util

import android.util.Log
import androidx.fragment.app.Fragment

/**
 * Records a screen's analytics events. No analytics service is available here, so events go to
 * the log.
 */
object ViewUtils {
    fun logEvent(fragment: Fragment, name: String) {
        Log.i("Analytics", "${fragment.javaClass.simpleName}: $name")
    }

    fun trackEvent(fragment: Fragment, name: String) {
        Log.i("Analytics", "${fragment.javaClass.simpleName} tracked: $name")
    }
}
