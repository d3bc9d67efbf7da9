package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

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
import androidx.fragment.app.h0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.l0_2
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import d3.g
import e3.k_2
import i1.d_2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import u0.y_2
import x2.p_2
import y1.x_2
import z0.h_2

/**
 * Body of the back side of the landscape card, run with a box scope, a composer and change flags.
 * The QR bitmap may be null, and qrCodeValue is then used to load the QR image.
 */
internal class BackIdContentLambda(
    val digitalIdEntity: DigitalIdEntity,
    val qrCodeBitmap: Bitmap?,
    val qrCodeValue: String,
) : Lambda<Unit>(3), Function3<u0.e_2, i1.e_2, Int, Unit> {

    override fun invoke(
        boxScope: u0.e_2,
        composer: i1.e_2,
        flags: Int,
    ) {
        // Worked example: flags 0 with composer.O(boxScope) true gives 0x4, and false gives 0x2.
        // Either way, 0x4 and 0x2 masked with 0x5b never equal 0x12, so the else branch runs. The
        // first branch needs the caller's flags to have already set bit 0x10 along with 0x2.
        val runtimeFlags = flags
        var changedFlags = runtimeFlags
        if ((runtimeFlags and 0xe) == 0)
            changedFlags = runtimeFlags or if (composer.O(boxScope))
                0x4
            else
                0x2

        if ((changedFlags and 0x5b) == 0x12 && composer.u())
            composer.B()
        else {
            // Read once, before any nested content, and used only to size the rotated content box.
            val maxWidth = boxScope.c()
            val maxHeight = boxScope.a()
            val modifierCompanion = t1.e_2.a_2.a
            val outerModifier = SizeKt.g(modifierCompanion)
            composer.f(733328855)
            val topStart = t1.a_2.a_3.b
            val outerBoxPolicy = BoxKt.d(topStart, false, composer)
            composer.f(-1323940314)
            val localDensity = CompositionLocalsKt.e
            val outerDensity = composer.s(localDensity) as e3.b_2
            val localLayoutDirection = CompositionLocalsKt.k
            val outerLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val localViewConfiguration = CompositionLocalsKt.o
            val outerViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val nodeConstructor = ComposeUiNode.Companion.b
            val outerContent = LayoutKt.a(outerModifier)
            // Each node emitted here repeats this check. If it fails, it throws before any node or
            // setter call is made.
            val isApplierValid = composer.w() is i1.c_2
            var bitmapPainter: b2.a_2? = null
            if (!isApplierValid) {
                d_2.a()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.F()
            }
            composer.v()
            // The same four setters are applied to every node below in the same order: measure
            // policy, density, layout direction, view configuration.
            val setMeasurePolicy = ComposeUiNode.Companion.e
            i1.k1_2.a(composer, outerBoxPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            i1.k1_2.a(composer, outerDensity, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            i1.k1_2.a(composer, outerLayoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val outerNode = l0_2.f(composer, outerViewConfiguration, setViewConfiguration, composer, "composer", composer)
            outerContent.invoke(outerNode, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)

            // Background card image, clipped to rounded corners
            val backgroundPainter: Painter = g8_2.y(2131231514, composer)
            val center = t1.a_2.a_3.f
            val noInspectorInfo = InspectableValueKt.a
            val centerAlignData = u0.b_2(center, true, noInspectorInfo)
            val backgroundModifier = q_2.F(centerAlignData, h_2.a(20))
            val fitScale = m2.c_2.a_2.f_4
            ImageKt.a(backgroundPainter, null, backgroundModifier, null, fitScale, 0.0F, null, composer, 24632, 104)
            // These closes mirror the outer box's opens, innermost first: the two f calls after
            // the node, the node itself, then the two f calls before it. Changing their count or
            // order breaks the pairing.
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Content box swapped to the constraints and rotated for landscape
            val rotatedModifier = f.s_2.i(
                boxScope.b(SizeKt.n(modifierCompanion, maxWidth, maxHeight), center),
                BackIdContentGraphicsLayer
            )
            // The constructor properties are copied into locals here and read only through these
            // copies below.
            val entity = digitalIdEntity
            val bitmap = qrCodeBitmap
            val qrValue = qrCodeValue
            val rotatedBoxPolicy = c1.q_2.g(composer, 733328855, topStart, false, composer, -1323940314)
            val rotatedDensity = composer.s(localDensity) as e3.b_2
            val rotatedLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val rotatedViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val rotatedContent = LayoutKt.a(rotatedModifier)
            if (composer.w() !is i1.c_2) {
                d_2.a()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.F()
            }
            val rotatedNode = c1.a_2.c(
                composer, composer, "composer", composer, rotatedBoxPolicy, setMeasurePolicy, composer,
                rotatedDensity, setDensity, composer, rotatedLayoutDirection, setLayoutDirection, composer,
                rotatedViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            rotatedContent.invoke(rotatedNode, composer, 0)

            // The row inside the rotated box holds the two info columns side by side. Its leading
            // and trailing spacers use different widths, 23.01f and 34.51f.
            val rowModifier = l0_2.h(composer, 2058660585, -2137368960, modifierCompanion, 693286680)
            val rowPolicy = RowKt.a(Arrangement.b, t1.a_2.a_3.j, composer)
            composer.f(-1323940314)
            val rowDensity = composer.s(localDensity) as e3.b_2
            val rowLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val rowViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val rowContent = LayoutKt.a(rowModifier)
            if (composer.w() !is i1.c_2) {
                d_2.a()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.F()
            }
            val rowNode = c1.a_2.c(
                composer, composer, "composer", composer, rowPolicy, setMeasurePolicy, composer,
                rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer,
                rowViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            rowContent.invoke(rowNode, composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)
            val rowScope = y_2.a
            g8_2.d(SizeKt.t(modifierCompanion, 23.01f), composer, 6)

            // Left column: TIN and control number
            val infoColumnModifier = h0_2.h(rowScope, modifierCompanion, 1.0F, false, 2, null)
            composer.f(-483455358)
            val topArrangement = Arrangement.d
            val startAlignment = t1.a_2.a_3.m
            val infoColumnPolicy = ColumnKt.a(topArrangement, startAlignment, composer)
            composer.f(-1323940314)
            val infoDensity = composer.s(localDensity) as e3.b_2
            val infoLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val infoViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val infoContent = LayoutKt.a(infoColumnModifier)
            if (composer.w() !is i1.c_2) {
                d_2.a()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.F()
            }
            val infoNode = c1.a_2.c(
                composer, composer, "composer", composer, infoColumnPolicy, setMeasurePolicy, composer,
                infoDensity, setDensity, composer, infoLayoutDirection, setLayoutDirection, composer,
                infoViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            infoContent.invoke(infoNode, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            val tinLabelModifier = androidx.activity.e_2.f(modifierCompanion, 86.27f, composer, 6, modifierCompanion, 1.0F)
            val labelColor = aj.a_2.r
            val labelTextColor = y1.s_2.b(labelColor, 1.0F)
            val labelFontSize = k_2.a(11.5)
            val mediumWeight = p_2.m
            DefaultLabel(
                "TAXPAYER IDENTIFICATION NUMBER", tinLabelModifier, 0, false, 0, null, labelTextColor,
                labelFontSize, null, mediumWeight, null, 0L, null, null, null, null, null, 0L, null, null, null,
                null, 0L, null, composer, 819462198, 0, 0, 16776508
            )
            // Shared spacing values. smallGap separates each label from its value, and mediumGap
            // sits above the second caption and under the QR box.
            val smallGap = 5.75f
            g8_2.d(SizeKt.j(modifierCompanion, smallGap), composer, 6)
            // Shown as stored on the entity, with no formatting applied here.
            val currentTinIdCard = entity.formatTinId
            val fillWidthModifier = SizeKt.h(modifierCompanion, 1.0F)
            val valueColor = y1.s_2.c
            val valueFontSize = k_2.a(20.13)
            val boldWeight = p_2.n
            DefaultLabel(
                currentTinIdCard, fillWidthModifier, 0, false, 0, null, valueColor, valueFontSize, null,
                boldWeight, null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null,
                composer, 819462192, 0, 0, 16776508
            )
            val mediumGap = 11.5f
            DefaultLabel(
                "DIGITAL TIN ID CONTROL NUMBER",
                androidx.activity.e_2.f(modifierCompanion, mediumGap, composer, 6, modifierCompanion, 1.0F), 0,
                false, 0, null, y1.s_2.b(labelColor, 1.0F), k_2.a(11.5), null, mediumWeight, null, 0L, null,
                null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462198, 0, 0,
                16776508
            )
            g8_2.d(SizeKt.j(modifierCompanion, smallGap), composer, 6)
            // A null control number becomes an empty string. The caption still renders and the
            // value line is left blank.
            val currentControlNumber = entity.tinControlNumber ?: ""
            DefaultLabel(
                currentControlNumber, SizeKt.h(modifierCompanion, 1.0F), 0, false, 0, null, valueColor,
                k_2.a(20.13), null, boldWeight, null, 0L, null, null, null, null, null, 0L, null, null, null,
                null, 0L, null, composer, 819462192, 0, 0, 16776508
            )
            com.fennevio.androidsdk.goid.internal.a_2.e(composer)

            // Right column: QR code and caption
            val qrColumnModifier = h0_2.h(rowScope, modifierCompanion, 1.0F, false, 2, null)
            val qrColumnPolicy = d0_2.i(composer, -483455358, topArrangement, startAlignment, composer, -1323940314)
            val qrColumnDensity = composer.s(localDensity) as e3.b_2
            val qrColumnLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val qrColumnViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val qrColumnContent = LayoutKt.a(qrColumnModifier)
            if (composer.w() !is i1.c_2) {
                d_2.a()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.F()
            }
            val qrColumnNode = c1.a_2.c(
                composer, composer, "composer", composer, qrColumnPolicy, setMeasurePolicy, composer,
                qrColumnDensity, setDensity, composer, qrColumnLayoutDirection, setLayoutDirection, composer,
                qrColumnViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            qrColumnContent.invoke(qrColumnNode, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            g8_2.d(SizeKt.j(modifierCompanion, 37.38f), composer, 6)
            // The QR box is square, 247.31f on both sides, so the QR image keeps its aspect.
            val qrBoxSize = 247.31f
            val qrBoxModifier = e.b_2.f(SizeKt.n(modifierCompanion, qrBoxSize, qrBoxSize), y1.s_2.d, h_2.a(10.46f))
            composer.f(733328855)
            val qrBoxPolicy = BoxKt.d(topStart, false, composer)
            composer.f(-1323940314)
            val qrBoxDensity = composer.s(localDensity) as e3.b_2
            val qrBoxLayoutDirection = composer.s(localLayoutDirection) as LayoutDirection
            val qrBoxViewConfiguration = composer.s(localViewConfiguration) as k1_2
            val qrBoxContent = LayoutKt.a(qrBoxModifier)
            if (composer.w() !is i1.c_2) {
                d_2.a()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.F()
            }
            val qrBoxNode = c1.a_2.c(
                composer, composer, "composer", composer, qrBoxPolicy, setMeasurePolicy, composer,
                qrBoxDensity, setDensity, composer, qrBoxLayoutDirection, setLayoutDirection, composer,
                qrBoxViewConfiguration, setViewConfiguration, composer, "composer", composer
            )
            qrBoxContent.invoke(qrBoxNode, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            // bitmapPainter starts as null, so it is non-null only when a bitmap was passed in.
            if (bitmap != null) {
                val imageBitmap: x_2 = y1.e_2.b(bitmap)
                bitmapPainter = b2.a_2(imageBitmap)
            }
            // This group is opened before the branch and closed right after it, so both painter
            // paths sit inside the same group.
            composer.f(-774266098)
            // Without a generated bitmap, the QR value is loaded as an image request
            val qrPainter: Painter
            if (bitmapPainter == null) {
                composer.f(604400049)
                val imageLoader = w6.b_2.a(coil.compose.a_2.a, composer)
                composer.f(604401818)
                // The image request is built from the Android Context of the current composition,
                // with qrValue as its data.
                val context = composer.s(AndroidCompositionLocals_androidKt.b) as Context
                val requestBuilder = e7.h_2.a_2(context)
                requestBuilder.c = qrValue
                qrPainter = android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
            } else {
                qrPainter = bitmapPainter
            }
            composer.K()
            ImageKt.a(qrPainter, null, kc_2.W(SizeKt.g(modifierCompanion), 1.74f), null, fitScale, 0.0F, null, composer, 25016, 104)
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            g8_2.d(SizeKt.j(modifierCompanion, mediumGap), composer, 6)
            // Unlike the other DefaultLabel calls, this one passes g(3) and a different final
            // mask, 15727932. The last argument changes with which optional parameters are
            // supplied.
            DefaultLabel(
                "SCAN TO VALIDATE INFORMATION", SizeKt.h(modifierCompanion, 1.0F), 0, false, 0, null, valueColor,
                k_2.a(11.5), null, mediumWeight, null, 0L, null, null, null, null, null, 0L, null, null, g(3),
                null, 0L, null, composer, 819462198, 0, 0, 15727932
            )
            com.fennevio.androidsdk.goid.internal.a_2.e(composer)
            g8_2.d(SizeKt.t(modifierCompanion, 34.51f), composer, 6)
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
