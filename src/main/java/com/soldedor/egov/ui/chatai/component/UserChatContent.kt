/*
 * Renders one user chat message as a right-aligned row: an optional photo above a colored text
 * bubble, then a small avatar at the bottom-right. The entity supplies the image and text, and the
 * UI state supplies the profile photo. Both pictures load through Coil painters. The avatar falls
 * back to a bundled drawable when there is no photo URL.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import egov.app.R
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun UserChatContent(
    uiState: ChatAiUiState,
    chatAiEntity: ChatAiEntity,
    modifier: Modifier = Modifier,
) {
    // Both a null and an empty image string skip the photo block, so only a non-empty value
    // triggers a load.
    val isContainImage = !chatAiEntity.image.isNullOrEmpty()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        // Weight 1f gives the column all the width left after the spacer and avatar, so its
        // End-aligned children sit right beside the avatar.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            if (isContainImage) {
                val painter = rememberImagePainter(
                    data = chatAiEntity.image
                )

                // The 5dp white border and white background form a frame around a 240dp square,
                // and Crop fills that square by cutting off any overflow.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(5.dp, Color.White, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .size(240.dp)
                        .align(Alignment.End),
                    contentScale = ContentScale.Crop
                )

                // This gap only exists when a photo is shown, so text-only messages start flush at
                // the top.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // A null message becomes an empty string, so the bubble still draws as a padded
            // colored block. Clip comes before background to round the fill, and padding comes
            // after it so the text sits inside the color.
            DefaultLabel(
                text = chatAiEntity.message.orEmpty(),
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.End)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colors.primary)
                    .padding(16.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // This fixed 8dp gap separates the bubble column from the avatar.
        Spacer(modifier = Modifier.width(8.dp))

        // Falls back to the default avatar drawable when there is no profile photo
        val profilePhotoUrl = uiState.profile?.photoUrl
            ?: R.drawable.baseline_account_circle_24
        // The same drawable is shown while a URL loads and if the load fails.
        val avatarPainter = rememberImagePainter(
            data = profilePhotoUrl,
            builder = {
                placeholder(R.drawable.baseline_account_circle_24)
                error(R.drawable.baseline_account_circle_24)
            }
        )

        // The Row's bottom alignment keeps this 24dp circle level with the last line of the
        // bubble.
        Image(
            painter = avatarPainter,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
        )
    }
}
