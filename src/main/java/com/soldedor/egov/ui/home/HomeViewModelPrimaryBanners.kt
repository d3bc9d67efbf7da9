package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.runPrimaryBanners(code: String) {
    _uiState.update { it.copy(isPrimaryBannerLoading = true) }

    when (val result = promosByCodeUseCase.getPromosByCode(code)) {
        is Result.Success -> {
            // distinct drops equal duplicates. Then only banners whose promoCode matches the
            // requested code are kept.
            _uiState.update {
                it.copy(
                    isPrimaryBannerLoading = false,
                    banners = result.data.distinct().filter { banner ->
                        banner.promoCode == code
                    }
                )
            }
        }

        is Result.Error -> {
            // On error the banners are cleared rather than left as they were.
            _uiState.update {
                it.copy(
                    isPrimaryBannerLoading = false,
                    banners = emptyList()
                )
            }
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
