/*
 * Holds two reassignable composable lambdas: one draws nothing, and the other shows the speech
 * maker content built from an empty state.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.runtime.Composable
import com.soldedor.egov.ui.chatai.ChatAiUiState

object ComposableSingletonsSpeechMakerContentKt {
    var lambda1: @Composable () -> Unit = { Unit }

    /**
     * Every callback is a no-op, so taps in this rendering change nothing.
     */
    var lambda2: @Composable () -> Unit = {
        SpeechMakerContent(
            uiState = ChatAiUiState(),
            onNavigateBack = {},
            onEvent = {},
            onUploadFile = {},
            onMicrophone = {}
        )
    }
}
