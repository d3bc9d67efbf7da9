/*
 * True while the Y rotation is below 90 degrees; 90 and above count as the back.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.State

internal class FrontVisibleCheck(
    private val rotateCardY: State<Float>
) : (() -> Boolean) {
    override fun invoke(): Boolean = rotateCardY.value < 90f
}
