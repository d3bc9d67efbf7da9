package base

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.soldedor.egov.ui.splash.CheckInAppUpdateAction
import com.soldedor.egov.ui.splash.SplashActivity

/** On resume, an update that was started and is still in progress is taken up again. */
class AppUpdateResumeListener(val activity: SplashActivity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            CheckInAppUpdateAction(activity, appUpdateInfo).invoke()
        }
    }
}
