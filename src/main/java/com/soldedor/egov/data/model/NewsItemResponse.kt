/*
 * Mirrors one news object from JSON, with every field nullable so that a missing key stays null.
 * toEntity turns it into a NewsEntity, replaces missing numeric fields with 0 and passes null text
 * fields through unchanged.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NewsItemResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("redirect_url") val redirectUrl: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("featured") val featured: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("date_diff_human") val dateDiffHuman: String?,
) {
    /**
     * For example, a reply without "featured" gives featured = 0, so it cannot be told apart from
     * a non-featured item.
     */
    fun toEntity(): NewsEntity =
        NewsEntity(
            id = id ?: 0,
            description = description,
            image = image,
            categoryId = categoryId ?: 0,
            redirectUrl = redirectUrl,
            author = author,
            avatar = avatar,
            featured = featured ?: 0,
            createdAt = createdAt,
            dateDiffHuman = dateDiffHuman,
        )
}
