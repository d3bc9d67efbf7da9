/*
 * Keeps two reassignable composable lambdas: a 24 dp square spacer for a lazy list item, and the
 * tourism content drawn from a default ChatAiUiState.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.chatai.ChatAiUiState

object ComposableSingletonsTourismContentKt {
    /**
     * The LazyItemScope receiver means this can only be invoked inside a lazy list item block.
     */
    var lambda1: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.size(24.dp)) }

    /**
     * A fresh ChatAiUiState is built each time this runs, and every callback does nothing.
     */
    var lambda2: @Composable () -> Unit = {
        TourismContent(uiState = ChatAiUiState(),
            onNavigateBack = {},
            onEvent = {},
            onUploadFile = {},
            onMicrophone = {})
    }
}
