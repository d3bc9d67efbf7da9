/*
 * Description item of the deactivate list: a 24 dp gap, then a DescriptionContainer that fills the
 * width with 20 dp side insets. The whole uiState is handed over as it stands, so what the
 * container shows comes from that state alone.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.deactivate.components.DescriptionContainer

internal class DeactivateDescriptionItem(
    private val uiState: DeactivateUiState
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // No callbacks are passed, so this container has no way to report user input back out of
        // this item.
        DescriptionContainer(
            uiState = uiState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        )
    }
}
