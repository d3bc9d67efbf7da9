package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.ui.unit.Dp

// The outline the spotlight cuts around its target.
sealed class SpotlightShape {
    object RectShape : SpotlightShape()
    data class RoundedRectShape(val radius: Dp) : SpotlightShape()
}
