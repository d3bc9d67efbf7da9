/*
 * Keeps the screen's state in one StateFlow, changed only by copying it. fetchNews loads the
 * featured news and then a page of the list. loadNextPage loads later pages. The page counter and
 * listState decide which page comes next and whether canPaginate lets another load start. The
 * selected category, read when a page is requested, decides whether items go to allNews or
 * categoryNews.
 */
package com.soldedor.egov.ui.news

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.news.NewsFilterQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import news.GetFeaturedNewsUseCase
import news.GetPaginatedNewsUseCase

/**
 * The news screen: the featured news, and the news page by page, of every category or of the
 * selected one. An empty page ends the list.
 */
class NewsViewModel(
    private val getPaginatedNewsUseCase: GetPaginatedNewsUseCase,
    private val getFeaturedNewsUseCase: GetFeaturedNewsUseCase
) : BaseViewModel() {

    /**
     * Every change goes through update with copy, so collectors always see a whole new state.
     */
    private val mutableUiState = MutableStateFlow(NewsUiState())
    val uiState: StateFlow<NewsUiState> = mutableUiState.asStateFlow()

    /** The selected category; null shows the news of every category. */
    val selectedNewsId: MutableState<NewsCategoriesEntity?> = mutableStateOf(null)

    /**
     * The next page to request; it starts at 1 and moves on only after a page that has items.
     */
    private var page = 1
    /**
     * Read by canPaginate and set by loadPage before each request.
     */
    private var listState = ListState.IDLE

    fun currentListState(): ListState = listState

    /**
     * False during a LOADING load or after an empty page; ERROR and IDLE allow a retry or the next
     * page.
     */
    fun canPaginate(): Boolean =
        listState != ListState.PAGINATION_EXHAUST && listState != ListState.LOADING

    /** Starts the list again from its first page, with the featured news. */
    fun fetchNews(refresh: Boolean) {
        // Without refresh, page and listState stay as they were, so the request repeats the
        // current page and, if that page is past the first, appends to the list.
        if (refresh) {
            page = 1
            listState = ListState.IDLE
        }
        viewModelScope.launch {
            // isLoadingNewsCategories stays true until the first page has finished, in loadPage
            // below.
            mutableUiState.update { it.copy(isLoadingNewsCategories = true, isLoadingFeaturedNews = true) }
            when (val featured = getFeaturedNewsUseCase.repository.getFeaturedNews()) {
                is Result.Success -> mutableUiState.update {
                    // A null list becomes empty and null items are dropped.
                    it.copy(isLoadingFeaturedNews = false, featuredNews = featured.data.orEmpty().filterNotNull())
                }
                is Result.Error -> mutableUiState.update { it.copy(isLoadingFeaturedNews = false, errorMessage = featured.message) }
                is Result.Loading -> {}
            }
            // The first page is requested whatever the featured news returned.
            loadPage(ListState.LOADING)
            mutableUiState.update { it.copy(isLoadingNewsCategories = false) }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch { loadPage(ListState.PAGINATING) }
    }

    private suspend fun loadPage(loadingState: ListState) {
        // canPaginate reports false while this is LOADING.
        listState = loadingState
        // Read once, so the same category shapes the query and chooses the target list even if the
        // selection changes during the request.
        val category = selectedNewsId.value
        // No category is sent as an empty category string.
        val query = NewsFilterQuery(category = category?.id?.toString() ?: "", page = page.toString())
        mutableUiState.update { it.copy(isLoadingNews = true) }
        when (val result = getPaginatedNewsUseCase.repository.getAllNews(query)) {
            is Result.Success -> {
                val items: List<NewsEntity> = result.data.orEmpty().filterNotNull()
                // An empty page marks the list exhausted, and canPaginate stays false until a
                // refresh.
                listState = if (items.isEmpty()) ListState.PAGINATION_EXHAUST else ListState.IDLE
                mutableUiState.update {
                    // Page 1 replaces the list; later pages append. For example, 10 items on page
                    // 1 give 10 and page becomes 2; 5 more give 15 and page becomes 3; an empty
                    // page 3 exhausts the list and page stays 3.
                    val first = page == 1
                    if (category == null) {
                        it.copy(isLoadingNews = false, allNews = if (first) items else it.allNews + items)
                    } else {
                        it.copy(isLoadingNews = false, categoryNews = if (first) items else it.categoryNews + items)
                    }
                }
                if (items.isNotEmpty()) page++
            }
            is Result.Error -> {
                // The page is unchanged, so the next load asks for the same page again.
                listState = ListState.ERROR
                mutableUiState.update { it.copy(isLoadingNews = false, errorMessage = result.message) }
            }
            is Result.Loading -> {}
        }
    }

    fun resetState() {
        // Clears the error so that one message is shown once.
        mutableUiState.update { it.copy(errorMessage = null) }
    }
}
