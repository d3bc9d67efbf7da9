/*
 * Ignores the tap position and calls the show-chat callback.
 */
package com.soldedor.egov.ui.home

import androidx.compose.ui.geometry.Offset

internal class HomeContentChatAiTap(
    private val onShowChatAi: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        onShowChatAi()
    }
}
