/*
 * Top-bar item that shows a DefaultTopBar titled "Account" with its home button turned on, and
 * forwards the back and home callbacks unchanged.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.lazy.LazyItemScope
import com.soldedor.egov.ui.components.DefaultTopBar

internal class DeactivateTopBarItem(
    private val onNavigateBack: () -> Unit,
    private val onNavigateHome: () -> Unit
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        DefaultTopBar(
            title = "Account",
            showHomeButton = true,
            onNavigateBack = onNavigateBack,
            onNavigateHome = onNavigateHome
        )
    }
}
