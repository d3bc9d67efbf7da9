/*
 * Carries a news category and page and turns them into string request parameters keyed category_id
 * and page.
 */
package com.soldedor.egov.data.model.news

data class NewsFilterQuery(
    val category: String,
    val page: String,
) {
    fun toMap() = mapOf(
        "category_id" to category,
        "page" to page,
    )
}
