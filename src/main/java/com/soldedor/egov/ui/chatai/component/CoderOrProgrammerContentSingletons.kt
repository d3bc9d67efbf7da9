/*
 * Holds two composable lambdas in an object, built once on first use: a 24 dp spacer for lazy list
 * items and a CoderOrProgrammerContent call.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.chatai.ChatAiUiState

internal object CoderOrProgrammerContentSingletons {
  val `lambda-1`: @Composable() LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(24.dp)) }
  /**
   * Passes a default ChatAiUiState and no-op callbacks, so events, uploads and microphone taps do
   * nothing here.
   */
  val `lambda-2`: @Composable() () -> Unit = {
      CoderOrProgrammerContent(uiState = ChatAiUiState(), onNavigateBack = {}, onEvent = {}, onUploadFile = {}, onMicrophone = {})
  }
}
