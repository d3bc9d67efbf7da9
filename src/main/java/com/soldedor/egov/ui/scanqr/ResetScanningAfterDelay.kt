package com.soldedor.egov.ui.scanqr

import i1.g0_2
import kotlinx.coroutines.delay

/**
 * delay is cancellable, so cancelling the caller's scope skips the reset.
 */
suspend fun resetScanningAfterDelay(isScanning: g0_2<Boolean>) {
    delay(2000)
    resetScanning(isScanning)
}
