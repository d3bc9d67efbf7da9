/*
 * Packages one HistoryContent call as a two-argument Compose lambda that keeps every argument, so
 * the runtime can run the composable again with a new Composer.
 */
package com.soldedor.egov.ui.history

import androidx.compose.foundation.ScrollState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import kotlin.jvm.internal.Lambda

/**
 * Each field holds one HistoryContent argument; changed holds the caller's change bitmask.
 */
internal class HistoryContentLambda(
    @JvmField val uiState: HistoryUiState,
    @JvmField val pullRefreshState: PullRefreshState,
    @JvmField val scrollState: ScrollState,
    @JvmField val onNavigateBack: () -> Unit,
    @JvmField val onNavigateMore: () -> Unit,
    @JvmField val onSelectNotification: (NotifEntity) -> Unit,
    @JvmField val onSelectNotificationBanner: (NotifBannerEntity) -> Unit,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * flags is ignored; the stored changed mask is passed on instead.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing 1 sets the mask's lowest bit, for example 6 becomes 7, so this re-run is treated
        // as forced.
        HistoryContent(
            this.uiState,
            this.pullRefreshState,
            this.scrollState,
            this.onNavigateBack,
            this.onNavigateMore,
            this.onSelectNotification,
            this.onSelectNotificationBanner,
            composer,
            this.changed or 1,
        )
    }
}
