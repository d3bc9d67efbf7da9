/*
 * Tells the caller which digital ID the pager is showing.
 */
package com.soldedor.egov.ui.digitalid.offline

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.google.accompanist.pager.PagerState

internal fun selectCurrentDigitalId(
    pagerState: PagerState,
    onSelectDigitalId: (DigitalIdEntity) -> Unit,
    uiState: DigitalIdOfflineUiState,
) {
    // Page 0 holds no digital ID; page n shows digitalIds[n - 1].
    if (pagerState.currentPage > 0) {
        onSelectDigitalId(uiState.digitalIds[pagerState.currentPage - 1])
    }
}
