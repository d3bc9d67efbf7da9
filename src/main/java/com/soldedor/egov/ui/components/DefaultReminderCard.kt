/*
 * Shows a reminder as a 12 sp label whose modifier chain draws the card around the text.
 */
package com.soldedor.egov.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A reminder: its text on a tinted, rounded card.
 */
@Composable
fun DefaultReminderCard(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(0xFFFFFBEB),
    color: Color = Color(0xFF92400E),
    borderColor: Color = backgroundColor,
) {
    // background and border come before padding, so both cover the 12 dp inset around the text.
    // borderColor defaults to the background colour, which hides the border unless a caller sets
    // it.
    DefaultLabel(
        text = text,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(12.dp),
        color = color,
        fontSize = 12.sp
    )
}
