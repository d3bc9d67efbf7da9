package splashscreen

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/** Installs the platform splash screen on the activity before its content is set. */
object SplashScreenInstaller {
    fun install(activity: Activity) {
        activity.installSplashScreen()
    }
}
