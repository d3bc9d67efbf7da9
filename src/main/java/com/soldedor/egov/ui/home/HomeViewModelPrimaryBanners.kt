/*
 * Loads promos for a code into primaryBanners, with isLoadingPrimaryBanners raised during the
 * call; an error clears the banners instead of keeping old ones.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.runPrimaryBanners(code: String) {
    mutableUiState.update { it.copy(isLoadingPrimaryBanners = true) }

    when (val result = getPromosByCodeUseCase.getPromosByCode(code)) {
        is Result.Success -> {
            // distinct drops equal duplicates before only banners whose promoCode equals code are
            // kept. For code X and data [A(X), A(X), B(Y)], the result is [A(X)].
            mutableUiState.update {
                it.copy(
                    isLoadingPrimaryBanners = false,
                    primaryBanners = result.data.distinct().filter { banner ->
                        banner.promoCode == code
                    }
                )
            }
        }

        is Result.Error -> {
            mutableUiState.update {
                it.copy(
                    isLoadingPrimaryBanners = false,
                    primaryBanners = emptyList()
                )
            }
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
