/*
 * String callback that ignores its argument; each call launches a coroutine in the given scope
 * that runs resetScanningAfterDelay on isScanning.
 */
package com.soldedor.egov.ui.scanqr

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageAnalysisResetCallback(
    private val coroutineScope: CoroutineScope,
    private val isScanning: MutableState<Boolean>
) : (@JvmSuppressWildcards String) -> Unit {
    override fun invoke(value: String) {
        coroutineScope.launch { resetScanningAfterDelay(isScanning) }
    }
}
