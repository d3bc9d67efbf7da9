/*
 * Gson model of a tourism listing whose nullable strings become non-null TourismEntity fields.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class TourismData(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("thumbnail")
    val photoUrl: String?,
    @field:SerializedName("redirect_url")
    val redirectUrl: String?,
) {
    /**
     * orEmpty turns each null name, thumbnail or URL into an empty string, so TourismEntity never
     * receives null.
     */
    fun toEntity(): TourismEntity = TourismEntity(
        this.id,
        this.name.orEmpty(),
        this.photoUrl.orEmpty(),
        this.redirectUrl.orEmpty()
    )
}
