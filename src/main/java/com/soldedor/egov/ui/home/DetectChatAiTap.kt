/*
 * Calls the show-chat callback on any tap in this pointer area, whatever the tap position.
 */
package com.soldedor.egov.ui.home

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun detectChatAiTap(pointerScope: PointerInputScope, onShowChatAi: () -> Unit) {
    pointerScope.detectTapGestures(onTap = HomeContentChatAiTap(onShowChatAi))
}
