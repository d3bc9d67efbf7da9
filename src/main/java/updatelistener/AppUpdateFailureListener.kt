package updatelistener

import com.google.android.gms.tasks.OnFailureListener
import com.soldedor.egov.ui.splash.SplashActivity

/** A failed update lookup does not keep the user on the splash: the app starts. */
class AppUpdateFailureListener(val activity: SplashActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.startApp()
    }
}
