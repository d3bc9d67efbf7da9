/*
 * Fetches news for a filter query, stores the non-null items, then after a short pause requests
 * featured news; an error sets only errorMessage and skips the featured request.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.news.NewsFilterQuery
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.runPaginatedNews(filterQuery: NewsFilterQuery) {
    when (val result = getPaginatedNewsUseCase.repository.getAllNews(filterQuery)) {
        is Result.Success -> {
            mutableUiState.update {
                // orEmpty turns a null list into an empty one and filterNotNull drops null
                // entries, so the news stored here holds no nulls.
                it.copy(news = result.data.orEmpty().filterNotNull())
            }
            // delay is cancellable, so if this coroutine is cancelled during the 250 ms,
            // onGetFeaturedNews is not called.
            delay(250L)
            onGetFeaturedNews()
        }

        is Result.Error -> {
            mutableUiState.update {
                it.copy(errorMessage = result.message)
            }
        }

        is Result.Loading -> {
            // NOTE: Do nothing
        }
    }
}
