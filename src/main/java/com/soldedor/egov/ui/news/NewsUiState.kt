/*
 * Snapshot of the news screen state: loading flags for news, featured news and categories, five
 * news and category lists, and an optional error text.
 */
package com.soldedor.egov.ui.news

import androidx.annotation.Keep
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.data.model.NewsEntity

/**
 * All fields have defaults, so NewsUiState() is idle, empty and error-free.
 */
@Keep
data class NewsUiState(
    val isLoadingNews: Boolean = false,
    val isLoadingFeaturedNews: Boolean = false,
    val isLoadingNewsCategories: Boolean = false,
    val allNews: List<NewsEntity> = emptyList(),
    val news: List<NewsEntity> = emptyList(),
    val featuredNews: List<NewsEntity> = emptyList(),
    val categoryNews: List<NewsEntity> = emptyList(),
    val newsCategories: List<NewsCategoriesEntity> = emptyList(),
    val errorMessage: String? = null,
)
