/*
 * Draws the front face of a landscape ID card inside a BoxWithConstraints content scope, using
 * values handed in at construction. The class only stores those values. Its composable invoke
 * operator reads them during composition, so callers call an instance with the scope like a
 * function. Inside, two sibling boxes stack: a background layer of card art, then a content layer
 * sized to the constraint maxima. The content layer lays out three columns: photo and signature,
 * holder details, and dates with the QR code. The photo sits between two Lottie layers, the upper
 * one at half alpha. Each image comes from a ready bitmap when one is present, otherwise from a
 * value loaded through Coil's rememberImagePainter.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import egov.app.R
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.CardCaptionColor
import theme.CardIdNumberColor
import theme.CardLabelColor

/**
 * Holds every value the card front needs, and computes nothing except image fallbacks at draw
 * time. The face photo uses faceUrlBitmap when it is non-null, else faceUrlValue as Coil data. The
 * signature and the QR code follow the same rule: a present bitmap is wrapped in a BitmapPainter,
 * otherwise the value goes to Coil. The signature values sit in MutableState and are read during
 * composition, so changing them recomposes this content. Lottie progress is read inside a lambda,
 * which lets LottieAnimation pull it per frame. qrCodeBase64 is only tested for null, to decide
 * whether the overlay image appears. Dates arrive already formatted.
 */
internal class FrontIdContentLambda(
    private val progressDelegate: LottieAnimationState,
    private val faceUrlBitmap: Bitmap?,
    private val faceUrlValue: String,
    private val compositionDelegate: LottieCompositionResult,
    private val signatureBitmapDelegate: MutableState<Bitmap?>,
    private val signatureValueDelegate: MutableState<String>,
    private val digitalIdEntity: DigitalIdEntity,
    private val formatBirthdate: String,
    private val formatValidUntil: String,
    private val formatDateOfIssue: String,
    private val qrCodeBitmap: Bitmap?,
    private val qrCodeBase64: Bitmap?,
    private val qrCodeValue: String?,
) {

    // Front side of the OWWA ID card: card background, photo and signature, holder details and QR code
    @Composable
    operator fun invoke(boxWithConstrantScope: BoxWithConstraintsScope) =
        with(receiver = boxWithConstrantScope) {
            // Takes maxWidth from the BoxWithConstraints constraints, meaning the width the parent
            // allows for this card rather than the physical screen width. It sizes the content
            // layer below, so that layer matches the space it is given.
            val deviceWidth: Dp = this.maxWidth
            // Likewise takes the allowed maximum height. Together with deviceWidth it fixes the
            // content box size, so the vertical weight spacers inside share whatever height
            // remains.
            val deviceHeight: Dp = this.maxHeight
            // Background layer, emitted first so the content box that follows draws over it, since
            // later children of a Box-like scope stack on top. matchParentSize lets the top-left
            // art take this box's size without driving its measurement. ContentScale.None draws
            // that art at its intrinsic size, and the clip rounds the corners at 20 percent of the
            // shorter side. The dots image sits at the bottom-start corner, fills its width and
            // keeps 15.65dp free on its end side.
            Box(modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.card_bg_top_left),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .clip(shape = RoundedCornerShape(percent = 20)),
                        contentScale = ContentScale.None,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.card_dots),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 15.65.dp)
                            .align(Alignment.BottomStart),
                        contentScale = ContentScale.FillWidth,
                    )
                })
            // Content layer. Vertically, a fixed 78.26dp spacer comes first, then two weight
            // spacers split the leftover height evenly around the row: with 400dp of height and a
            // 250dp row, 400 − 78.26 − 250 = 71.74dp, so 35.87dp above and below. Horizontally,
            // the 29.38dp and 28.74dp margins, the 141.06dp photo column and the 20.78dp gap are
            // fixed. The right column wraps its content and the details column takes the rest: at
            // 640dp with a 115.4dp right column, 640 − 219.96 − 115.4 = 304.64dp. A null middle
            // name, last name, gender or reference shows as empty text.
            Box(modifier = Modifier
                .size(width = deviceWidth, height = deviceHeight)
                .align(Alignment.CenterEnd)
                .graphicsLayer { },
                contentAlignment = Alignment.TopCenter,
                content = {
                    Column(
                        content = {
                            Spacer(modifier = Modifier.height(78.26.dp))
                            Spacer(modifier = Modifier.weight(weight = 1.0f))
                            Row(modifier = Modifier.fillMaxWidth(),
                                content = {
                                    Spacer(modifier = Modifier.width(29.38.dp))
                                    Column(modifier = Modifier
                                        .width(141.06.dp)
                                        .fillMaxWidth(),
                                        content = {
                                            Box(modifier = Modifier.size(
                                                width = 135.89.dp,
                                                height = 153.95.dp,
                                            ),
                                                contentAlignment = Alignment.TopCenter,
                                                content = {
                                                    LottieAnimation(
                                                        composition = this@FrontIdContentLambda.compositionDelegate.value,
                                                        progress = { this@FrontIdContentLambda.progressDelegate.value },
                                                        modifier = Modifier
                                                            .size(width = 88.58.dp, height = 91.53.dp)
                                                            .align(Alignment.BottomStart)
                                                            .scale(scaleX = 2.0f, scaleY = 2.0f)
                                                            .padding(horizontal = 23.225.dp),
                                                        contentScale = ContentScale.None,
                                                    )
                                                    Image(
                                                        painter = rememberImagePainter(
                                                            data = this@FrontIdContentLambda.faceUrlBitmap
                                                                ?: this@FrontIdContentLambda.faceUrlValue
                                                        ),
                                                        contentDescription = null,
                                                        modifier = Modifier
                                                            .size(135.89.dp)
                                                            .fillMaxSize()
                                                            .align(Alignment.Center),
                                                        contentScale = ContentScale.Fit,
                                                    )
                                                    LottieAnimation(
                                                        composition = this@FrontIdContentLambda.compositionDelegate.value,
                                                        progress = { this@FrontIdContentLambda.progressDelegate.value },
                                                        modifier = Modifier
                                                            .size(width = 88.58.dp, height = 91.53.dp)
                                                            .align(Alignment.BottomStart)
                                                            .scale(scaleX = 2.0f, scaleY = 2.0f)
                                                            .alpha(alpha = 0.5f)
                                                            .padding(horizontal = 23.225.dp),
                                                        contentScale = ContentScale.None,
                                                    )
                                                })
                                            Spacer(modifier = Modifier.height(10.38.dp))
                                            // A decoded signature bitmap wins over loading the signature from its value
                                            val signaturePainter: Painter =
                                                this@FrontIdContentLambda.signatureBitmapDelegate.value
                                                    ?.let { BitmapPainter(it.asImageBitmap()) }
                                                    ?: rememberImagePainter(
                                                        data = this@FrontIdContentLambda.signatureValueDelegate.value
                                                    )
                                            Image(
                                                painter = signaturePainter,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(width = 141.06.dp, height = 54.84.dp)
                                                    .background(color = Color.White)
                                                    .align(Alignment.CenterHorizontally),
                                                contentScale = ContentScale.None,
                                            )
                                        })
                                    Spacer(modifier = Modifier.width(20.78.dp))
                                    Column(modifier = Modifier.weight(weight = 1.0f),
                                        content = {
                                            DefaultLabel(
                                                text = "PANGALAN/GIVEN NAMES",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = CardLabelColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.ExtraLight,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.digitalIdEntity.nameWithSuffix,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.ExtraLight,
                                            )
                                            Spacer(modifier = Modifier.height(height = 11.18.dp))
                                            DefaultLabel(
                                                text = "GITNANG APELYIDO/MIDDLE NAME",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = CardLabelColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.ExtraLight,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.digitalIdEntity.middleName
                                                    ?: "",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.ExtraLight,
                                            )
                                            Spacer(modifier = Modifier.height(height = 11.18.dp))
                                            DefaultLabel(
                                                text = "APELYIDO/LAST NAME",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = CardLabelColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.ExtraLight,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.digitalIdEntity.lastName
                                                    ?: "",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            Spacer(modifier = Modifier.height(height = 11.18.dp))
                                            DefaultLabel(
                                                text = "PETSA NG KAPANGANAKAN/DATE OF BIRTH",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = CardCaptionColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.formatBirthdate,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            Spacer(modifier = Modifier.height(height = 11.18.dp))
                                            DefaultLabel(
                                                text = "KASARIAN/SEX",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = CardCaptionColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.digitalIdEntity.gender?.uppercase()
                                                    ?: "",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                        })
                                    Column(
                                        content = {
                                            DefaultLabel(
                                                text = "VALID UNTIL",
                                                color = CardCaptionColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.formatValidUntil,
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            Spacer(modifier = Modifier.height(height = 9.14.dp))
                                            DefaultLabel(
                                                text = "DATE OF ISSUE",
                                                color = CardCaptionColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.formatDateOfIssue,
                                                color = Color.Black,
                                                fontSize = 12.98.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            Spacer(modifier = Modifier.height(height = 6.03.dp))
                                            Box(modifier = Modifier
                                                .size(width = 115.4.dp, height = 117.59.dp)
                                                .background(
                                                    color = Color.LightGray,
                                                    shape = RoundedCornerShape(7.82.dp),
                                                )
                                                .padding(7.82.dp),
                                                contentAlignment = Alignment.TopCenter,
                                                content = {
                                                    // A decoded QR bitmap wins over loading the QR code from its value
                                                    val qrCodePainter: Painter =
                                                        this@FrontIdContentLambda.qrCodeBitmap
                                                            ?.let { BitmapPainter(it.asImageBitmap()) }
                                                            ?: rememberImagePainter(
                                                                data = this@FrontIdContentLambda.qrCodeValue
                                                            )
                                                    Image(
                                                        painter = qrCodePainter,
                                                        contentDescription = null,
                                                        modifier = Modifier
                                                            .fillMaxSize()
                                                            .padding(1.3.dp),
                                                        contentScale = ContentScale.None,
                                                    )
                                                    if (this@FrontIdContentLambda.qrCodeBase64 == null) {
                                                        // This overlay is drawn only when qrCodeBase64 is
                                                        // null, whichever painter fed the QR image. It sits
                                                        // at the centre-end of the padded QR area, over its
                                                        // right side. The box is 115.4 by 117.59dp with
                                                        // 7.82dp padding, leaving 99.76 by 101.95dp, and the
                                                        // QR image's own 1.3dp padding trims that to 97.16
                                                        // by 99.35dp. With ContentScale.None the QR painter
                                                        // draws at its intrinsic size instead of being
                                                        // scaled into that area.
                                                        Image(painter = painterResource(id = R.drawable.main_splash),
                                                            contentDescription = null,
                                                            modifier = Modifier
                                                                .size(width = 28.85.dp, height = 29.4.dp)
                                                                .align(Alignment.CenterEnd))
                                                    }
                                                })
                                            Spacer(modifier = Modifier.height(height = 9.14.dp))
                                            DefaultLabel(
                                                text = "OWWA ID NO.",
                                                color = CardCaptionColor.copy(alpha = 1.0f),
                                                fontSize = 10.01.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                            DefaultLabel(
                                                text = this@FrontIdContentLambda.digitalIdEntity.reference ?: "",
                                                color = CardIdNumberColor,
                                                fontSize = 14.43.sp,
                                                fontWeight = FontWeight.W400,
                                            )
                                        })
                                    Spacer(modifier = Modifier.width(28.74.dp))
                                })
                            Spacer(modifier = Modifier.weight(weight = 1.0f))
                        })
                })
        }
}
