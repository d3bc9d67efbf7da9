package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import com.soldedor.egov.util.extension.toPcnFormat
import a1.u_2
import app.messages.q_2
import android.graphics.Bitmap
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.h0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.l0_2
import androidx.navigation.j_2
import com.airbnb.lottie.compose.LottieAnimationState as b_2
import com.airbnb.lottie.compose.LottieCompositionResult as d_2
import com.airbnb.lottie.compose.LottieAnimationKt
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.defaultLabel
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.android.gms.internal.mlkit_vision_common.p0_2
import e3.k_2
import f.s_2
import kotlin.jvm.internal.Lambda
import m2.v_2
import t1.a_2
import t1.c_2
import u0.e_2
import u0.y_2
import x2.p_2
import z0.h_2

/**
 * Lambda wrapper for the BoxWithConstraints content
 */
internal class FrontIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity?,
    private val progressDelegate: b_2,
    private val faceBitmap: Bitmap?,
    private val compositionDelegate: d_2,
    private val faceUrlValue: String,
    private val formatBirthdate: String,
    private val qrCodeBitmap: Bitmap?,
    private val qrCodeBase64: Bitmap?,
    private val qrCodeValue: String,
    private val signatureBitmap: Bitmap?,
    private val signatureValue: String
) : Lambda<Unit>(3), Function3<e_2, i1.e_2, Int, Unit> {
    /**
     * This draws the front of the ID inside the box scope. maxWidth and maxHeight are read from
     * boxScope and used to size the centered card, so the card follows the space it is given.
     */
    override fun invoke(
        boxScope: e_2,
        composer: i1.e_2,
        changed: Int
    ) {
        var dirty = changed
        // Only when the low bits 0xe of changed are clear is boxScope checked through composer.O,
        // which sets bit value 4 when it reports true and 2 otherwise.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.O(boxScope)) 4 else 2
        }
        // With changed = 0, dirty becomes 2 or 4, and both give 0 under the 0x5b mask, so the body
        // is skipped only when the caller passes bits that mask to exactly 18 and composer.u()
        // also returns true.
        if ((dirty and 0x5b) == 18 && composer.u()) {
            composer.B()
            return
        }
        val maxWidth: Float = boxScope.c()
        val maxHeight: Float = boxScope.a()
        val modifier = t1.e_2.a_2.a
        val rootModifier: t1.e_2 = SizeKt.g(modifier)
        composer.f(733328855)
        val topStart: c_2 = a_2.a_3.b
        val rootPolicy: v_2 = BoxKt.d(topStart, false, composer)
        val rootDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val rootDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val rootViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.o
        val rootFactory = nodeCompanion.a()
        val rootContent = LayoutKt.a(rootModifier)
        // Every nested layout below repeats these steps in this order: the composer.w() check,
        // composer.t(), the composer.m() branch between y(factory) and F(), the updater built from
        // policy, density, direction and view configuration, then the content call. Reordering
        // them in one block alone breaks the pattern the other blocks keep.
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(rootFactory)
        } else {
            composer.F()
        }
        val rootUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, rootPolicy, composer, rootDensity, composer,
            rootDirection, composer, rootViewConfiguration, composer, composer
        )
        (rootContent as ComposableLambdaImpl).invoke(rootUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-2137368960)
        val boxScopeInstance = u0.d_2.a
        // The background image uses the crop scaling and 20 with h_2.a. The logo at 108 uses the
        // m2.c_2.a_2.d scaling and an offset of 15.65.
        val bgPainter: Painter = g8_2.y(2131231452, composer)
        val fullIdBgModifier: t1.e_2 = q_2.F(boxScopeInstance.d(modifier), h_2.a(20))
        val crop: m2.c_2.a_2.b = m2.c_2.a_2.f_4
        ImageKt.a(bgPainter, null, fullIdBgModifier, null, crop, 0.0f, null, composer, 24632, 104)
        val logoPainter: Painter = g8_2.y(2131231453, composer)
        val logoOffsetModifier: t1.e_2 = kc_2.a0(modifier, 0.0f, 0.0f, 15.65f, 0.0f, 11)
        val topEnd: c_2 = a_2.a_3.g
        ImageKt.a(
            logoPainter, null, boxScopeInstance.b(logoOffsetModifier, topEnd), null,
            m2.c_2.a_2.d, 0.0f, null, composer, 24632, 104
        )
        val sizedModifier: t1.e_2 = com.fennevio.androidsdk.goid.internal.a_2.d(composer, modifier, maxWidth, maxHeight)
        val center: c_2 = a_2.a_3.f
        // The card is centered in the outer box, and the modifier derived from maxWidth and
        // maxHeight decides its size, not fixed numbers.
        val cardModifier: t1.e_2 = s_2.i(boxScope.b(sizedModifier, center), FrontIdContentLambda2)

        val cardPolicy: v_2 = c1.q_2.g(composer, 733328855, topStart, false, composer, -1323940314)
        val cardDensity: e3.b_2 = composer.s(CompositionLocalsKt.c())
        val cardDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val cardViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val cardFactory = nodeCompanion.a()
        val cardContent = LayoutKt.a(cardModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(cardFactory)
        } else {
            composer.F()
        }
        val cardUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, cardPolicy, composer, cardDensity, composer,
            cardDirection, composer, cardViewConfiguration, composer, composer
        )
        (cardContent as ComposableLambdaImpl).invoke(cardUpdater, composer, 0)

        val columnModifier: t1.e_2 = l0_2.h(composer, 2058660585, -2137368960, modifier, -483455358)
        val top: Arrangement.k = Arrangement.d
        val start: c_2.a_2 = a_2.a_3.m
        val columnPolicy: v_2 = ColumnKt.a(top, start, composer)
        val columnDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val columnDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val columnViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val columnFactory = nodeCompanion.a()
        val columnContent = LayoutKt.a(columnModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(columnFactory)
        } else {
            composer.F()
        }
        val columnUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, columnPolicy, composer, columnDensity, composer,
            columnDirection, composer, columnViewConfiguration, composer, composer
        )
        (columnContent as ComposableLambdaImpl).invoke(columnUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-1163856341)
        val columnScopeInstance = u0.h_2.a
        // The 78.26 passed here comes before the top row, so changing it moves every row below.
        g8_2.d(SizeKt.j(modifier, 78.26f), composer, 6)

        val rowModifier: t1.e_2 = j_2.h(
            androidx.appcompat.widget.d_2.j(columnScopeInstance, modifier, 1.0f, false, 2, null),
            composer, 0, modifier, 693286680
        )
        // The top row and the bottom row at 476 both use spaceBetween with vertical centering, so
        // their children spread to the row ends.
        val spaceBetween: Arrangement.j = Arrangement.b
        val centerVertically: c_2.b_2 = a_2.a_3.j
        val rowPolicy: v_2 = RowKt.a(spaceBetween, centerVertically, composer)
        val rowDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val rowDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val rowViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val rowFactory = nodeCompanion.a()
        val rowContent = LayoutKt.a(rowModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(rowFactory)
        } else {
            composer.F()
        }
        val rowUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, rowPolicy, composer, rowDensity, composer,
            rowDirection, composer, rowViewConfiguration, composer, composer
        )
        (rowContent as ComposableLambdaImpl).invoke(rowUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-678309503)
        val rowScopeInstance = y_2.a
        // The 16.67 passed here is the left margin of the top row, matched by 34.72 at the start
        // of the bottom row.
        g8_2.d(SizeKt.t(modifier, 16.67f), composer, 6)

        val leftColumnModifier: t1.e_2 = SizeKt.x()
        composer.f(-483455358)
        val leftColumnPolicy: v_2 = ColumnKt.a(top, start, composer)
        val leftColumnDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val leftColumnDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val leftColumnViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val leftColumnFactory = nodeCompanion.a()
        val leftColumnContent = LayoutKt.a(leftColumnModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(leftColumnFactory)
        } else {
            composer.F()
        }
        val leftColumnUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, leftColumnPolicy, composer, leftColumnDensity, composer,
            leftColumnDirection, composer, leftColumnViewConfiguration, composer, composer
        )
        (leftColumnContent as ComposableLambdaImpl).invoke(leftColumnUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-1163856341)
        // The reference is passed through toPcnFormat only when both the entity and its reference are
        // non-null. Otherwise the label shows an empty string.
        val referenceText: String = digitalIdEntity?.reference?.let { it.toPcnFormat() } ?: ""
        val referenceColor: Long = aj.a_2.i()
        val referenceSize: Long = k_2.a(15.64)
        val fontWeights: p_2.a_2 = p_2.b
        defaultLabel(
            referenceText, null, 0, false, 0, null, referenceColor, referenceSize, null, fontWeights.a(), null, 0L,
            null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510
        )
        g8_2.d(SizeKt.j(modifier, 4.24f), composer, 6)

        // The photo box is 164.19 by 128.71, and the face image inside it is offset 17.07 from the
        // start and given 113.08.
        val photoModifier: t1.e_2 = SizeKt.n(modifier, 164.19f, 128.71f)
        val photoPolicy: v_2 = c1.q_2.g(composer, 733328855, topStart, false, composer, -1323940314)
        val photoDensity: e3.b_2 = composer.s(CompositionLocalsKt.c())
        val photoDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val photoViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val photoFactory = nodeCompanion.a()
        val photoContent = LayoutKt.a(photoModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(photoFactory)
        } else {
            composer.F()
        }
        val photoUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, photoPolicy, composer, photoDensity, composer,
            photoDirection, composer, photoViewConfiguration, composer, composer
        )
        (photoContent as ComposableLambdaImpl).invoke(photoUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-2137368960)
        val frontComposition = frontIdContentComposition(compositionDelegate)
        composer.f(1157296644)
        // The progress lambda is rebuilt only when composer.O reports progressDelegate as changed
        // or the stored value is the i1.e_2.a_2.b sentinel. Otherwise the instance from
        // composer.g() is reused, so a new delegate must compare as changed to take effect.
        val frontProgressChanged = composer.O(progressDelegate)
        var frontProgress = composer.g()
        if (frontProgressChanged || frontProgress === i1.e_2.a_2.b) {
            frontProgress = FrontIdContentLambda3(progressDelegate)
            composer.G(frontProgress)
        }
        composer.K()
        // The stored value is cast to Function0<Float>, so FrontIdContentLambda3 must keep that
        // shape or this cast throws at runtime.
        val frontProgressProvider = frontProgress as Function0<Float>
        // Both animations use this size and the topEnd alignment of the photo box.
        val lottieSize = 86.55f
        LottieAnimationKt.a(
            frontComposition, frontProgressProvider, boxScopeInstance.b(SizeKt.m(lottieSize), topEnd), false, false,
            false, null, false, null, null, crop, false, null, composer, 8, 6, 7160
        )
        // A non-null faceBitmap is wrapped as a painter directly, and no request is made for
        // faceUrlValue in that case.
        val faceBitmapPainter: Painter? = if (faceBitmap != null) b2.a_2(y1.e_2.b(faceBitmap)) else null
        composer.f(1625463122)
        // Without a decoded bitmap the photo is loaded from its URL
        val facePainter: Painter = faceBitmapPainter ?: run {
            val imageLoader: coil.a_2 = android.support.v4.media.b_2.b(composer, 604400049, composer, 604401818)
            val requestBuilder = e7.h_2.a_2(composer.s(AndroidCompositionLocals_androidKt.c()))
            requestBuilder.c(faceUrlValue)
            android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
        }
        composer.K()
        ImageKt.a(
            facePainter, null,
            boxScopeInstance.b(
                SizeKt.g(SizeKt.p(kc_2.a0(modifier, 17.07f, 0.0f, 0.0f, 0.0f, 14), 113.08f)),
                a_2.a_3.e
            ),
            null, m2.c_2.a_2.b, 0.0f, null, composer, 24632, 104
        )
        // A second composition is built from the same compositionDelegate and placed with the same
        // 86.55 size and topEnd alignment as the first, so the two animations overlap exactly.
        val backComposition = frontIdContentComposition(compositionDelegate)
        composer.f(1157296644)
        // This repeats the caching above with FrontIdContentLambda4. Both animations read the same
        // progressDelegate, so they stay in step.
        val backProgressChanged = composer.O(progressDelegate)
        var backProgress = composer.g()
        if (backProgressChanged || backProgress === i1.e_2.a_2.b) {
            backProgress = FrontIdContentLambda4(progressDelegate)
            composer.G(backProgress)
        }
        composer.K()
        LottieAnimationKt.a(
            backComposition, backProgress as Function0<Float>, boxScopeInstance.b(SizeKt.m(lottieSize), topEnd),
            false, false, false, null, false, null, null, crop, false, null, composer, 8, 6, 7160
        )
        androidx.activity.e_2.h(composer)
        g8_2.d(SizeKt.t(modifier, 7.4f), composer, 6)

        // Weight 1.0 gives the details column the rest of the row after the left column and the
        // 7.4 gap that precedes it.
        val detailsModifier: t1.e_2 = h0_2.h(rowScopeInstance, modifier, 1.0f, false, 2, null)
        val detailsPolicy: v_2 = d0_2.i(composer, -483455358, top, start, composer, -1323940314)
        val detailsDensity: e3.b_2 = composer.s(CompositionLocalsKt.c())
        val detailsDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val detailsViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val detailsFactory = nodeCompanion.a()
        val detailsContent = LayoutKt.a(detailsModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(detailsFactory)
        } else {
            composer.F()
        }
        val detailsUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, detailsPolicy, composer, detailsDensity, composer,
            detailsDirection, composer, detailsViewConfiguration, composer, composer
        )
        (detailsContent as ComposableLambdaImpl).invoke(detailsUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-1163856341)
        defaultLabel(
            "APELYIDO/LAST NAME", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null,
            fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer,
            819462150, 0, 0, 16776510
        )
        // Each field is a caption at size 8, labelSpacing of 3.61, then the value at size 12.
        // sectionSpacing of 14.44 separates one field from the next caption.
        val labelSpacing = 3.61f
        g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
        // A null entity or field shows an empty string, and the caption above it still appears, so
        // the card layout never collapses.
        val lastName: String = digitalIdEntity?.lastName ?: ""
        val colors: y1.s_2.a_2 = y1.s_2.b
        defaultLabel(
            lastName, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null,
            null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510
        )
        val sectionSpacing = 14.44f
        g8_2.d(SizeKt.j(modifier, sectionSpacing), composer, 6)
        defaultLabel(
            "MGA PANGALAN/GIVEN NAMES", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8),
            null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null,
            composer, 819462150, 0, 0, 16776510
        )
        g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
        val nameWithSuffix: String = digitalIdEntity?.nameWithSuffix ?: ""
        defaultLabel(
            nameWithSuffix, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null,
            null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510
        )
        g8_2.d(SizeKt.j(modifier, sectionSpacing), composer, 6)
        defaultLabel(
            "GITNANG APELYIDO/MIDDLE NAME", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f),
            k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L,
            null, composer, 819462150, 0, 0, 16776510
        )
        g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
        val middleName: String = digitalIdEntity?.middleName ?: ""
        defaultLabel(
            middleName, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null,
            null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510
        )
        g8_2.d(SizeKt.j(modifier, sectionSpacing), composer, 6)
        defaultLabel(
            "PETSA NG KAPANGANAKAN/DATE OF BIRTH", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f),
            k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L,
            null, composer, 819462150, 0, 0, 16776510
        )
        g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
        defaultLabel(
            formatBirthdate, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null,
            null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510
        )
        // These five closing calls end the details column and the blocks around it before the
        // right column starts. Adding a field inside the details column must leave their count and
        // order unchanged.
        composer.K()
        composer.K()
        composer.L()
        composer.K()
        composer.K()

        val rightColumnModifier: t1.e_2 = SizeKt.x()
        composer.f(-483455358)
        val rightColumnPolicy: v_2 = ColumnKt.a(top, start, composer)
        val rightColumnDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val rightColumnDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val rightColumnViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val rightColumnFactory = nodeCompanion.a()
        val rightColumnContent = LayoutKt.a(rightColumnModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(rightColumnFactory)
        } else {
            composer.F()
        }
        val rightColumnUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, rightColumnPolicy, composer, rightColumnDensity, composer,
            rightColumnDirection, composer, rightColumnViewConfiguration, composer, composer
        )
        (rightColumnContent as ComposableLambdaImpl).invoke(rightColumnUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-1163856341)
        // The QR frame is 118.1 by 117.85, and qrCornerRadius of 10.46 is passed both to h_2.a and
        // to af.a_2.f, so the two stay in step.
        val qrFrameModifier: t1.e_2 = SizeKt.s(modifier, 118.1f, 117.85f)
        val qrBackground: Long = colors.d()
        val qrCornerRadius = 10.46f
        val qrModifier: t1.e_2 = af.a_2.f(
            qrCornerRadius, e.b_2.f(qrFrameModifier, qrBackground, h_2.a(qrCornerRadius)), composer, 733328855
        )
        val qrPolicy: v_2 = BoxKt.d(topStart, false, composer)
        val qrDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val qrDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val qrViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val qrFactory = nodeCompanion.a()
        val qrContent = LayoutKt.a(qrModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(qrFactory)
        } else {
            composer.F()
        }
        val qrUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, qrPolicy, composer, qrDensity, composer,
            qrDirection, composer, qrViewConfiguration, composer, composer
        )
        (qrContent as ComposableLambdaImpl).invoke(qrUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-2137368960)
        // A non-null qrCodeBitmap is used directly. Otherwise the QR is requested with
        // qrCodeValue, and an empty value still goes to the request builder.
        val qrBitmapPainter: Painter? = if (qrCodeBitmap != null) b2.a_2(y1.e_2.b(qrCodeBitmap)) else null
        composer.f(1625468280)
        // Without a decoded bitmap the QR code is loaded from its URL
        val qrPainter: Painter = qrBitmapPainter ?: run {
            val imageLoader: coil.a_2 = android.support.v4.media.b_2.b(composer, 604400049, composer, 604401818)
            val requestBuilder = e7.h_2.a_2(composer.s(AndroidCompositionLocals_androidKt.c()))
            requestBuilder.c(qrCodeValue)
            android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
        }
        composer.K()
        // The QR image is inset by 1.74 inside the frame.
        ImageKt.a(qrPainter, null, kc_2.W(SizeKt.g(modifier), 1.74f), null, crop, 0.0f, null, composer, 25016, 104)
        composer.f(-285616318)
        // The extra 31-size image is centered over the QR area only when qrCodeBase64 is null.
        // qrCodeBitmap has no effect on this check.
        if (qrCodeBase64 == null) {
            ImageKt.a(
                g8_2.y(2131231374, composer), null, boxScopeInstance.b(SizeKt.r(modifier, 31.0f), center),
                null, null, 0.0f, null, composer, 56, 120
            )
        }
        a1.a_2.k(composer)
        g8_2.d(SizeKt.j(modifier, 9.43f), composer, 6)
        val centerHorizontally: c_2.a_2 = a_2.a_3.n
        // The QR caption and the code value are centered horizontally in the right column, while
        // the left-hand labels use the start alignment.
        defaultLabel(
            "DIGITAL ID NUMBER", columnScopeInstance.b(modifier, centerHorizontally), 0, false, 0, null,
            y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L,
            null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776508
        )
        g8_2.d(SizeKt.j(modifier, labelSpacing), composer, 6)
        // A null entity or null code shows an empty string under the QR caption.
        val code: String = digitalIdEntity?.code ?: ""
        defaultLabel(
            code, columnScopeInstance.b(modifier, centerHorizontally), 0, false, 0, null, colors.a(), k_2.c(12),
            null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null,
            composer, 819462144, 0, 0, 16776508
        )
        com.fennevio.androidsdk.goid.internal.a_2.e(composer)
        // bottomSpacing of 33.34 is passed both before the bottom row and after it, so the
        // signature row sits between equal amounts.
        val bottomSpacing = 33.34f
        p0_2.h(modifier, bottomSpacing, composer, 6)

        val bottomRowModifier: t1.e_2 = j_2.h(
            androidx.appcompat.widget.d_2.j(columnScopeInstance, modifier, 1.0f, false, 2, null),
            composer, 0, modifier, 693286680
        )
        val bottomRowPolicy: v_2 = RowKt.a(spaceBetween, centerVertically, composer)
        val bottomRowDensity = e.a_2.a(composer, -1323940314) as e3.b_2
        val bottomRowDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val bottomRowViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val bottomRowFactory = nodeCompanion.a()
        val bottomRowContent = LayoutKt.a(bottomRowModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(bottomRowFactory)
        } else {
            composer.F()
        }
        val bottomRowUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, bottomRowPolicy, composer, bottomRowDensity, composer,
            bottomRowDirection, composer, bottomRowViewConfiguration, composer, composer
        )
        (bottomRowContent as ComposableLambdaImpl).invoke(bottomRowUpdater, composer, 0)
        composer.f(2058660585)
        composer.f(-678309503)
        g8_2.d(SizeKt.t(modifier, 34.72f), composer, 6)

        // The address column also takes weight 1.0, so it fills what remains between the 34.72
        // lead gap and the signature.
        val addressModifier: t1.e_2 = h0_2.h(rowScopeInstance, modifier, 1.0f, false, 2, null)
        val addressPolicy: v_2 = d0_2.i(composer, -483455358, top, start, composer, -1323940314)
        val addressDensity: e3.b_2 = composer.s(CompositionLocalsKt.c())
        val addressDirection: LayoutDirection = composer.s(CompositionLocalsKt.d())
        val addressViewConfiguration: k1_2 = composer.s(CompositionLocalsKt.e())
        val addressFactory = nodeCompanion.a()
        val addressContent = LayoutKt.a(addressModifier)
        if (composer.w() !is i1.c_2) {
            i1.d_2.a()
        }
        composer.t()
        if (composer.m()) {
            composer.y(addressFactory)
        } else {
            composer.F()
        }
        val addressUpdater = u_2.b(
            composer, composer, nodeCompanion, composer, addressPolicy, composer, addressDensity, composer,
            addressDirection, composer, addressViewConfiguration, composer, composer
        )
        (addressContent as ComposableLambdaImpl).invoke(addressUpdater, composer, 0)
        defaultLabel(
            "TIRAHAN/ADDRESS", androidx.activity.e_2.e(composer, 2058660585, -1163856341, modifier), 0, false, 0,
            null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null,
            0L, null, null, null, null, 0L, null, composer, 819462198, 0, 0, 16776508
        )
        val fullAddress: String = digitalIdEntity?.fullAddress ?: ""
        // Only the address value gets SizeKt.i on its modifier, unlike the other value labels.
        defaultLabel(
            fullAddress, SizeKt.i(modifier), 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null,
            0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462192, 0, 0, 16776508
        )
        com.fennevio.androidsdk.goid.internal.a_2.e(composer)
        g8_2.d(SizeKt.t(modifier, 13.34f), composer, 6)
        // The same bitmap-first order applies to the signature: signatureValue is requested only
        // when signatureBitmap is null.
        var signatureBitmapPainter: b2.a_2? = null
        if (signatureBitmap != null) {
            signatureBitmapPainter = b2.a_2(y1.e_2.b(signatureBitmap))
        }
        composer.f(-1912479817)
        // Without a decoded bitmap the signature is loaded from its URL
        val signaturePainter: Painter
        if (signatureBitmapPainter == null) {
            val imageLoader: coil.a_2 = android.support.v4.media.b_2.b(composer, 604400049, composer, 604401818)
            val requestBuilder = e7.h_2.a_2(composer.s(AndroidCompositionLocals_androidKt.c()))
            requestBuilder.c(signatureValue)
            signaturePainter = android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
        } else {
            signaturePainter = signatureBitmapPainter
        }
        composer.K()
        // The signature is 140.87 by 55.49, gets the colors.b() background, and is aligned within
        // the row by a_2.a_3.k.
        ImageKt.a(
            signaturePainter, null,
            rowScopeInstance.a(e.b_2.g(SizeKt.n(modifier, 140.87f, 55.49f), colors.b()), a_2.a_3.k),
            null, crop, 0.0f, null, composer, 24632, 104
        )
        p0_2.h(modifier, bottomSpacing, composer, 6)
        // The last item takes weight 1.0 in the outer column, so it takes whatever height is left
        // below the bottom row.
        l0_2.i(androidx.appcompat.widget.d_2.j(columnScopeInstance, modifier, 1.0f, false, 2, null), composer, 0)
    }
}
