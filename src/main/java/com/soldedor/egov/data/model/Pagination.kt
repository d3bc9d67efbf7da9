/*
 * Holds paging metadata read from snake_case JSON keys such as per_page and total_pages; every
 * field has a default, so it can be built with no arguments.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class Pagination(
    @field:SerializedName("total")
    val total: Int? = null,
    @field:SerializedName("count")
    val count: Int? = null,
    @field:SerializedName("per_page")
    val perPage: Int? = null,
    @field:SerializedName("current_page")
    val currentPage: Int? = null,
    @field:SerializedName("total_pages")
    val totalPages: Int? = null,
    @field:SerializedName("links")
    val links: List<String> = emptyList()
)
