package com.soldedor.egov.ui.scanqr

import a2.f_2
import a2.g
import androidx.biometric.a0_2
import com.google.android.gms.internal.mlkit_common.r_2
import i1.g0_2
import x1.d_2
import y1.h_2
import y1.s_2

internal class DrawTargetFrame(
    private val targetRect: g0_2<d_2>
) : (@JvmSuppressWildcards g) -> Unit {
    override fun invoke(drawScope: g) {
        val path = io.d_2.d()
        val cornerRadius = drawScope.Y(12)
        (path as h_2).g(
            r_2.b(
                targetRect.value,
                a0_2.c(cornerRadius, cornerRadius),
            )
        )

        with(drawScope.b0()) {
            // size is read before the clip and passed to e at the end.
            val size = c()
            f().i()
            // Clip the rounded target frame out of the overlay
            d().a(path, 0)
            // Runs after the clip, so the overlay paints only outside the rounded frame.
            f_2.j(drawScope, s_2.b(s_2.c, 0.8f), 0L, 0L, 0.0f, null, null, 0, 126, null)
            f().t()
            e(size)
        }
    }
}
