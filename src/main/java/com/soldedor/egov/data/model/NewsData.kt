package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The news list defaults to empty when no value is passed.
 */
data class NewsData(@b_2("news") val news: List<NewsItemResponse> = listOf())
