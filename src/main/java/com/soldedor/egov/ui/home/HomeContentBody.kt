/*
 * Gives the home screen a single composable entry point that takes the UI state and one callback
 * for each user action. It adds no state or logic of its own. Every argument is handed to
 * HomeContent under the same name, so HomeContent renders the state and decides when each callback
 * fires.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.PromoEntity

@Composable
internal fun HomeContentBody(
    uiState: HomeUiState,
    onRefresh: () -> Unit,
    onPersonalInformation: () -> Unit,
    onMainService: (AppService) -> Unit,
    onPrimaryBanner: (PromoEntity) -> Unit,
    onSecondaryBanner: (PromoEntity) -> Unit,
    onForeignBanner: (PromoEntity) -> Unit,
    onManageSuggestedServices: () -> Unit,
    onFavoriteSelteVio: (FavoriteSelteVioEntity) -> Unit,
    onRateApp: () -> Unit,
    onContactUs: () -> Unit,
    onMinimize: () -> Unit,
    onVerifyNow: () -> Unit,
    onHistory: () -> Unit,
    onShowChatAi: () -> Unit,
    onTopBanner: (PromoEntity?) -> Unit,
    onNavigateToNewsDetail: (String) -> Unit,
    onNavigateToAllNews: () -> Unit,
) {
    // Each argument is passed through unchanged and none is wrapped. A new callback parameter must
    // be added here as well as on HomeContent, or the two signatures will no longer match.
    HomeContent(
        uiState = uiState,
        onRefresh = onRefresh,
        onPersonalInformation = onPersonalInformation,
        onMainService = onMainService,
        onPrimaryBanner = onPrimaryBanner,
        onSecondaryBanner = onSecondaryBanner,
        onForeignBanner = onForeignBanner,
        onManageSuggestedServices = onManageSuggestedServices,
        onFavoriteSelteVio = onFavoriteSelteVio,
        onRateApp = onRateApp,
        onContactUs = onContactUs,
        onMinimize = onMinimize,
        onVerifyNow = onVerifyNow,
        onHistory = onHistory,
        onShowChatAi = onShowChatAi,
        onTopBanner = onTopBanner,
        onNavigateToNewsDetail = onNavigateToNewsDetail,
        onNavigateToAllNews = onNavigateToAllNews,
    )
}
