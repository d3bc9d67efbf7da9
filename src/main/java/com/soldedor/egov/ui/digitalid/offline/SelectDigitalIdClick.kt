/*
 * Click handler that starts the select-and-scroll sequence.
 */
package com.soldedor.egov.ui.digitalid.offline

import androidx.compose.foundation.ScrollState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Captures every argument at construction, so each click works against that uiState and pager even
 * if newer ones exist.
 */
private class SelectDigitalIdClick(
    private val coroutineScope: CoroutineScope,
    private val onSelectDigitalId: (DigitalIdEntity) -> Unit,
    private val digitalIdEntity: DigitalIdEntity,
    private val pagerState: PagerState,
    private val uiState: DigitalIdOfflineUiState,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        // Each invoke returns at once and launches a separate coroutine, so quick repeated clicks
        // can run overlapping scrolls; if the scope is already cancelled, the launched coroutine
        // does nothing.
        coroutineScope.launch {
            selectDigitalIdAndScroll(
                onSelectDigitalId,
                digitalIdEntity,
                pagerState,
                uiState,
                scrollState,
            )
        }
    }
}
