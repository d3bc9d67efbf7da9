package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response shape of one biller category; toEntity turns it into the stored BillerCategory.
 */
data class BillerCategoryItemResponse(
    @field:b_2("id")
    val id: Long,

    @field:b_2("name")
    val name: String,

    @field:b_2("sequence")
    val sequence: Int,

    @field:b_2("image_url")
    val imageUrl: String
) {

    fun toEntity() = BillerCategory(
        remoteId = id,
        name = name,
        sequence = sequence,
        iconUrl = imageUrl
    )
}
