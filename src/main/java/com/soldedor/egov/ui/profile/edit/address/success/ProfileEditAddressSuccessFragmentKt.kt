/*
 * Lays out the address-edit success screen as one scrollable white column: a top gap, a centered
 * success image, a bold title, a description and a full-width okay button near the bottom. All
 * text comes from string resources, and the button hands its click to the caller.
 */
package com.soldedor.egov.ui.profile.edit.address.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/**
 * The caller owns the scroll state and decides what okay does, so this composable holds no
 * navigation logic.
 */
@Composable
fun ProfileEditSuccessContent(scrollState: ScrollState, onOkay: () -> Unit) {
    // verticalScroll keeps the 161 dp top gap, image, texts and button reachable on short screens
    // or with large fonts.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.size(161.dp))
        // With a null contentDescription, accessibility services treat the image as decorative and
        // read only the texts below it.
        Image(
            painter = painterResource(R.drawable.image_success),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.height(39.75.dp))
        // The same 20 dp horizontal padding on both labels and the button keeps their edges
        // aligned.
        DefaultLabel(
            text = stringResource(R.string.congratulations),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 31.sp
        )
        Spacer(Modifier.height(8.dp))
        DefaultLabel(
            text = stringResource(R.string.profile_edit_address_success_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(Modifier.weight(1f))
        // This fixed 24 dp gap keeps the button apart from the description even when the weighted
        // spacer above gets no extra height.
        Spacer(Modifier.height(24.dp))
        DefaultButton(
            onClick = onOkay,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = stringResource(R.string.digital_signature_okay)
        )
        // A bottom gap of 24 dp keeps the button off the screen edge when the column is scrolled
        // to its end.
        Spacer(Modifier.height(24.dp))
    }
}
