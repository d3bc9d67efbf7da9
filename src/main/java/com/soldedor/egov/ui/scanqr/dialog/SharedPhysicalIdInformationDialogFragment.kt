/*
 * Builds a Compose screen that shows identity details taken from one
 * RequestAuthorizationResponse.Data value. The screen has a heading, a reminder card, the holder's
 * photo, a scrollable list of labelled fields and a Close button pinned to the bottom.
 * SharedPhysicalIdInformationContent reads each field from the data object and passes each label
 * and value pair to CommonFieldContent, which draws one row. Missing optional strings become empty
 * strings, so every row still renders. Closing is left to the caller through onClose, and the only
 * state kept here is the list's scroll position.
 */
package com.soldedor.egov.ui.scanqr.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultReminderCard
import com.soldedor.egov.util.extension.toBitmap
import egov.app.R
import theme.ButtonTextColor
import theme.LabelColor
import theme.ReminderCardColor
import theme.ReminderCardTextColor

/**
 * Draws one field row as a small light label above its value, both full width. The row ends with
 * its own bottom gap, so the caller can place a Divider straight after it.
 */
@Composable
private fun CommonFieldContent(
    label: String,
    value: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DefaultLabel(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = LabelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light
        )
        Spacer(modifier = Modifier.height(5.dp))
        DefaultLabel(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Light
        )
        // This trailing gap puts each caller's Divider 17dp below the value text. Removing it
        // would make the divider touch the text.
        Spacer(modifier = Modifier.height(17.dp))
    }
}

/**
 * Takes the data already loaded for the request and a close callback. It does no loading or
 * validation itself.
 */
@Composable
fun SharedPhysicalIdInformationContent(
    requestData: RequestAuthorizationResponse.Data,
    onClose: () -> Unit,
) {
    // Fills the screen inside the system bar insets, so neither the card nor the button sits under
    // the status or navigation bars. TopCenter places only the card. The button sets its own
    // bottom alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Modifier order matters here. The first padding acts as an outer margin, the clip and
        // white background then cover only the area inside it, and the 24dp padding insets the
        // content within the white card. Moving the background before the first padding would
        // paint white over the margin.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The graphic is decorative, so its null contentDescription keeps screen readers from
            // announcing it.
            Image(
                painter = painterResource(id = R.drawable.information_blue_graphic),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(24.dp))
            DefaultLabel(
                text = "Shared Information",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 19.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            DefaultReminderCard(
                "This information is shared via Physical ID",
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                ReminderCardColor,
                ReminderCardTextColor
            )
            Spacer(modifier = Modifier.height(24.dp))
            // size(98.dp) comes before fillMaxWidth, so the width is already fixed at 98dp and
            // fillMaxWidth cannot widen it. This keeps the photo a 98dp square.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(98.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Photo data is decoded to a bitmap when present. With no photo, the bundled drawable
                // is loaded instead. The same drawable is the placeholder and error image, so a
                // photo that fails to load looks like having no photo.
                Image(
                    painter = rememberImagePainter(
                        // Uses the placeholder drawable when no photo is available
                        data = requestData.photo?.let { it.toBitmap() } ?: R.drawable.displayimage,
                        builder = {
                            placeholder(R.drawable.displayimage)
                            error(R.drawable.displayimage)
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .align(Alignment.CenterEnd),
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(modifier = Modifier.height(24.dp))

            // weight(1f) gives this list only the height left over after the header, photo and
            // spacers. Long content then scrolls inside the card instead of pushing past its
            // bottom.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // response is nullable, and orEmpty turns a null name into an empty string, so the
                // row is still shown.
                CommonFieldContent(label = "Full Name", value = requestData.response?.fullName.orEmpty())
                Divider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(24.dp))
                CommonFieldContent(label = "Date of birth", value = requestData.transformedBirthDate)
                Divider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(24.dp))
                // A null sex shows as an empty value rather than hiding the row.
                CommonFieldContent(label = "Sex", value = requestData.sex ?: "")
                Divider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(24.dp))
                // Place of birth is shown in upper case. A null value gives an empty string, and
                // uppercase is only called when a value is present.
                CommonFieldContent(
                    label = "Place of birth",
                    value = requestData.placeOfBirth?.uppercase() ?: ""
                )
                Divider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(24.dp))
                CommonFieldContent(label = "Date issued", value = requestData.transformedIssuedDate)
                Divider(modifier = Modifier.fillMaxWidth())
            }
            // Leaves empty room at the bottom of the card. The Close button is drawn later in the
            // same Box with the same 64dp vertical padding, so it can sit over this area without
            // covering a field.
            Spacer(modifier = Modifier.height(48.dp))
        }
        // Declared after the card, so it is drawn on top of it. It is aligned to the Box's bottom
        // edge whatever the card's height.
        DefaultButton(
            text = "Close",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 32.dp, vertical = 64.dp),
            backgroundColor = Color.White,
            textColor = ButtonTextColor,
            onClick = onClose
        )
    }
}
