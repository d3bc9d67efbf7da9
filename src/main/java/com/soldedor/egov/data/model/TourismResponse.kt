/*
 * Holds the tourism payload and maps its listings to TourismEntity, keeping their order.
 */
package com.soldedor.egov.data.model

data class TourismResponse(
    val data: TourismsData
){

    fun convertItemsToEntity() : List<TourismEntity> {
        return this.data.listings.map { it.toEntity() }
    }
}
