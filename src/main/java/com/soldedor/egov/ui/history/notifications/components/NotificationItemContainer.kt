/*
 * Draws one logged notification as a read-only rounded card. No click modifier is set, so tapping
 * it does nothing here. A missing title, message or date shows as an empty line.
 */
package com.soldedor.egov.ui.history.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

// One past notification: its title (bold while unread), message and date.
@Composable
fun NotificationItemContainer(notifications: NotifLogsEntity) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(ColorPalette.CardBackground, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // Bold only when isUnRead equals 1; null or any other value gives normal weight.
        DefaultLabel(
            text = notifications.title ?: "",
            fontWeight = if (notifications.isUnRead == 1) FontWeight.Bold else FontWeight.Normal
        )
        DefaultLabel(text = notifications.message ?: "", color = ColorPalette.SecondaryText)
        DefaultLabel(text = notifications.createdAt ?: "", color = ColorPalette.SecondaryText)
    }
}
