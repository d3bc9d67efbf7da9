/*
 * Extends a Compose path from its current point to the top-right corner, then down the right edge
 * and across to the left edge, putting both lower points at Float.MAX_VALUE so the shape has no
 * practical bottom; the path is left open.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

private object OffsetPathBuilder :
    (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(
        path: Path,
        size: Size,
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
