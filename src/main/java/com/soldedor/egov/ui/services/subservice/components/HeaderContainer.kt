/*
 * Draws the header of a service page: the bold name and the grey description on the left, and a
 * 64dp icon on the right. Missing text shows as empty, and a missing or failed icon falls back to
 * the app's ic_egov drawable.
 */
package com.soldedor.egov.ui.services.subservice.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

/** The parent service's name and description beside its icon. */
@Composable
fun HeaderContainer(appService: AppService) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) caps the text column at the space left after the spacer and the icon,
        // but lets it shrink to its content. Long text wraps instead of pushing the icon off the
        // row.
        Column(modifier = Modifier.weight(1f, false)) {
            DefaultLabel(
                text = appService.name.orEmpty(),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // An 8dp gap separates the name from the description, even when either one is empty.
            Spacer(modifier = Modifier.height(8.dp))
            DefaultLabel(
                text = appService.description.orEmpty(),
                color = Color(0xFFAFAFAF),
                fontSize = 12.sp
            )
        }
        // The 8dp spacer keeps the text apart from the icon when the text column takes all its
        // allowed width.
        Spacer(modifier = Modifier.width(8.dp))
        // When iconUrl is null, ic_egov is loaded instead. The same drawable is shown while
        // loading and when loading fails, so the 64dp box always has an image.
        Image(
            painter = rememberImagePainter(
                data = appService.iconUrl ?: R.drawable.ic_egov,
                builder = {
                    placeholder(R.drawable.ic_egov)
                    error(R.drawable.ic_egov)
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )
    }
}
