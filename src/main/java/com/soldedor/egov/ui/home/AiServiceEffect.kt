/*
 * Reacts to home UI state by opening the AI chat activity when the AI service call has succeeded.
 */
package com.soldedor.egov.ui.home

import android.content.Intent
import androidx.compose.runtime.State
import com.soldedor.egov.ui.chatai.ChatAiActivity

suspend fun HomeFragment.aiServiceEffect(
    uiState: State<HomeUiState>,
    model: HomeViewModel
) {
    // A null or false flag skips both the launch and the reset.
    if (uiState.value.isAiServiceSuccess == true) {
        Intent(activity, ChatAiActivity::class.java).apply {
            startActivity(this)
        }
        // The reset runs only after the activity has been started.
        model.onResetState.invoke()
    }
}
