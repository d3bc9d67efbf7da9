package com.soldedor.egov.ui.scanqr

import com.google.android.gms.internal.mlkit_vision_text_common.we
import i1.g0_2
import m2.k_2
import x1.c_2
import x1.d_2

internal class TargetRectCoordinatesListener(
    private val targetRect: g0_2<d_2>,
    private val targetOffset: g0_2<c_2>
) : (k_2) -> Unit {
    override fun invoke(coordinates: k_2) {
        // Both values are written only while targetRect still equals d_2.f, so later coordinate
        // calls change nothing.
        if (targetRect.value == d_2.f) {
            targetRect.value =
                we.g(coordinates)
            targetOffset.value =
                c_2(we.Z(coordinates))
        }
    }
}
