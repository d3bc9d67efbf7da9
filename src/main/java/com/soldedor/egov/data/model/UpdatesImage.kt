package com.soldedor.egov.data.model

import serialization.FieldAlias

data class UpdatesImage(
    val title: String?,
    val description: String?,
    val sequence: Int?,
    @FieldAlias("image_url") val imageUrl: String?,
    @FieldAlias("redirect_url") val redirectUrl: String?,
    val code: String?,
    @FieldAlias("alias") val alias: String?
){
    /**
     * Null strings become empty, except alias, which stays null; sequence is not copied. imageUrl
     * goes to link, redirectUrl to route.
     */
    fun toEntity() = LatestUpdateAdEntity(
        title = title.orEmpty(),
        link = imageUrl.orEmpty(),
        route = redirectUrl.orEmpty(),
        code = code.orEmpty(),
        description = description.orEmpty(),
        alias = alias
    )
}
