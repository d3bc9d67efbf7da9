/*
 * Shows a captured signature bitmap for confirmation and sends each tap to a callback from the
 * caller, keeping no logic beyond remembering the bitmap. Content runs top to bottom in one
 * scrolling Column driven by the caller's ScrollState: a top bar, a card preview of the bitmap, a
 * tappable rotate icon, a title and a note, then Confirm and Re-take buttons. Every action is
 * delegated, so uploading, retaking and rotating happen wherever the caller wires onConfirmClick,
 * onRetakeClick and onSignatureClick.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.util.composable.appClickable
import egov.app.R

// region composable
@Composable
fun DigitalSignatureConfirmContent(
    bitmap: Bitmap? = null,
    state: ScrollState,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onRetakeClick: () -> Unit,
    onSignatureClick: (Bitmap?) -> Unit
) {
    // Keyed on bitmap, so remember picks up each new bitmap passed in. A later bitmap argument is
    // shown without this content leaving composition.
    val currentBitmap by remember(bitmap) {
        mutableStateOf(bitmap)
    }

    // Scrolling uses the hoisted state, so the caller keeps the scroll position and can read or
    // reset it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state)
    ) {
        // The title is blank and the home action is an empty lambda, so only back navigation does
        // anything here.
        DefaultTopBar(
            text = "",
            onNavigateBack = onBackClick,
            onNavigateHome = {}
        )

        Spacer(modifier = Modifier.height(48.dp))

        // preview of the signature
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(239.dp)
                .padding(horizontal = 23.dp)
                .clip(RoundedCornerShape(8.dp)),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color(0xFFF8F8F8)
        ) {
            // With a null bitmap, the default, the card stays an empty light-gray box.
            currentBitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // A tap hands the bitmap currently shown, possibly null, to onSignatureClick; any rotation
        // is left to the caller.
        Image(
            painter = painterResource(R.drawable.ic_digital_signature_rotate),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .appClickable { onSignatureClick(currentBitmap) },
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.weight(1f))

        DefaultLabel(
            "Confirm Signature",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // This note states a monthly limit, but nothing in this composable enforces it.
        DefaultLabel(
            "You can update your signature once a month. Make sure to input the correct signature.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = Color(0xFF606774),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        // Only fires the callback; the upload in the view model runs only if the caller wires
        // onConfirmClick to it.
        DefaultButton(
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = "Confirm"
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The trailing lambda supplies the button body as two labels side by side, the first
        // padded 10dp at its end.
        DefaultButton(
            onClick = onRetakeClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            backgroundColor = Color(0xFFFBFBFF),
            contentColor = Color.White
        ) {
            DefaultLabel(
                text = "Signature",
                modifier = Modifier
                    .padding(end = 10.dp),
                fontSize = 14.sp,
                color = Color.Black
            )
            DefaultLabel(
                text = "Re-take",
                fontSize = 14.sp
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}
// endregion composable
