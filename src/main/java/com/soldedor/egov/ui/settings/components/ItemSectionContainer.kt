/*
 * Draws one ItemSection as a tappable row: its icon, its name, its status text and a trailing
 * arrow, from left to right. Tapping passes that same itemSection back through
 * onSelectItemSection, so the caller decides what the tap does. The row reads only drawableResId,
 * name and status from the item.
 */
package com.soldedor.egov.ui.settings.components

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
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.settings.ItemSection
import egov.app.R

@Composable
fun ItemSectionContainer(
    itemSection: ItemSection,
    onSelectItemSection: (ItemSection) -> Unit
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clickable {
                    onSelectItemSection(itemSection)
                },
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // A null contentDescription makes accessibility services skip this icon, leaving the name
        // label to describe the row.
        Image(
            painter = painterResource(id = itemSection.drawableResId),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the name all width left over after the fixed-size children, pushing
        // status and arrow to the right edge.
        DefaultLabel(
            text = itemSection.name,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.41).sp
        )

        Spacer(modifier = Modifier.width(8.dp))

        DefaultLabel(
            text = itemSection.status,
            color = Color(0xFF606774),
            fontSize = 11.sp,
            letterSpacing = (-0.07).sp
        )

        Spacer(modifier = Modifier.width(12.dp))

        // The arrow drawable is the same for every item, whatever its section.
        Image(
            painter = painterResource(id = R.drawable.ic_lgu_service_arrow_right),
            contentDescription = null
        )
    }
}
