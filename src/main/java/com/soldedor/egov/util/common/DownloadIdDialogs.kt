/*
 * Builds and shows a fresh two-button platform dialog on each call and keeps no state between
 * calls.
 */
package com.soldedor.egov.util.common

import android.app.AlertDialog
import android.content.Context
import egov.app.R

/**
 * Offers to download the user's IDs so they can be shown offline.
 */
object DownloadIdDialogs {
    fun show(
        ctx: Context,
        onDismissDownloadIdDialog: () -> Unit,
        onConfirmDownloadIdDialog: () -> Unit
    ) {
        // No cancel listener is set, so Back or an outside tap closes the dialog without running
        // either callback.
        AlertDialog.Builder(ctx)
            .setTitle(R.string.download_id_title)
            .setMessage(R.string.download_id_message)
            .setPositiveButton(R.string.download_id_confirm) { _, _ -> onConfirmDownloadIdDialog() }
            .setNegativeButton(R.string.download_id_later) { _, _ -> onDismissDownloadIdDialog() }
            .show()
    }
}
