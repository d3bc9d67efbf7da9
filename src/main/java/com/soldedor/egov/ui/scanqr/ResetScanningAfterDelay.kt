/*
 * Waits two seconds in the calling coroutine, then passes isScanning to resetScanning.
 */
package com.soldedor.egov.ui.scanqr

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resetScanningAfterDelay(isScanning: MutableState<Boolean>) {
    delay(2000)
    resetScanning(isScanning)
}
