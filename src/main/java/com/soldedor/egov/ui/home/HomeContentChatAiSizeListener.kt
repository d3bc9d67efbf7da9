/*
 * Stores each measured size of the chat bubble so that the placement code can read it.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class HomeContentChatAiSizeListener(
    private val chatAiSize: MutableState<IntSize>,
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        chatAiSize.value = it
    }
}
