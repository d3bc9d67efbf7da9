/*
 * Holds two fixed composable lambdas for the message input area as static fields of one object.
 * One draws the input placeholder, and the other renders UserInputContent with a default state and
 * callbacks that do nothing.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel

object ComposableSingletonsUserInputContent {

    // Placeholder text of the message input field
    @JvmField
    val lambda1: @Composable (() -> Unit) = {
        DefaultLabel(
            text = "Ask me anything...",
            fontSize = 15.sp,
            color = Color(0xFFCBD5E1),
            fontWeight = FontWeight.W300,
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * A new ChatAiUiState is created on every call, and uploads, microphone taps and events are
     * all ignored.
     */
    @JvmField
    val lambda2: @Composable (() -> Unit) = {
        UserInputContent(
            uiState = ChatAiUiState(),
            onEvent = {},
            onUploadFile = {},
            onMicrophone = {}
        )
    }

}
