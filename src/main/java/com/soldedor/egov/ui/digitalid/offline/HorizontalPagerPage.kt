/*
 * Renders one pager page by handing the UI state, this page's index and the QR callback unchanged
 * to SequentialIdContent.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

@Composable
public fun PagerScope.HorizontalPagerPage(
    uiState: DigitalIdOfflineUiState,
    page: Int,
    onShowQr: (String?, Int) -> Unit,
) {
    SequentialIdContent(
        uiState = uiState,
        currentPage = page,
        onShowQr = onShowQr,
    )
}
