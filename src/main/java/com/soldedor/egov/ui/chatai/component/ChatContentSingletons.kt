/*
 * Keeps two composable lambdas in one object so each is built once and reused: a 24 dp spacer for
 * lazy list items and a ChatContent call.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.chatai.ChatAiUiState

internal object ChatContentSingletons {
  val `lambda-1`: @Composable() LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(24.dp)) }
  /**
   * Renders ChatContent with a fresh default ChatAiUiState and empty handlers, so nothing reacts
   * to input.
   */
  val `lambda-2`: @Composable() () -> Unit = {
      ChatContent(uiState = ChatAiUiState(), onNavigateBack = {}, onEvent = {}, onUploadFile = {}, onMicrophone = {}, isLocalState = {})
  }
}
