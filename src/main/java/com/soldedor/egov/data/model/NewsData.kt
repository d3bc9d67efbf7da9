/*
 * Holds the "news" array from a reply's "data" object, with an empty list as its default.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NewsData(@SerializedName("news") val news: List<NewsItemResponse> = listOf())
