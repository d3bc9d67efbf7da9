/*
 * Shows a full-screen, vertically centred placeholder for a list with no items: an image, a
 * semibold title picked from the type argument, and a fixed line of body text. The title is worked
 * out once per composition, before the Column is laid out. Matching ignores case because type is
 * uppercased first, so "transactions" and "TRANSACTIONS" both give "No Transactions yet".
 */
package com.soldedor.egov.ui.history.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette

@Composable
fun EmptyStateContainer(type: String){
    // Any type other than the three recognised keys falls to the else branch and shows the generic
    // title, and so does an empty string.
    var title : String = when (type.uppercase()) {
        "EGOVDOCS" -> {
            "No eGovDocs yet"
        }
        "TRANSACTIONS" -> {
            "No Transactions yet"
        }
        "NOTIFICATIONS" -> {
            "No Notifications yet"
        }
        else -> {
            "No Item Found"
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // ContentScale.FillBounds stretches the drawable to exactly 292 by 262.09 dp, whatever its
        // own aspect ratio. Padding comes before size in the chain, so the 68 dp wraps the sized
        // box instead of shrinking it.
        Image(
            painter = painterResource(id = R.drawable.ic_data_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 68.dp)
                .align(Alignment.CenterHorizontally)
                .size(width = 292.dp, height = 262.09.dp),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier
            .height(62.42.dp))

        DefaultLabel(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold,
            color = ColorPalette.titleText
        )

        Spacer(modifier = Modifier.height(16.dp))

        // fontSize is not passed here, so the body text uses DefaultLabel's default size. The
        // padding comes after fillMaxWidth, which insets the text 24 dp from each edge.
        DefaultLabel(
            text = "You will receive an update at this location. Please check back regularly for the latest information.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            color = ColorPalette.bodyText
        )

    }

}
