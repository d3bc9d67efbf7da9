/*
 * Returns true while the rotation is under 90 degrees, so 45 shows the front and 90 shows the
 * back.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.runtime.State

internal class FrontVisibleCheck(
    private val rotateCardY: State<Float>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return rotateCardY.value < 90f
    }
}
