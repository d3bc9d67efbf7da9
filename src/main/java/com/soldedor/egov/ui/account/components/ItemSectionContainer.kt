/*
 * Draws one tappable row for an ItemSection: its own icon, its name, then a fixed right-arrow
 * icon, from left to right. A tap on the row passes that same ItemSection back through
 * onSelectItemSection, so the caller decides what selecting it does.
 */
package com.soldedor.egov.ui.account.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.account.ItemSection
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun ItemSectionContainer(
    itemSection: ItemSection,
    onSelectItemSection: (ItemSection) -> Unit
) {

    // clickable comes after padding, so the 20dp side insets are outside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable { onSelectItemSection(itemSection) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = itemSection.drawableResId),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the name all the width left after the icons and spacers, which pushes
        // the arrow to the right edge.
        DefaultLabel(
            text = itemSection.name,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.41).sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        // This arrow drawable is the same for every item; only the leading icon comes from
        // itemSection.
        Image(
            painter = painterResource(id = R.drawable.ic_lgu_service_arrow_right),
            contentDescription = null
        )
    }

}
