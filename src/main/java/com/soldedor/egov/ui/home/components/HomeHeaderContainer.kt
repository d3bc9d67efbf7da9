/*
 * Lays out a single row with the app title on the left and an Inbox label on the right. The label
 * adds up unread counts from uiState.notifications, and tapping it calls onHistory.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.home.HomeUiState

// The home header: the app's name and the inbox, with the count of unread in-app notifications.
@Composable
fun HomeHeaderContainer(uiState: HomeUiState, onHistory: () -> Unit) {
    // A null unreadCount counts as zero. For example, counts 2, null and 3 give 5.
    val unread = uiState.notifications.sumOf { it.unreadCount ?: 0 }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all remaining width, which pushes the Inbox label to the
        // end of the row.
        DefaultLabel(
            text = "eGovPH",
            modifier = Modifier.weight(1f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The count appears only when it is positive, so a total of 0 shows the plain "Inbox"
        // label.
        DefaultLabel(
            text = if (unread > 0) "Inbox ($unread)" else "Inbox",
            modifier = Modifier.clickable { onHistory() },
            fontWeight = FontWeight.Bold
        )
    }
}
