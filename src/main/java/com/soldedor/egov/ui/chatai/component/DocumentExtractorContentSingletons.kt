/*
 * Holds three composable lambdas in one object, built once and shared: a 24 dp spacer for lazy
 * list items, icon-and-label content for a RowScope caller, and a DocumentExtractorContent call.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ButtonLabelColor

internal object DocumentExtractorContentSingletons {
  val `lambda-1`: @Composable() LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(24.dp)) }
  /**
   * Nests its own Row so the icon and label stay start-aligned and vertically centred, whatever
   * arrangement the outer RowScope uses.
   */
  val `lambda-2`: @Composable() RowScope.() -> Unit = {
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the label.
        Image(painter = painterResource(R.drawable.ic_egov_chat_ai_search), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        DefaultLabel(text = "Search Again", color = ButtonLabelColor, fontWeight = FontWeight.SemiBold)
      }
    
  }
  /**
   * Uses a default ChatAiUiState and empty back and search-again handlers, so only the initial
   * state is shown.
   */
  val `lambda-3`: @Composable() () -> Unit = {
      DocumentExtractorContent(uiState = ChatAiUiState(), onNavigateBack = {  }, onSearchAgain = {  })
  }
}
