/*
 * Bundles the screen state, refresh state, scroll state and callbacks into a composable
 * no-argument function that renders LGUServiceContent with them. This lets the whole screen body
 * be passed wherever a composable lambda is expected.
 */
package com.soldedor.egov.ui.services.lgu

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Municipality
import com.google.accompanist.swiperefresh.SwipeRefreshState

private class LGUServiceContentLambda(
    private val uiState: LGUServiceUiState,
    private val swipeRefreshState: SwipeRefreshState,
    private val municipality: Municipality,
    private val scrollState: ScrollState,
    private val onLoadLGUs: () -> Unit,
    private val onSelectLGU: () -> Unit,
    private val onSelectLGUService: (SubAgencyEntity) -> Unit,
    private val onAddFavoriteLGU: (Municipality) -> Unit,
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Callbacks are mapped to LGUServiceContent's parameter names: refresh reloads the LGUs, a
        // banner click opens LGU selection, and set-default adds the held municipality as a
        // favorite.
        LGUServiceContent(
            state = uiState,
            swipeRefreshState = swipeRefreshState,
            municipality = municipality,
            scrollState = scrollState,
            onRefresh = onLoadLGUs,
            onBannerClick = onSelectLGU,
            onSubAgencyClick = onSelectLGUService,
            onSetDefault = { onAddFavoriteLGU(municipality) },
            onNavigateBack = onNavigateBack
        )
    }
}
