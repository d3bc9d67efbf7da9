package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

data class NewsItemResponse(
    @b_2("id") val id: Int?,
    @b_2("description") val description: String?,
    @b_2("image") val image: String?,
    @b_2("category_id") val categoryId: Int?,
    @b_2("redirect_url") val redirectUrl: String?,
    @b_2("author") val author: String?,
    @b_2("avatar") val avatar: String?,
    @b_2("featured") val featured: Int?,
    @b_2("created_at") val createdAt: String?,
    @b_2("date_diff_human") val dateDiffHuman: String?,
) {
    /**
     * A missing id, categoryId or featured becomes 0, so 0 can mean either "absent" or a real
     * zero. The other nullable fields pass through unchanged.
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
