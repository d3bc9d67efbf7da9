/*
 * Lays out a white, vertically scrolling column: a 180dp photo with a looping Lottie badge in its
 * top-right corner, a centered title and description, then two full-width buttons. The caller owns
 * the ScrollState and the two callbacks, so this composable keeps no state of its own apart from
 * the animation. All visible text comes from string resources.
 */
package com.soldedor.egov.ui.profile.edit.photo.failed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ButtonContentColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

/**
 * Each button calls only its own callback, with no arguments. Scroll position lives in the
 * passed-in scrollState, so the caller can preserve or reset it.
 */
@Composable
fun ProfileEditPhotoFailedContent(scrollState: ScrollState, onTryAgain: () -> Unit, onCancel: () -> Unit) {
    // The composition loads from the app's assets. Its value is null until loading finishes, so
    // the badge draws nothing until then while the rest of the screen renders normally.
    val composition =
            rememberLottieComposition(LottieCompositionSpec.Asset("profile_edit_photo_failure.json"))
    // Progress loops forever. It is passed to LottieAnimation as a lambda so the state is read at
    // draw time rather than forcing a recomposition on every frame.
    val progress by
            animateLottieCompositionAsState(composition.value, iterations = LottieConstants.IterateForever)
    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(scrollState)
    ) {
        // This top gap is part of the scrolled content, so it scrolls away with everything else.
        Spacer(modifier = Modifier.height(145.dp))

        // The 210dp box centers the 180dp image, leaving 15dp on each side, so the badge aligned
        // to TopEnd and offset by (15dp, 5dp) can overlap the image corner without being clipped
        // by the column.
        Box(
                modifier =
                        Modifier.size(210.dp)
        ) {
            Image(
                    painter = painterResource(id = R.drawable.image_profile_edit_photo),
                    contentDescription = null,
                    modifier = Modifier
                            .size(180.dp)
                            .align(Alignment.Center)
            )
            // Animated failure badge overlaid on the top-right corner of the photo
            LottieAnimation(composition.value,
                    { progress },
                    modifier = Modifier
                            .size(95.dp, 85.dp)
                            .padding(16.dp)
                            .align(Alignment.TopEnd)
                            .offset(15.dp, 5.dp),
                    outlineMasksAndMattes = true,
                    applyOpacityToLayers = true,
                    enableMergePaths = true,
                    maintainOriginalImageBounds = true,
                    contentScale = ContentScale.Crop,
                    clipToCompositionBounds = true
            )
        }

        Spacer(Modifier.height(24.dp))

        // The title uses a 20dp side inset, matching the buttons below.
        DefaultLabel(
                text = stringResource(id = R.string.profile_edit_photo_failed_title),
                modifier =
                Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                fontSize = 25.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(8.dp))

        // The 56dp side inset makes the description wrap into a narrower centered block than the
        // title.
        DefaultLabel(
                text = stringResource(id = R.string.profile_edit_photo_failed_description),
                modifier =
                Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 56.dp),
                color = Color(0xFF606774),
                textAlign = TextAlign.Center,
        )

        // Keeps at least 24dp between the description and the first button.
        Spacer(Modifier.height(24.dp))

        Spacer(Modifier.weight(1f))

        // This is the dark primary action. The lambda forwards the tap to onTryAgain.
        DefaultButton(
                text = stringResource(id = R.string.profile_edit_photo_failed_try_again),
                modifier =
                Modifier.fillMaxWidth()
                        .padding(horizontal = 20.dp),
                onClick = { onTryAgain() },
                backgroundColor = Color(0xFF2D2D2D),
        )

        Spacer(Modifier.height(8.dp))

        // This is the light secondary action. It needs an explicit contentColor so its text stays
        // readable on the near-white background.
        DefaultButton(
                text = stringResource(id = R.string.profile_edit_photo_failed_cancel),
                modifier =
                Modifier.fillMaxWidth()
                        .padding(horizontal = 20.dp),
                onClick = { onCancel() },
                backgroundColor = Color(0xFFFBFBFF),
                contentColor = ButtonContentColor,
        )

        // Bottom margin after the last button, inside the scrollable area.
        Spacer(Modifier.height(16.dp))
    }
}
