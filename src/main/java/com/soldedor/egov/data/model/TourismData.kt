package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

data class TourismData(
    @field:FieldAlias("id")
    val id: Int,
    @field:FieldAlias("name")
    val name: String?,
    @field:FieldAlias("thumbnail")
    val photoUrl: String?,
    @field:FieldAlias("redirect_url")
    val redirectUrl: String?,
) {
    /**
     * A null name, thumbnail or redirect URL becomes an empty string, because TourismEntity fields
     * are non-null.
     */
    fun toEntity(): TourismEntity = TourismEntity(
        this.id,
        this.name.orEmpty(),
        this.photoUrl.orEmpty(),
        this.redirectUrl.orEmpty()
    )
}
