/*
 * Draws a driver's licence inside a bordered, rounded card that hands the whole entity to
 * onEnlargeId when tapped. The photo is converted during composition, while the holder's and the
 * assistant secretary's signatures load in the background into remembered state and appear once
 * they arrive. The hologram progress, the pictures and the raw values are all passed to
 * DriversLicenseIdPortraitBoxContent.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.portrait

import android.graphics.Bitmap
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.util.extension.loadBitmap
import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.toSignatureBitmap

// The driver's licence in the list: the front of the card; tapping it enlarges the licence.
@Composable
fun DriversLicenseIdPortraitContent(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
    onEnlargeId: (DigitalIdEntity) -> Unit,
    onShowQr: (String) -> Unit
) {
    val context = LocalContext.current
    // Unlike the national ID card, where it depends on the reference, this hologram always loops.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("bagong_pilipinas_kinegram.json"))
    val progress = animateLottieCompositionAsState(
        composition.value,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )
    // A missing face URL becomes an empty string, which is also passed on as the raw value.
    val faceUrlValue = digitalIdEntity.faceUrl ?: ""
    val faceUrlBitmap = faceUrlValue.toBitmap()
    // Signatures load in the background; the raw value is kept when the holder's does not load.
    val signatureBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val signatureValue = remember { mutableStateOf(digitalIdEntity.signature ?: "") }
    // Starts null and stays null until its load succeeds.
    val aSecSignatureBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on the entity, so both loads start again when a different licence is shown. A failed
    // load leaves its bitmap null, since its failure callback does nothing.
    LaunchedEffect(digitalIdEntity) {
        loadBitmap(digitalIdEntity.signature ?: "", context, { signatureBitmap.value = it.toSignatureBitmap() }, {})
        loadBitmap(digitalIdEntity.assistantSecretarySignature ?: "", context, { aSecSignatureBitmap.value = it.toSignatureBitmap() }, {})
    }

    Card(
        modifier = modifier.clickable { onEnlargeId(digitalIdEntity) },
        shape = RoundedCornerShape(8.21.dp),
        elevation = 4.dp
    ) {
        // The border and the clip share the card's 8.21 dp radius, so the outline meets the card's
        // corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(2.05.dp, Color.DarkGray, RoundedCornerShape(8.21.dp))
                .clip(RoundedCornerShape(8.21.dp))
        ) {
            // The signatures are passed as state holders, not their values, so they can still be
            // read after the loads finish.
            DriversLicenseIdPortraitBoxContent(
                progress,
                faceUrlBitmap,
                composition,
                faceUrlValue,
                signatureBitmap,
                signatureValue,
                digitalIdEntity,
                aSecSignatureBitmap
            )
        }
    }
}
