/*
 * Selects a digital ID, jumps the pager to its page, then animates the list back to the top.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.foundation.ScrollState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.google.accompanist.pager.PagerState

internal suspend fun selectDigitalIdAndScroll(
    onSelectDigitalId: (DigitalIdEntity) -> Unit,
    digitalIdEntity: DigitalIdEntity,
    pagerState: PagerState,
    uiState: DigitalIdOfflineUiState,
    scrollState: ScrollState,
) {
    onSelectDigitalId(digitalIdEntity)

    // Pages are shifted by one: page 0 holds no digital ID.
    val pos = uiState.digitalIds.indexOf(digitalIdEntity) + 1

    pagerState.scrollToPage(pos, 0f)
    scrollState.animateScrollTo(0)
}
