/*
 * Models one update image read from JSON, with every field nullable, and converts it into a
 * LatestUpdateAdEntity.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads image_url and redirect_url into camelCase properties; toEntity stores imageUrl as the
 * entity's iconUrl.
 */
data class UpdatesImage(
    val title: String?,
    val description: String?,
    val sequence: Int?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("redirect_url") val redirectUrl: String?,
    val code: String?,
    @SerializedName("alias") val alias: String?
){
    /**
     * Null strings become empty, except alias, which stays null; sequence is not copied.
     */
    fun toEntity() = LatestUpdateAdEntity(
        title = title.orEmpty(),
        iconUrl = imageUrl.orEmpty(),
        redirectUrl = redirectUrl.orEmpty(),
        code = code.orEmpty(),
        description = description.orEmpty(),
        alias = alias
    )
}
