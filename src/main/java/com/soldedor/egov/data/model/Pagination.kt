package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field has a default, so Pagination builds with no arguments; links starts empty, never
 * null.
 */
data class Pagination(
    @field:FieldAlias("total")
    val total: Int? = null,
    @field:FieldAlias("count")
    val count: Int? = null,
    @field:FieldAlias("per_page")
    val perPage: Int? = null,
    @field:FieldAlias("current_page")
    val currentPage: Int? = null,
    @field:FieldAlias("total_pages")
    val totalPages: Int? = null,
    @field:FieldAlias("links")
    val links: List<String> = emptyList()
)
