/*
 * Lays out the success screen as one white, full-screen, vertically scrolling column. The column
 * holds a centered image, a bold title and a description, then a full-width confirm button. The
 * composable keeps no state of its own: the caller supplies the scroll position and the button
 * action. In the fragment, the ScrollState is remembered there and checkAccount is passed as
 * onOkay.
 */
package com.soldedor.egov.ui.profile.edit.signature.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun DigitalSignatureSuccessContent(scrollState: ScrollState, onOkay: () -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // Fixed top offset. Together with the other fixed spacers, the vertical spacing runs 161dp
        // at the top, 39.75dp from image to title, 8dp from title to description, and 24dp above
        // and 24dp below the button.
        Spacer(modifier = Modifier.height(161.dp))
        // Because contentDescription is null, accessibility services treat the image as decorative
        // and skip it.
        Image(
            painter = painterResource(R.drawable.image_success),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(39.75.dp))
        // The title and description use the same 20dp horizontal padding as the button, so all
        // three share one content width.
        DefaultLabel(
            text = stringResource(id = R.string.digital_signature_success_title),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 20.dp),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 31.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        DefaultLabel(
            text = stringResource(id = R.string.digital_signature_success_description),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        // Pushes the button to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        // Fixed 24dp gap above the button that stays in place whatever space the weighted spacer
        // receives.
        Spacer(modifier = Modifier.height(24.dp))

        // onOkay is passed through unchanged; clicking the button only runs the caller's action.
        DefaultButton(
            text = stringResource(R.string.digital_signature_okay),
            onClick = onOkay,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 20.dp)
        )
        // Bottom margin under the button. Because the column scrolls, the button stays reachable
        // on screens shorter than the content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
