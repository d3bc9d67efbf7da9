/*
 * Holds the JSON "data" object and maps its services into one of two local entity lists, favorite
 * or plain.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.google.gson.annotations.SerializedName

data class SelteVioResponse(
    @field:SerializedName("data")
    val data: SelteVio,
){

    /**
     * The result keeps the order and size of services; an empty services list gives an empty
     * result.
     */
    fun convertItemsFavoriteToEntity() : List<FavoriteSelteVioEntity> {
        return this.data.services.map { it.toFavoriteEntity() }
    }

    fun convertItemsToEntity() : List<SelteVioEntity> {
        return this.data.services.map { it.toEntity() }
    }
}
