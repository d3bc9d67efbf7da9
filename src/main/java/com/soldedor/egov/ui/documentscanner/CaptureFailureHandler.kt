/*
 * Reacts to a failed capture task by showing its message in a dialog, and resets progress to zero
 * on confirmation, the state in which the overlay offers capture again.
 */
package com.soldedor.egov.ui.documentscanner

import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.gms.tasks.OnFailureListener

class CaptureFailureHandler(private val captureProgressState: (Float) -> Unit, private val activity: DocumentScannerActivity) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Setting 1.0f keeps the bar full and the icon hidden while the dialog is open.
        captureProgressState.invoke(1.0f)
        activity.showMaterialAlertDialog(
            body = exception.message.orEmpty(),
            positiveCallback = {
                captureProgressState.invoke(0.0f)
            }
        )
    }

}
