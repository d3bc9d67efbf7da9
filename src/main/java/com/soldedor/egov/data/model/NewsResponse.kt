/*
 * Top-level news reply, whose data object may be absent.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NewsResponse(@SerializedName("data") val data: NewsData?) {
    /**
     * Returns an empty list when data or its news list is null.
     */
    fun convertItemsToEntity(): List<NewsEntity> = data?.news?.map { it.toEntity() } ?: emptyList()
}
