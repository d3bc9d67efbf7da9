/*
 * Layout callback that records the target area's bounds and top-left position in root coordinates;
 * the bounds feed DrawTargetFrame's cutout through the shared targetRect state.
 */
package com.soldedor.egov.ui.scanqr

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

internal class TargetRectCoordinatesListener(
    private val targetRect: MutableState<Rect>,
    private val targetOffset: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Both values are written only while targetRect is still Rect.Zero, so later coordinate
        // calls change nothing.
        if (targetRect.value == Rect.Zero) {
            // A first layout with zero size leaves targetRect at Rect.Zero, so a later call still
            // records real bounds.
            targetRect.value =
                coordinates.boundsInRoot()
            targetOffset.value =
                coordinates.positionInRoot()
        }
    }
}
