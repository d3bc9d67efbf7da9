/*
 * Receives the update info that a successful Play Core query delivers, and sends the splash either
 * into the update action or on to startApp.
 */
package com.soldedor.egov.ui.splash

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** An available immediate update starts the update flow; otherwise the app starts. */
class AppUpdateCheckListener(val activity: SplashActivity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // Both must hold, so an update that is available but not allowed as immediate falls
        // through to startApp.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            CheckInAppUpdateAction(activity, appUpdateInfo).invoke()
        } else {
            activity.startApp()
        }
    }
}
