package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.ui.unit.LayoutDirection
import x1.f_2
import y1.d0_2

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
        path.m(
            x =
                f_2.e(
                    size.a,
                ),
            y = 0f,
        )
        path.m(
            x =
                f_2.e(
                    size.a,
                ),
            y = Float.MAX_VALUE,
        )
        path.m(
            x = 0f,
            y = Float.MAX_VALUE,
        )
    }
}
