/*
 * Renders one assistant chat message as a row: an avatar on the left, and beside it the message as
 * markdown above a bar of two tappable actions. The composable holds no state of its own. Copy and
 * Read taps only call the supplied lambdas. The Read action's icon, label and colour follow the
 * isSpeaking flag, so the caller must flip that flag for the action to switch between Read and
 * Stop.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette

@Composable
fun AssistantChatContent(
    chatAiEntity: ChatAiEntity,
    isSpeaking: Boolean,
    modifier: Modifier = Modifier,
    onCopy: () -> Unit,
    onRead: () -> Unit
) {
    // Bottom alignment keeps the avatar level with the action bar, not with the top of a long
    // message.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        Image(
            painter = painterResource(id = R.drawable.chat_ai_avatar),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null message is rendered as empty markdown, so the action bar still appears.
            MarkdownContent(markdown = chatAiEntity.message ?: "")
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clickable modifier covers the whole icon-plus-label row, so a tap on either
                // calls onCopy.
                Row(
                    modifier = Modifier.clickable { onCopy() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_chat_ai_copy),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    DefaultLabel(
                        text = "Copy", fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // One callback serves both states, and the owner of onRead decides whether a tap
                // starts or stops speech. For example, with isSpeaking true, this row shows the
                // stop icon and "Stop" in the stopAction colour.
                Row(
                    modifier = Modifier.clickable { onRead() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = if (isSpeaking) R.drawable.ic_chat_ai_volume_stop else R.drawable.ic_chat_ai_volume),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    DefaultLabel(
                        text = if (isSpeaking) "Stop" else "Read",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (isSpeaking) ColorPalette.stopAction else ColorPalette.readAction
                    )
                }
            }
        }
    }
}
