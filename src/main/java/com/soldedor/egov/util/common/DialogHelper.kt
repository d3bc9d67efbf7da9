package com.soldedor.egov.util.common

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soldedor.egov.DictApplication
import egov.app.R

/** The app's server-side dialogs. */
object DialogHelper {

    /**
     * The server is under maintenance: its message, with one button that closes the dialog. Shown
     * on the UI thread of [activity] and kept in DictApplication.openDialogs.
     */
    fun showMaintenanceDialog(activity: Activity, message: String) {
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            val dialog = MaterialAlertDialogBuilder(activity)
                .setIcon(R.drawable.image_website_maintenance)
                .setTitle(R.string.maintenance_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.close, null)
                .create()
            DictApplication.openDialogs.add(dialog)
            dialog.show()
        }
    }
}
