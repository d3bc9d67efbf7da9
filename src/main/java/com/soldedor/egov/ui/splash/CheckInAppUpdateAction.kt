/*
 * Starts an immediate Play in-app update for the given update info, using the splash activity's
 * result launcher. Nothing happens while the activity has no update manager.
 */
package com.soldedor.egov.ui.splash

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

internal class CheckInAppUpdateAction(
    val activity: SplashActivity,
    val appUpdateInfo: AppUpdateInfo
) : () -> Unit {
    override fun invoke() {
        val appUpdateManager = activity.appUpdateManager
        if (appUpdateManager != null) {
            val optionsBuilder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
            // Asset pack deletion is permitted during this update.
            optionsBuilder.setAllowAssetPackDeletion(true)
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity.updateResultLauncher,
                optionsBuilder.build()
            )
        }
    }
}
