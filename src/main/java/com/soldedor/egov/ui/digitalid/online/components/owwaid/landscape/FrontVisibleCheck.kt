/*
 * Reports whether the card's Y rotation is under 90 degrees: 45 gives true, while 90 or 135 give
 * false.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

internal class FrontVisibleCheck(
    private val rotateCardY: androidx.compose.runtime.State<Float>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return rotateCardY.value < 90f
    }
}
