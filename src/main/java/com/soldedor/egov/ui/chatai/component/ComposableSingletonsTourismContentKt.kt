package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.google.android.gms.internal.firebase_auth_api.g8_2
import v0.d_2

object ComposableSingletonsTourismContentKt {
    /**
     * The d_2 receiver goes unused; the body only passes a 24.dp modifier to g8_2.d.
     */
    var lambda1: @Composable d_2.() -> Unit =
        { g8_2.d(Modifier.j(24.dp)) }

    /**
     * Default ChatAiUiState; all four callbacks are no-ops.
     */
    var lambda2: @Composable () -> Unit = {
        TourismContent(state = ChatAiUiState(),
            onBackAction = {},
            onCloseAction = {},
            onShowRatingDialog = {},
            onStartListeningAction = {})
    }
}
