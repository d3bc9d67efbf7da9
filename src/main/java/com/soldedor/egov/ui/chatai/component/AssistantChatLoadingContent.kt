/*
 * Draws a placeholder assistant message while a reply loads: an optional avatar beside a white
 * rounded bubble of four shimmering bars. Each bar's padding sits after its width fraction, so the
 * shimmer is drawn 32dp narrower than that fraction.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import egov.app.R
import com.soldedor.egov.ui.components.shimmer

@Composable
fun AssistantChatLoadingContent(
    modifier: Modifier = Modifier,
    showAiLogo: Boolean = true
) {
    // Bottom alignment keeps the avatar level with the bubble's lower edge however tall the bubble
    // is.
    Row(
        verticalAlignment = Alignment.Bottom,
        modifier = modifier
    ) {
        // Avatar
        if (showAiLogo) {
            // A null description makes accessibility services treat the avatar as decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_ai_avatar),
                contentDescription = null
            )

            // The gap exists only with the avatar, so a hidden logo leaves the bubble flush with
            // the start edge.
            Spacer(Modifier.width(8.dp))
        }

        // Chat bubble container
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            Spacer(Modifier.height(16.dp))

            // Shimmer loading lines, alternating long and short
            repeat(4) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth(if (index % 2 == 0) 0.8f else 0.5f)
                        .height(12.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .clip(RoundedCornerShape(50))
                        .shimmer(visible = true, shape = CircleShape)
                )
                // This gap follows every bar, including the last.
                Spacer(Modifier.height(6.dp))
            }

            // The last bar's 6dp plus this 10dp gives 16dp of bottom space, matching the 16dp top
            // spacer.
            Spacer(Modifier.height(10.dp))
        }
    }
}
