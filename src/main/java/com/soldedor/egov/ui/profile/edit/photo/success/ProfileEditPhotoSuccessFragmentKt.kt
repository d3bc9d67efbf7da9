/*
 * Lays out the photo-update success screen as one white, full-size, vertically scrollable column.
 * From the top it holds a fixed gap, a decorative image, a bold centred title and a centred
 * description, then the countdown text between two flexible gaps. The content keeps no state of
 * its own: the scroll position and the timer text both come from the fragment, which supplies a
 * new timerState each second.
 */
package com.soldedor.egov.ui.profile.edit.photo.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun ProfileEditPhotoSuccessContent(
    scrollState: ScrollState,
    timerState: String,
) {
    // Scrolling keeps the fixed 161 + 40 + 8 + 24 dp of gaps, plus the image and both text blocks,
    // reachable on screens too short to show them all.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(161.dp))

        Box(
            contentAlignment = Alignment.Center,
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.image_success),
                contentDescription = null,
            )
        }

        Spacer(Modifier.height(40.dp))

        DefaultLabel(
            text = stringResource(id = R.string.profile_edit_photo_success_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 31.sp,
        )

        Spacer(Modifier.height(8.dp))

        DefaultLabel(
            text = stringResource(id = R.string.profile_edit_photo_success_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )

        Spacer(Modifier.height(24.dp))

        // With the matching weight further down, this splits any leftover height evenly, placing
        // the timer text midway between the description block and the bottom 24 dp gap.
        Spacer(Modifier.weight(1f))

        // Receives an empty string during the first second of the countdown, so this line stays
        // blank until the first tick.
        DefaultLabel(
            text = timerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = Color(0xFFAFAFAF),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.weight(1f))

        // Keeps a fixed margin below the lower flexible gap, so the timer never sits flush against
        // the bottom edge.
        Spacer(Modifier.height(24.dp))
    }
}
