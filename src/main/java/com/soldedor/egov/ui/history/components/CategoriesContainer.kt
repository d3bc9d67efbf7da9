/*
 * Draws everything in one non-lazy Column, so every banner and group is composed at once. Clicks
 * hand back the tapped entity unchanged.
 */
package com.soldedor.egov.ui.history.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

// The inbox: the notification banners, then one row per notification group with its unread
// count. With neither, the empty state shows.
@Composable
fun CategoriesContainer(
    categories: List<NotifEntity>,
    onCategoryClick: (NotifEntity) -> Unit,
    banners: List<NotifBannerEntity>,
    onBannerClick: (NotifBannerEntity) -> Unit
) {
    // Both lists must be empty for the empty state; a single banner with no groups still draws the
    // list.
    if (categories.isEmpty() && banners.isEmpty()) {
        EmptyStateContainer(type = "NOTIFICATIONS")
        return
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Padding before background leaves a 20 by 8 dp margin outside each banner card. Putting
        // clickable after the background keeps the touch area and ripple on the card, and the
        // final 16 dp padding is space inside it.
        banners.forEach { banner ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp)
                    .background(ColorPalette.CardBorder, RoundedCornerShape(12.dp))
                    .clickable { onBannerClick(banner) }
                    .padding(16.dp)
            ) {
                // The title falls back to the name, then to an empty line.
                DefaultLabel(text = banner.title ?: banner.name ?: "", fontWeight = FontWeight.Bold)
                DefaultLabel(text = banner.description ?: "", color = ColorPalette.SecondaryText)
            }
        }
        categories.forEach { category ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCategoryClick(category) }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DefaultLabel(text = category.name ?: "", modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                // A null count is treated as 0, and the red badge appears only for counts above 0:
                // a count of 3 shows 3, while 0 or null shows nothing.
                val unread = category.unreadCount ?: 0
                if (unread > 0) {
                    DefaultLabel(
                        text = unread.toString(),
                        modifier = Modifier
                            .background(Color(0xFFD32F2F), RoundedCornerShape(10.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Color.White
                    )
                }
            }
            // Drawn after every row, the last one included, before the 24 dp bottom space.
            Divider(color = ColorPalette.divider)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
