/*
 * Keeps a weak handle on the activity most recently created, started or resumed, and a resumed
 * flag; the lifecycle callbacks update both, and the accessor methods read them.
 */
package tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.soldedor.egov.DictApplication
import java.lang.ref.WeakReference

/**
 * Follows the activities of the app: the one on top, and whether the app is in the foreground.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so it never keeps a destroyed activity alive; null before the first callback.
     */
    private var current: WeakReference<Activity>? = null
    /**
     * True between a resume and the next pause; false before any resume.
     */
    private var resumed = false

    @JvmStatic
    fun currentActivity(): Activity? = current?.get()

    fun requireApplication(): Application = DictApplication.instance

    fun requireActivityTracker(): ActivityTracker = this

    fun isAppResume(): Boolean = resumed

    fun isAppPause(): Boolean = !resumed

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        resumed = true
    }

    override fun onActivityPaused(activity: Activity) {
        resumed = false
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: destroying an older activity leaves a newer handle in place.
        if (current?.get() === activity) {
            current = null
        }
    }
}
