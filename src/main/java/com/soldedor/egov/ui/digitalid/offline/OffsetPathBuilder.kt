package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size as f_2
import androidx.compose.ui.graphics.Path as d0_2

private object OffsetPathBuilder :
    (d0_2, f_2, LayoutDirection) -> Unit {
    /**
     * layoutDirection is never read, so the path is the same in left-to-right and right-to-left
     * layouts.
     */
    override fun invoke(
        path: d0_2,
        size: f_2,
        layoutDirection: LayoutDirection,
    ) {
        path.lineTo(
            x = size.width,
            y = 0f,
        )
        path.lineTo(
            x = size.width,
            y = Float.MAX_VALUE,
        )
        path.lineTo(
            x = 0f,
            y = Float.MAX_VALUE,
        )
    }
}
