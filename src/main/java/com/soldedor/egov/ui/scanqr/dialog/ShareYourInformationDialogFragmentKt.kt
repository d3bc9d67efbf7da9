/*
 * Shows a consent card that asks the user to share selected information with a scanned QR partner,
 * and reports choices back through callbacks. ShareYourInformationContent builds the card and
 * draws one CommonFieldContent row per listing from the request data. Neither function keeps state
 * of its own. Check changes go up to the caller with the affected listing, and the card only
 * reflects them once the caller updates each listing's isChecked and recomposes. Cancel, the
 * countdown's dismissal and Share all exit through caller-supplied lambdas.
 */
package com.soldedor.egov.ui.scanqr.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultCheckBox
import com.soldedor.egov.ui.components.DefaultCountdown
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.foundation.clickable
import egov.app.R
import theme.AppFonts
import theme.ColorPalette

/**
 * Draws one selectable listing and passes the requested new checked state to onCheckedChange
 * instead of changing the listing itself.
 */
@Composable
fun CommonFieldContent(
    listings: RequestDataResponse.Data.Listings,
    onCheckedChange: (Boolean) -> Unit
) {
    // Background, clip and padding share the same 4 dp corner radius, so the tinted box and its
    // clipped content line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.fieldBackgroundColor, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 12.dp)
            // Tapping the whole row toggles the listing
            .clickable { onCheckedChange(listings.isChecked == 0) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only isChecked == 1 counts as checked, so any other value (0, 2, -1) shows an empty box.
        DefaultCheckBox(
            checked = listings.isChecked == 1,
            onCheckedChange = onCheckedChange
        )
        Spacer(Modifier.width(12.dp))
        // A null label renders as an empty string, and the weight lets long labels wrap instead of
        // pushing the checkbox out.
        DefaultLabel(
            text = listings.label ?: "",
            modifier = Modifier.weight(1f),
            color = ColorPalette.textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun ShareYourInformationContent(
    qrScanDetails: QRScanDetails,
    requestData: RequestDataResponse.Data,
    onCheckedChange: (RequestDataResponse.Data.Listings, Boolean) -> Unit,
    onCancel: () -> Unit,
    onShare: () -> Unit
) {
    // The first padding works as an outer margin around the white card, and the second padding
    // insets the content inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 64.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.information_blue_graphic),
            contentDescription = null
        )
        Spacer(Modifier.height(24.dp))
        // Server-provided title and description fall back to fixed English text when null.
        DefaultLabel(
            text = requestData.shareMessageTitle ?: "Share your information",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        Text(
            // The partner name is highlighted inside the question
            text = buildAnnotatedString {
                // The trailing space separates the description from the partner name. For example,
                // a null description and a partner "X" give "Are you sure you want to share your
                // information to X?".
                append("${requestData.shareMessageDescription ?: "Are you sure you want to share your information to"} ")
                withStyle(SpanStyle(color = ColorPalette.primaryColor)) {
                    append(qrScanDetails.partner_name ?: "other user")
                }
                append("?")
            },
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        // onCancel is also the countdown's dismiss callback, so its dismissal takes the same path
        // as the Cancel button.
        DefaultCountdown(
            dismissCallback = onCancel
        ) { }
        Spacer(Modifier.height(24.dp))
        // Only this inner column scrolls, so a long listing list does not push the buttons off the
        // card.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // A null listing list draws no rows. Each row's callback captures its own listing, so
            // the caller knows which entry changed.
            requestData.listings?.forEach { listings ->
                CommonFieldContent(
                    listings,
                    onCheckedChange = { onCheckedChange(listings, it) }
                )
                Spacer(Modifier.height(8.dp))
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            DefaultButton(
                text = "Cancel",
                onClick = onCancel,
                modifier = Modifier.weight(1f),
                backgroundColor = Color.White,
                contentColor = ColorPalette.primaryColor
            )
            Spacer(Modifier.width(10.dp))
            DefaultButton(
                text = "Share",
                // Sharing needs at least one checked listing
                enabled = requestData.listings?.any { listing -> listing.isChecked == 1 } ?: false,
                onClick = onShare,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
