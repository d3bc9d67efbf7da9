package com.soldedor.egov.ui.splash

import io.AppUpdateInfo
import io.AppUpdateOptions
import io.AppUpdateOptionsBuilder

/**
 * Starts the update flow through the activity's launcher, so a cancelled update re-enters
 * checkDeviceIntegrity. Does nothing when the manager is null.
 */
internal class CheckInAppUpdateAction(
    val activity: SplashActivity,
    val appUpdateInfo: AppUpdateInfo
) : () -> Unit {
    override fun invoke() {
        val appUpdateManager = activity.appUpdateManager
        if (appUpdateManager != null) {
            val optionsBuilder = AppUpdateOptions.newBuilder() as AppUpdateOptionsBuilder
            optionsBuilder.allowAssetPackDeletion = true
            optionsBuilder.flags = optionsBuilder.flags or 2
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity.updateResultLauncher,
                optionsBuilder.build()
            )
        }
    }
}
