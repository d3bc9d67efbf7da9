/*
 * Holds the chat assistant settings screen state, which starts loading and enabled.
 */
package com.soldedor.egov.ui.chatai.settings

import androidx.annotation.Keep

@Keep
data class SettingsChatAiUiState(
    val isLoading: Boolean = true,
    val isEnabledChatAi: Boolean = true,
    val successMessage: String? = null,
    val errorMessage: String? = null,
)
