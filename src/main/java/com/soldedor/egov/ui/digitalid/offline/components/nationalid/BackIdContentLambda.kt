package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import app.messages.q_2
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.l0_2
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabelKt
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import e3.b_2
import e3.k_2
import f.s_2
import i1.d_2
import java.util.Locale
import t1.a_2
import u0.e_2
import u0.p_2
import z0.h_2

/**
 * Every input may be null. A null entity shows empty values, a null qrCodeBitmap loads the QR from
 * qrCodeValue, and a null qrCodeBase64 adds the placeholder image.
 */
internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity?,
    val qrCodeBitmap: Bitmap?,
    val qrCodeBase64: Bitmap?,
    val qrCodeValue: String?,
) : (e_2, i1.e_2, Int) -> Unit {
    override fun invoke(boxScope: e_2, composer: i1.e_2, changed: Int) {
        var dirty = changed
        // When the low bits 0b1110 of changed are all clear, the result of composer.O(boxScope)
        // fills them with 4 or 2. For example, changed 0 becomes 4 or 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.O(boxScope)) 4 else 2)
        }
        // 0x5b keeps bits 0b1011011. The body is skipped only when those bits equal 0b10010 (18)
        // and composer.u() also holds. For example, dirty 2 gives 2, not 18, so everything is
        // emitted.
        if ((dirty and 0x5b) == 18 && composer.u()) {
            composer.B()
        } else {
            val maxWidth = boxScope.c()
            val maxHeight = boxScope.a()
            val modifier = t1.e_2.a_2.a
            val fillModifier = SizeKt.g(modifier)

            // Outer box holding the card background image
            composer.f(733328855)
            val boxAlignment = a_2.a_3.b
            val boxMeasurePolicy = BoxKt.d(boxAlignment, false, composer)
            composer.f(-1323940314)
            val localDensity = CompositionLocalsKt.e
            val density = composer.s(localDensity) as b_2
            val localLayoutDirection = CompositionLocalsKt.k
            val layoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val localViewConfiguration = CompositionLocalsKt.o
            val viewConfiguration = composer.s(localViewConfiguration) as k1_2
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.a(fillModifier)
            // Stays null unless qrBitmap is non-null, which decides whether the image loader is
            // used.
            var bitmapPainter: b2.a_2? = null
            // This check runs before every node emitted here, including the rotated box, row,
            // columns and QR box.
            if (composer.w() !is i1.c_2<*>) {
                d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.F()
            }
            composer.v()
            val setMeasurePolicy = ComposeUiNode.Companion.e
            i1.k1_2.a(composer, boxMeasurePolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            i1.k1_2.a(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            i1.k1_2.a(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val skippableUpdater = l0_2.f(composer, viewConfiguration, setViewConfiguration, composer, "composer", composer)
            materializer.invoke(skippableUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            // 2131231451 is a drawable resource id for the card background.
            val backgroundPainter = g8_2.y(2131231451, composer)
            val childAlignment = a_2.a_3.f
            val matchParentData = u0.b_2(childAlignment, true, InspectableValueKt.a)
            val backgroundModifier = q_2.F(matchParentData, h_2.a(20))
            val contentScale = m2.c_2.a_2.f_4
            // 24632 and 104 are flag values for this call. The QR image uses 25016 with the same
            // 104.
            ImageKt.a(backgroundPainter, null, backgroundModifier, null, contentScale, 0.0f, null, composer, 24632, 104)
            // These five closing calls pair with the five opening calls for the outer box,
            // innermost first. Adding or removing an opening call above needs a matching change
            // here.
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Rotated box with the card content, sized to the swapped constraints
            val rotatedModifier = s_2.i(boxScope.b(SizeKt.n(modifier, maxWidth, maxHeight), childAlignment),
                BackIdContentRotation)
            // The constructor values are copied into locals once, so all nested content reads the
            // same references.
            val entity = digitalIdEntity
            val qrBitmap = qrCodeBitmap
            val qrBase64 = qrCodeBase64
            val qrValue = qrCodeValue
            // Receives the same two keys, 733328855 and -1323940314, that the outer box opened
            // with separately.
            val rotatedMeasurePolicy = c1.q_2.g(composer, 733328855, boxAlignment, false, composer, -1323940314)
            val rotatedDensity = composer.s(localDensity) as b_2
            val rotatedLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val rotatedViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val rotatedMaterializer = LayoutKt.a(rotatedModifier)
            if (composer.w() !is i1.c_2<*>) {
                d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.F()
            }
            val rotatedUpdater = c1.a_2.c(composer, composer, "composer", composer, rotatedMeasurePolicy,
                setMeasurePolicy, composer, rotatedDensity, setDensity, composer, rotatedLayoutDirection,
                setLayoutDirection, composer, rotatedViewConfiguration, setViewConfiguration, composer,
                "composer", composer)
            rotatedMaterializer.invoke(rotatedUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)

            // Row: personal details on the left, QR code on the right
            val rowModifier = SizeKt.g(modifier)
            val rowAlignment = a_2.a_3.k
            composer.f(693286680)
            val rowMeasurePolicy = RowKt.a(Arrangement.b, rowAlignment, composer)
            composer.f(-1323940314)
            val rowDensity = composer.s(localDensity) as b_2
            val rowLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val rowViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val rowMaterializer = LayoutKt.a(rowModifier)
            if (composer.w() !is i1.c_2<*>) {
                d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.F()
            }
            val rowUpdater = c1.a_2.c(composer, composer, "composer", composer, rowMeasurePolicy,
                setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection,
                setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer,
                "composer", composer)
            rowMaterializer.invoke(rowUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)
            a1.a_2.n(modifier, 27.96f, composer, 6, modifier, "<this>")
            // The weight is the literal 1.0, so this never throws. A weight of zero or less would
            // throw IllegalArgumentException.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException(
                    af.a_2.d("invalid weight ", 1.0f, "; must be greater than zero").toString()
                )
            }
            val weightData = p_2(1.0f, true, InspectableValueKt.a)
            modifier.v0(weightData)

            // Details column
            composer.f(-483455358)
            val verticalArrangement = Arrangement.d
            val columnAlignment = a_2.a_3.m
            val columnMeasurePolicy = ColumnKt.a(verticalArrangement, columnAlignment, composer)
            composer.f(-1323940314)
            val columnDensity = composer.s(localDensity) as b_2
            val columnLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val columnViewConfiguration = composer.s(localViewConfiguration) as k1_2
            // The details column is built from weightData, not from modifier.
            val columnMaterializer = LayoutKt.a(weightData)
            if (composer.w() !is i1.c_2<*>) {
                d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.F()
            }
            val columnUpdater = c1.a_2.c(composer, composer, "composer", composer, columnMeasurePolicy,
                setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection,
                setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer,
                "composer", composer)
            columnMaterializer.invoke(columnUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            val columnScope = u0.h_2.a
            // Each label pair comes after this call with 1.0. The call after the last pair passes
            // 2.0 instead.
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
            val labelBaseColor = aj.a_2.r
            val labelColor = y1.s_2.b(labelBaseColor, 1.0f)
            val labelSize = k_2.c(8)
            val fontWeight = x2.p_2.m
            // Captions use size 8 and values use size 12. The caption flag 819462198 differs from
            // the value flag 819462192 by 6.
            DefaultLabelKt.DefaultLabel("Kasarian/Sex", SizeKt.h(modifier, 1.0f), 0, false, 0, null, labelColor,
                labelSize, null, fontWeight, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                0L, null, composer, 819462198, 0, 0, 16776508)
            // The same 3.61 gap separates every caption from its value.
            val labelSpacing = 3.61f
            g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
            // Locale.ROOT keeps the uppercase result the same on every device locale. For example,
            // "i" becomes "I" even under a Turkish locale. A null entity or field gives "", so the
            // value line is still laid out.
            val gender = entity?.gender?.uppercase(Locale.ROOT) ?: ""
            val valueColor = y1.s_2.c
            DefaultLabelKt.DefaultLabel(gender, SizeKt.h(modifier, 1.0f), 0, false, 0, null, valueColor, k_2.c(12),
                null, fontWeight, null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null,
                composer, 819462192, 0, 0, 16776508)
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
            DefaultLabelKt.DefaultLabel("Uri ng Dugo/Blood Type", SizeKt.h(modifier, 1.0f), 0, false, 0, null,
                y1.s_2.b(labelBaseColor, 1.0f), k_2.c(8), null, fontWeight, null, 0L, null, null, null, null, null,
                0L, null, null, null, null, 0L, null, composer, 819462198, 0, 0, 16776508)
            g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
            // Same null and locale handling as gender.
            val bloodType = entity?.bloodType?.uppercase(Locale.ROOT) ?: ""
            DefaultLabelKt.DefaultLabel(bloodType, SizeKt.h(modifier, 1.0f), 0, false, 0, null, valueColor,
                k_2.c(12), null, fontWeight, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                0L, null, composer, 819462192, 0, 0, 16776508)
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
            DefaultLabelKt.DefaultLabel("Kalagayang Sibil/Marital Status", SizeKt.h(modifier, 1.0f), 0, false, 0,
                null, y1.s_2.b(labelBaseColor, 1.0f), k_2.c(8), null, fontWeight, null, 0L, null, null, null, null,
                null, 0L, null, null, null, null, 0L, null, composer, 819462198, 0, 0, 16776508)
            g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
            // Same null and locale handling as gender.
            val maritalStatus = entity?.maritalStatus?.uppercase(Locale.ROOT) ?: ""
            DefaultLabelKt.DefaultLabel(maritalStatus, SizeKt.h(modifier, 1.0f), 0, false, 0, null, valueColor,
                k_2.c(12), null, fontWeight, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                0L, null, composer, 819462192, 0, 0, 16776508)
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
            DefaultLabelKt.DefaultLabel("Lugar ng Kapanganakan/Place of Birth", SizeKt.h(modifier, 1.0f), 0, false,
                0, null, y1.s_2.b(labelBaseColor, 1.0f), k_2.c(8), null, fontWeight, null, 0L, null, null, null,
                null, null, 0L, null, null, null, null, 0L, null, composer, 819462198, 0, 0, 16776508)
            g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
            // Same null and locale handling as gender.
            val placeOfBirth = entity?.placeOfBirth?.uppercase(Locale.ROOT) ?: ""
            DefaultLabelKt.DefaultLabel(placeOfBirth, SizeKt.h(modifier, 1.0f), 0, false, 0, null, valueColor,
                k_2.c(12), null, fontWeight, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                0L, null, composer, 819462192, 0, 0, 16776508)
            // 2.0 here against 1.0 for every other gap.
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 2.0f, false, 2, null), composer, 0)
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // QR code column
            val qrColumnModifier = SizeKt.x()
            composer.f(-483455358)
            val qrColumnMeasurePolicy = ColumnKt.a(verticalArrangement, columnAlignment, composer)
            composer.f(-1323940314)
            val qrColumnDensity = composer.s(localDensity) as b_2
            val qrColumnLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val qrColumnViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val qrColumnMaterializer = LayoutKt.a(qrColumnModifier)
            if (composer.w() !is i1.c_2<*>) {
                d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.F()
            }
            val qrColumnUpdater = c1.a_2.c(composer, composer, "composer", composer, qrColumnMeasurePolicy,
                setMeasurePolicy, composer, qrColumnDensity, setDensity, composer, qrColumnLayoutDirection,
                setLayoutDirection, composer, qrColumnViewConfiguration, setViewConfiguration, composer,
                "composer", composer)
            qrColumnMaterializer.invoke(qrColumnUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
            // The QR box has a fixed 276.31 by 272.51 size with a y1.s_2.d fill, independent of
            // the rotated constraints.
            val qrBoxModifier = e.b_2.g(SizeKt.s(modifier, 276.31f, 272.51f), y1.s_2.d)
            val qrBoxMeasurePolicy = c1.q_2.g(composer, 733328855, boxAlignment, false, composer, -1323940314)
            val qrBoxDensity = composer.s(localDensity) as b_2
            val qrBoxLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val qrBoxViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val qrBoxMaterializer = LayoutKt.a(qrBoxModifier)
            if (composer.w() !is i1.c_2<*>) {
                d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeFactory)
            } else {
                composer.F()
            }
            val qrBoxUpdater = c1.a_2.c(composer, composer, "composer", composer, qrBoxMeasurePolicy,
                setMeasurePolicy, composer, qrBoxDensity, setDensity, composer, qrBoxLayoutDirection,
                setLayoutDirection, composer, qrBoxViewConfiguration, setViewConfiguration, composer,
                "composer", composer)
            qrBoxMaterializer.invoke(qrBoxUpdater, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            // A supplied bitmap always takes precedence over loading by value.
            if (qrBitmap != null) {
                bitmapPainter = b2.a_2(y1.e_2.b(qrBitmap))
            }
            composer.f(611723503)
            // Without a bitmap the QR code is loaded from its value through the image loader
            val qrPainter: Painter
            if (bitmapPainter == null) {
                composer.f(604400049)
                val imageLoader = w6.b_2.a(coil.compose.a_2.a, composer)
                composer.f(604401818)
                val context = composer.s(AndroidCompositionLocals_androidKt.b) as Context
                val requestBuilder = e7.h_2.a_2(context)
                // qrValue is assigned even when null. The loader then gets a null data value.
                requestBuilder.c = qrValue
                qrPainter = android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
            } else {
                qrPainter = bitmapPainter
            }
            composer.K()
            // The QR image fills the fixed box and is passed 1.74f through kc_2.W.
            ImageKt.a(qrPainter, null, kc_2.W(SizeKt.g(modifier), 1.74f), null, contentScale, 0.0f, null, composer,
                25016, 104)
            composer.f(-2092743923)
            // The placeholder is drawn over the QR only when qrBase64 is null, at size 31 and
            // aligned with childAlignment. qrBase64 is only tested for null and never drawn.
            if (qrBase64 == null) {
                // 2131231374 is a drawable resource id for the placeholder.
                val placeholderPainter = g8_2.y(2131231374, composer)
                val placeholderModifier = SizeKt.r(modifier, 31f)
                ImageKt.a(placeholderPainter, null,
                    placeholderModifier.v0(u0.b_2(childAlignment, false, InspectableValueKt.a)), null, null, 0.0f,
                    null, composer, 56, 120)
            }
            a1.a_2.k(composer)
            g8_2.d(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            // A 21.16 call follows the QR column inside the row.
            g8_2.d(SizeKt.t(modifier, 21.16f), composer, 6)
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
        }
    }
}
