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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.fragment.app.h0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.l0_2
import androidx.navigation.j_2
import com.airbnb.lottie.compose.LottieAnimationState as b_2
import com.airbnb.lottie.compose.LottieCompositionResult as d_2
import com.airbnb.lottie.compose.LottieAnimationKt
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabelKt
import com.google.android.gms.internal.firebase_auth_api.g8_2
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.android.gms.internal.mlkit_vision_common.p0_2
import e3.k_2
import f.s_2
import kotlin.jvm.internal.Lambda
import u0.e_2
import u0.y_2
import x2.p_2
import z0.h_2

/**
 * Draws the front of the national ID in the landscape small-size layout. Background and overlay
 * images come first. A column follows with a top row and a bottom row. The top row holds the
 * reference, the photo with two animations, the name and birth-date fields, and the QR code with
 * the digital ID number. The bottom row holds the address and the signature. Each image prefers
 * its Bitmap and otherwise loads the matching string value.
 */
internal class FrontIdContentLambda(
    val digitalIdEntity: DigitalIdEntity?,
    val progressDelegate: b_2,
    val faceUrlBitmap: Bitmap?,
    val compositionDelegate: d_2,
    val faceUrlValue: String,
    val formatBirthdate: String,
    val qrCodeBitmap: Bitmap?,
    val qrCodeBase64: Bitmap?,
    val qrCodeValue: String,
    val signatureBitmap: Bitmap?,
    val signatureValue: String,
) : Lambda<Unit>(3), Function3<e_2, i1.e_2, Int, Unit> {

    override fun invoke(scope: e_2, composer: i1.e_2, i: Int) {
        var i = i
        // The scope bits (mask 14) are filled in only when the caller left them clear. A value
        // already in those bits is kept as passed.
        if (i and 14 == 0) {
            i = i or if (composer.O(scope)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and composer.u() returns true.
        // For example, i = 16 with composer.O(scope) false becomes 18 and may skip. i = 0 becomes
        // 4 or 2, and since 4 and 91 = 4 and 2 and 91 = 2, the body always runs.
        if (i and 91 != 18 || !composer.u()) {
            val horizontalPadding = scope.c()
            val verticalPadding = scope.a()
            val modifier = t1.e_2.a_2.a
            val backgroundBoxModifier = SizeKt.g(modifier)
            composer.f(733328855)
            val boxAlignment = t1.a_2.a_3.b
            val backgroundBoxPolicy = BoxKt.d(boxAlignment, false, composer)
            val density = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction = composer.s(CompositionLocalsKt.d())
            val viewConfig = composer.s(CompositionLocalsKt.e())
            val nodeCompanion = ComposeUiNode.o
            val constructor = nodeCompanion.a()
            val materializer = LayoutKt.a(backgroundBoxModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor)
            } else {
                composer.F()
            }
            val update = u_2.b(composer, composer, nodeCompanion, composer, backgroundBoxPolicy, composer, density, composer, direction, composer, viewConfig, composer, composer)
            materializer.invoke(update, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            val boxScope = u0.d_2.a
            val backgroundPainter = g8_2.y(2131231452, composer)
            val backgroundModifier = q_2.F(boxScope.d(modifier), h_2.a(20))
            val centerCrop = m2.c_2.a_2.f_4
            ImageKt.Image(backgroundPainter, null, backgroundModifier, null, centerCrop, 0.0f, null, composer, 24632, 104)
            val overlayPainter = g8_2.y(2131231453, composer)
            val overlayModifier = kc_2.a0(modifier, 0.0f, 0.0f, 15.65f, 0.0f, 11)
            val topEndAlignment = t1.a_2.a_3.g
            ImageKt.Image(overlayPainter, null, boxScope.b(overlayModifier, topEndAlignment), null, m2.c_2.a_2.d, 0.0f, null, composer, 24632, 104)
            val contentSizeModifier = com.fennevio.androidsdk.goid.internal.a_2.d(composer, modifier, horizontalPadding, verticalPadding)
            val alignmentCenter = t1.a_2.a_3.f
            val contentModifier = s_2.i(
                scope.b(contentSizeModifier, alignmentCenter),
                `NationalIdLandscapeSmallSizeContentKt$FrontIdContent$1$2`.INSTANCE
            )

            val contentBoxPolicy = c1.q_2.g(composer, 733328855, boxAlignment, false, composer, -1323940314)
            val density2 = composer.s(CompositionLocalsKt.c())
            val direction2 = composer.s(CompositionLocalsKt.d())
            val viewConfig2 = composer.s(CompositionLocalsKt.e())
            val constructor2 = nodeCompanion.a()
            val materializer2 = LayoutKt.a(contentModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor2)
            } else {
                composer.F()
            }
            val update2 = u_2.b(composer, composer, nodeCompanion, composer, contentBoxPolicy, composer, density2, composer, direction2, composer, viewConfig2, composer, composer)
            materializer2.invoke(update2, composer, 0)

            val mainColumnModifier = l0_2.h(composer, 2058660585, -2137368960, modifier, -483455358)
            val columnArrangement = Arrangement.d
            val columnAlignment = t1.a_2.a_3.m
            val mainColumnPolicy = ColumnKt.a(columnArrangement, columnAlignment, composer)
            val density3 = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction3 = composer.s(CompositionLocalsKt.d())
            val viewConfig3 = composer.s(CompositionLocalsKt.e())
            val constructor3 = nodeCompanion.a()
            val materializer3 = LayoutKt.a(mainColumnModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor3)
            } else {
                composer.F()
            }
            val update3 = u_2.b(composer, composer, nodeCompanion, composer, mainColumnPolicy, composer, density3, composer, direction3, composer, viewConfig3, composer, composer)
            materializer3.invoke(update3, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            val columnScope = u0.h_2.a
            g8_2.d(SizeKt.j(modifier, 78.26f), composer, 6)

            val topRowModifier = j_2.h(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0, modifier, 693286680)
            val rowArrangement = Arrangement.b
            val rowAlignment = t1.a_2.a_3.j
            val topRowPolicy = RowKt.a(rowArrangement, rowAlignment, composer)
            val density4 = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction4 = composer.s(CompositionLocalsKt.d())
            val viewConfig4 = composer.s(CompositionLocalsKt.e())
            val constructor4 = nodeCompanion.a()
            val materializer4 = LayoutKt.a(topRowModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor4)
            } else {
                composer.F()
            }
            val update4 = u_2.b(composer, composer, nodeCompanion, composer, topRowPolicy, composer, density4, composer, direction4, composer, viewConfig4, composer, composer)
            materializer4.invoke(update4, composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)
            val rowScope = y_2.a
            g8_2.d(SizeKt.t(modifier, 16.67f), composer, 6)

            val photoColumnModifier = SizeKt.x()
            composer.f(-483455358)
            val photoColumnPolicy = ColumnKt.a(columnArrangement, columnAlignment, composer)
            val density5 = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction5 = composer.s(CompositionLocalsKt.d())
            val viewConfig5 = composer.s(CompositionLocalsKt.e())
            val constructor5 = nodeCompanion.a()
            val materializer5 = LayoutKt.a(photoColumnModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor5)
            } else {
                composer.F()
            }
            val update5 = u_2.b(composer, composer, nodeCompanion, composer, photoColumnPolicy, composer, density5, composer, direction5, composer, viewConfig5, composer, composer)
            materializer5.invoke(update5, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            // The reference is passed through toPcnFormat only when present. A null entity or null
            // reference shows an empty string.
            val referenceText = digitalIdEntity?.reference?.let { it.toPcnFormat() } ?: ""
            val referenceColor = aj.a_2.i()
            val referenceSize = k_2.a(15.64)
            val fontWeights = p_2.b
            DefaultLabelKt.DefaultLabel(referenceText, null, 0, false, 0, null, referenceColor, referenceSize, null, fontWeights.a(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510)
            g8_2.d(SizeKt.j(modifier, 4.24f), composer, 6)

            val photoBoxModifier = SizeKt.n(modifier, 164.19f, 128.71f)
            val photoBoxPolicy = c1.q_2.g(composer, 733328855, boxAlignment, false, composer, -1323940314)
            val density6 = composer.s(CompositionLocalsKt.c())
            val direction6 = composer.s(CompositionLocalsKt.d())
            val viewConfig6 = composer.s(CompositionLocalsKt.e())
            val constructor6 = nodeCompanion.a()
            val materializer6 = LayoutKt.a(photoBoxModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor6)
            } else {
                composer.F()
            }
            val update6 = u_2.b(composer, composer, nodeCompanion, composer, photoBoxPolicy, composer, density6, composer, direction6, composer, viewConfig6, composer, composer)
            materializer6.invoke(update6, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            val composition = NationalIdLandscapeSmallSizeContentKt.getComposition(compositionDelegate)
            composer.f(1157296644)
            val progressChanged = composer.O(progressDelegate)
            var progressProvider = composer.g()
            // The progress lambda is rebuilt only when composer.O(progressDelegate) reports a
            // change or the slot still holds i1.e_2.a_2.b. Otherwise the stored instance is reused
            // across recompositions.
            if (progressChanged || progressProvider == i1.e_2.a_2.b) {
                progressProvider = `NationalIdLandscapeSmallSizeContentKt$FrontIdContent$1$3$1$1$1$1$1$1`(progressDelegate)
                composer.G(progressProvider)
            }
            composer.K()
            // Both animations use this 86.55 square anchored at topEndAlignment in the photo box.
            // In draw order the first lies beneath the face image and the second lies above it,
            // wherever they overlap.
            val animationSize = 86.55f
            LottieAnimationKt.LottieAnimation(composition, progressProvider as Function0<Float>, boxScope.b(SizeKt.m(animationSize), topEndAlignment), false, false, false, null, false, null, null, centerCrop, false, null, composer, 8, 6, 7160)

            // A decoded bitmap is preferred; otherwise the image is loaded from its URL.
            var facePainter: Painter? = if (faceUrlBitmap != null) {
                b2.a_2(y1.e_2.b(faceUrlBitmap))
            } else {
                null
            }
            composer.f(1625463006)
            // The image loader and request are built only on this branch. A supplied faceUrlBitmap
            // therefore never starts a load of faceUrlValue.
            if (facePainter == null) {
                val imageLoader = android.support.v4.media.b_2.b(composer, 604400049, composer, 604401818)
                val requestBuilder = e7.h_2.a_2(composer.s(AndroidCompositionLocals_androidKt.c()))
                requestBuilder.c(faceUrlValue)
                facePainter = android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
            }
            composer.K()
            ImageKt.Image(facePainter, null, boxScope.b(SizeKt.g(SizeKt.p(kc_2.a0(modifier, 17.07f, 0.0f, 0.0f, 0.0f, 14), 113.08f)), t1.a_2.a_3.e), null, m2.c_2.a_2.b, 0.0f, null, composer, 24632, 104)
            val composition2 = NationalIdLandscapeSmallSizeContentKt.getComposition(compositionDelegate)
            composer.f(1157296644)
            val progressChanged2 = composer.O(progressDelegate)
            var progressProvider2 = composer.g()
            // This is the same caching as for the first animation, but in its own slot. Both
            // animations read progressDelegate and getComposition(compositionDelegate), so they
            // always show the same composition at the same progress.
            if (progressChanged2 || progressProvider2 == i1.e_2.a_2.b) {
                progressProvider2 = `NationalIdLandscapeSmallSizeContentKt$FrontIdContent$1$3$1$1$1$1$4$1`(progressDelegate)
                composer.G(progressProvider2)
            }
            composer.K()
            LottieAnimationKt.LottieAnimation(composition2, progressProvider2 as Function0<Float>, boxScope.b(SizeKt.m(animationSize), topEndAlignment), false, false, false, null, false, null, null, centerCrop, false, null, composer, 8, 6, 7160)
            androidx.activity.e_2.h(composer)
            g8_2.d(SizeKt.t(modifier, 7.4f), composer, 6)

            val namesColumnModifier = h0_2.h(rowScope, modifier, 1.0f, false, 2, null)
            val namesColumnPolicy = d0_2.i(composer, -483455358, columnArrangement, columnAlignment, composer, -1323940314)
            val density7 = composer.s(CompositionLocalsKt.c())
            val direction7 = composer.s(CompositionLocalsKt.d())
            val viewConfig7 = composer.s(CompositionLocalsKt.e())
            val constructor7 = nodeCompanion.a()
            val materializer7 = LayoutKt.a(namesColumnModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor7)
            } else {
                composer.F()
            }
            val update7 = u_2.b(composer, composer, nodeCompanion, composer, namesColumnPolicy, composer, density7, composer, direction7, composer, viewConfig7, composer, composer)
            materializer7.invoke(update7, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            DefaultLabelKt.DefaultLabel("APELYIDO/LAST NAME", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510)
            // width (3.61) is placed between each heading and its value, and height2 (14.44)
            // between one field and the next. Changing either value shifts every field in this
            // column.
            val width = 3.61f
            g8_2.d(SizeKt.j(modifier, width), composer, 6)
            // A null digitalIdEntity leaves every field below as an empty string. The headings and
            // spacing are still emitted with blank values.
            val lastName = digitalIdEntity?.lastName ?: ""
            val colors = y1.s_2.b
            DefaultLabelKt.DefaultLabel(lastName, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510)
            val height2 = 14.44f
            g8_2.d(SizeKt.j(modifier, height2), composer, 6)
            DefaultLabelKt.DefaultLabel("MGA PANGALAN/GIVEN NAMES", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510)
            g8_2.d(SizeKt.j(modifier, width), composer, 6)
            // The GIVEN NAMES heading is filled from nameWithSuffix.
            val nameWithSuffix = digitalIdEntity?.nameWithSuffix ?: ""
            DefaultLabelKt.DefaultLabel(nameWithSuffix, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510)
            g8_2.d(SizeKt.j(modifier, height2), composer, 6)
            DefaultLabelKt.DefaultLabel("GITNANG APELYIDO/MIDDLE NAME", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510)
            g8_2.d(SizeKt.j(modifier, width), composer, 6)
            val middleName = digitalIdEntity?.middleName ?: ""
            DefaultLabelKt.DefaultLabel(middleName, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510)
            g8_2.d(SizeKt.j(modifier, height2), composer, 6)
            DefaultLabelKt.DefaultLabel("PETSA NG KAPANGANAKAN/DATE OF BIRTH", null, 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776510)
            g8_2.d(SizeKt.j(modifier, width), composer, 6)
            // formatBirthdate is shown exactly as passed. It is non-null, so no fallback is
            // applied here.
            DefaultLabelKt.DefaultLabel(formatBirthdate, null, 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776510)
            // These closes balance the groups opened for the names column and its parents. When
            // children are added or removed here, the number and order of these calls must be kept
            // in step with the opening calls above.
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            val qrColumnModifier = SizeKt.x()
            composer.f(-483455358)
            val qrColumnPolicy = ColumnKt.a(columnArrangement, columnAlignment, composer)
            val density8 = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction8 = composer.s(CompositionLocalsKt.d())
            val viewConfig8 = composer.s(CompositionLocalsKt.e())
            val constructor8 = nodeCompanion.a()
            val materializer8 = LayoutKt.a(qrColumnModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor8)
            } else {
                composer.F()
            }
            val update8 = u_2.b(composer, composer, nodeCompanion, composer, qrColumnPolicy, composer, density8, composer, direction8, composer, viewConfig8, composer, composer)
            materializer8.invoke(update8, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            val qrFrameSize = SizeKt.s(modifier, 118.1f, 117.85f)
            val frameColor = colors.d()
            val f3 = 10.46f
            val qrFrameModifier = af.a_2.f(f3, e.b_2.f(qrFrameSize, frameColor, h_2.a(f3)), composer, 733328855)
            val qrBoxPolicy = BoxKt.d(boxAlignment, false, composer)
            val density9 = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction9 = composer.s(CompositionLocalsKt.d())
            val viewConfig9 = composer.s(CompositionLocalsKt.e())
            val constructor9 = nodeCompanion.a()
            val materializer9 = LayoutKt.a(qrFrameModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor9)
            } else {
                composer.F()
            }
            val update9 = u_2.b(composer, composer, nodeCompanion, composer, qrBoxPolicy, composer, density9, composer, direction9, composer, viewConfig9, composer, composer)
            materializer9.invoke(update9, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            // qrPainter stays var because the fallback below may replace null. It is never null
            // when passed to Image.
            var qrPainter: Painter? = if (qrCodeBitmap != null) {
                b2.a_2(y1.e_2.b(qrCodeBitmap))
            } else {
                null
            }
            composer.f(1625468164)
            // This follows the same fallback as the face photo. qrCodeValue is used only when
            // qrCodeBitmap is null.
            if (qrPainter == null) {
                val imageLoader = android.support.v4.media.b_2.b(composer, 604400049, composer, 604401818)
                val requestBuilder = e7.h_2.a_2(composer.s(AndroidCompositionLocals_androidKt.c()))
                requestBuilder.c(qrCodeValue)
                qrPainter = android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
            }
            composer.K()
            ImageKt.Image(qrPainter, null, kc_2.W(SizeKt.g(modifier), 1.74f), null, centerCrop, 0.0f, null, composer, 25016, 104)
            composer.f(-285616434)
            // This overlay depends on qrCodeBase64, not on qrCodeBitmap drawn above. It is drawn
            // only when qrCodeBase64 is null, even if qrCodeBitmap is set. When qrCodeBase64 is
            // present, nothing is drawn over the code.
            if (qrCodeBase64 == null) {
                ImageKt.Image(g8_2.y(2131231374, composer), null, boxScope.b(SizeKt.r(modifier, 31), alignmentCenter), null, null, 0.0f, null, composer, 56, 120)
            }
            a1.a_2.k(composer)
            g8_2.d(SizeKt.j(modifier, 9.43f), composer, 6)
            val centerHorizontally = t1.a_2.a_3.n
            // The heading and the code value below are centred with columnScope. The other labels
            // keep the column's default alignment.
            DefaultLabelKt.DefaultLabel("DIGITAL ID NUMBER", columnScope.b(modifier, centerHorizontally), 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462150, 0, 0, 16776508)
            g8_2.d(SizeKt.j(modifier, width), composer, 6)
            val code = digitalIdEntity?.code ?: ""
            DefaultLabelKt.DefaultLabel(code, columnScope.b(modifier, centerHorizontally), 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462144, 0, 0, 16776508)
            com.fennevio.androidsdk.goid.internal.a_2.e(composer)
            // edgeSpacing (33.34) is used after the QR column and again after the signature, so
            // both rows end with the same spacing. Changing it moves both.
            val edgeSpacing = 33.34f
            p0_2.h(modifier, edgeSpacing, composer, 6)

            val bottomRowModifier = j_2.h(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0, modifier, 693286680)
            val bottomRowPolicy = RowKt.a(rowArrangement, rowAlignment, composer)
            val density10 = e.a_2.a(composer, -1323940314) as e3.b_2
            val direction10 = composer.s(CompositionLocalsKt.d())
            val viewConfig10 = composer.s(CompositionLocalsKt.e())
            val constructor10 = nodeCompanion.a()
            val materializer10 = LayoutKt.a(bottomRowModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor10)
            } else {
                composer.F()
            }
            val update10 = u_2.b(composer, composer, nodeCompanion, composer, bottomRowPolicy, composer, density10, composer, direction10, composer, viewConfig10, composer, composer)
            materializer10.invoke(update10, composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)
            g8_2.d(SizeKt.t(modifier, 34.72f), composer, 6)

            val addressColumnModifier = h0_2.h(rowScope, modifier, 1.0f, false, 2, null)
            val addressColumnPolicy = d0_2.i(composer, -483455358, columnArrangement, columnAlignment, composer, -1323940314)
            val density11 = composer.s(CompositionLocalsKt.c())
            val direction11 = composer.s(CompositionLocalsKt.d())
            val viewConfig11 = composer.s(CompositionLocalsKt.e())
            val constructor11 = nodeCompanion.a()
            val materializer11 = LayoutKt.a(addressColumnModifier)
            if (composer.w() !is i1.c_2) {
                i1.d_2.a()
            }
            composer.t()
            if (composer.m()) {
                composer.y(constructor11)
            } else {
                composer.F()
            }
            val update11 = u_2.b(composer, composer, nodeCompanion, composer, addressColumnPolicy, composer, density11, composer, direction11, composer, viewConfig11, composer, composer)
            materializer11.invoke(update11, composer, 0)
            DefaultLabelKt.DefaultLabel("TIRAHAN/ADDRESS", androidx.activity.e_2.e(composer, 2058660585, -1163856341, modifier), 0, false, 0, null, y1.s_2.b(aj.a_2.e(), 1.0f), k_2.c(8), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462198, 0, 0, 16776508)
            val fullAddress = digitalIdEntity?.fullAddress ?: ""
            DefaultLabelKt.DefaultLabel(fullAddress, SizeKt.i(modifier), 0, false, 0, null, colors.a(), k_2.c(12), null, fontWeights.d(), null, 0L, null, null, null, null, null, 0L, null, null, null, null, 0L, null, composer, 819462192, 0, 0, 16776508)
            com.fennevio.androidsdk.goid.internal.a_2.e(composer)
            g8_2.d(SizeKt.t(modifier, 13.34f), composer, 6)
            val signatureBitmapPainter = if (signatureBitmap != null) b2.a_2(y1.e_2.b(signatureBitmap)) else null
            composer.f(-1912479933)
            val signaturePainter: Painter
            // Unlike the face and QR painters, signaturePainter is a non-null val assigned on both
            // branches. signatureValue is read only when signatureBitmap is null.
            if (signatureBitmapPainter == null) {
                val imageLoader = android.support.v4.media.b_2.b(composer, 604400049, composer, 604401818)
                val requestBuilder = e7.h_2.a_2(composer.s(AndroidCompositionLocals_androidKt.c()))
                requestBuilder.c(signatureValue)
                signaturePainter = android.support.v4.media.c_2.k(requestBuilder, imageLoader, composer)
            } else {
                signaturePainter = signatureBitmapPainter
            }
            composer.K()
            ImageKt.Image(signaturePainter, null, rowScope.a(e.b_2.g(SizeKt.n(modifier, 140.87f, 55.49f), colors.b()), t1.a_2.a_3.k), null, centerCrop, 0.0f, null, composer, 24632, 104)
            p0_2.h(modifier, edgeSpacing, composer, 6)
            l0_2.i(androidx.appcompat.widget.d_2.j(columnScope, modifier, 1.0f, false, 2, null), composer, 0)
        } else {
            composer.B()
        }
    }

}
