/*
 * Draws one document entry as a rounded, clickable card that hands the whole entity back to
 * onSelectEgovDocs. Each text falls back to an empty string. The padding order leaves 20 dp of
 * side margin outside the card and 16 dp inside it.
 */
package com.soldedor.egov.ui.history.egovdocs.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

// One eGov document: its title (bold while unread), description and date.
@Composable
fun EGovDocItemContainer(
    eGovDocsNotification: NotifDocsEntity,
    onSelectEgovDocs: (NotifDocsEntity) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(ColorPalette.CardBackground, RoundedCornerShape(12.dp))
            .clickable { onSelectEgovDocs(eGovDocsNotification) }
            .padding(16.dp)
    ) {
        // Only an isUnread of exactly 1 gives bold; 0, null or any other value shows normal
        // weight. The subject stands in for a missing title.
        DefaultLabel(
            text = eGovDocsNotification.title ?: eGovDocsNotification.subject ?: "",
            fontWeight = if (eGovDocsNotification.isUnread == 1) FontWeight.Bold else FontWeight.Normal
        )
        DefaultLabel(text = eGovDocsNotification.description ?: "", color = ColorPalette.SecondaryText)
        // createdAt is shown as the stored string, with no date formatting here.
        DefaultLabel(text = eGovDocsNotification.createdAt ?: "", color = ColorPalette.SecondaryText)
    }
}
