/*
 * A bordered column whose border color and call action both come from the caller; the card holds
 * no state of its own.
 */
package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

// One support hotline: its kind, then each of its numbers; tapping a number calls it.
@Composable
fun ContactReminderCard(
    type: String?,
    numbers: List<String>?,
    modifier: Modifier = Modifier,
    borderColor: Color,
    onClick: (String) -> Unit
) {
    Column(
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        // A null type shows an empty caption instead of hiding it.
        DefaultLabel(text = type ?: "", color = ColorPalette.labelColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // A null or empty list leaves only the caption. Each label's click passes its own number,
        // and because the padding comes after clickable, the 4 dp gap is part of the tap area.
        numbers.orEmpty().forEach { number ->
            DefaultLabel(
                text = number,
                modifier = Modifier.clickable { onClick(number) }.padding(top = 4.dp),
                color = ColorPalette.hotlineLabel,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
