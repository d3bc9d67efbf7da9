/*
 * Handles a detected code: unbinds all camera use cases, reports the value, waits two seconds,
 * then calls resetScanning.
 */
package com.soldedor.egov.ui.scanqr

import android.content.Context
import com.soldedor.egov.util.extension.awaitProvider
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun processQrCode(
    context: Context,
    onQrCodeDetected: (String) -> Unit,
    qrValue: String?,
    rawValue: String,
    isScanning: MutableState<Boolean>
) {
    context.awaitProvider().unbindAll()
    // A null qrValue falls back to the unparsed rawValue.
    onQrCodeDetected(qrValue ?: rawValue)
    delay(2000)
    resetScanning(isScanning)
}
