/*
 * Holds two shared spacer lambdas, 12 dp and 24 dp tall, used as the top and bottom padding items
 * of the lazy telco list.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSimCardRegistrationServiceFragmentKt {
  /**
   * Object vals are created once, so every list item reuses this same instance.
   */
  val spacer12Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
  }

  val spacer24Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }
}
