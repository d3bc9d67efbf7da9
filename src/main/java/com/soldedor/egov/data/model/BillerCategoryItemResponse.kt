/*
 * Holds one biller category parsed from JSON, and toEntity maps it into a BillerCategory, with id
 * stored as remoteId and image_url as iconUrl.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class BillerCategoryItemResponse(
    @field:SerializedName("id")
    val id: Long,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("sequence")
    val sequence: Int,

    @field:SerializedName("image_url")
    val imageUrl: String
) {

    fun toEntity() = BillerCategory(
        remoteId = id,
        name = name,
        sequence = sequence,
        iconUrl = imageUrl
    )
}
