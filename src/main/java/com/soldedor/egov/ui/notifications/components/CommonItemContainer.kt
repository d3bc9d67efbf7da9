/*
 * Draws one setting row for the notifications screen: a grey caption above a bolder description
 * with a toggle switch beside it. It keeps no state of its own. The switch is drawn from the
 * checked argument, and each toggle is handed to the caller through onSwitchChanged.
 */
package com.soldedor.egov.ui.notifications.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultSwitch

@Composable
fun renderCommonItemContainer(
    title:String,
    description:String,
    checked:Boolean,
    onSwitchChanged: (Boolean) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        DefaultLabel(
            text = title,
            color = Color(0xFF606774),
            fontSize = 12.sp,
            letterSpacing = (-0.08).sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Centres the text and the switch vertically, so a description that wraps onto several
        // lines keeps the switch beside its middle.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the description all the width left after the 8.dp gap and the
            // switch, so long text wraps instead of pushing the switch aside.
            DefaultLabel(
                text = description,
                modifier = Modifier.weight(1f),
                color = Color(0xFF2F2F2F),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.24).sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Passes each new checked value unchanged to onSwitchChanged.
            DefaultSwitch(
                checked = checked,
                onCheckedChange = {
                    onSwitchChanged(it)
                }
            )
        }
    }
}
