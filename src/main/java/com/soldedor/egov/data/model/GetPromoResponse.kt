/*
 * Exposes the promo panel's body images as entities, or an empty list when none are present.
 */
package com.soldedor.egov.data.model

data class GetPromoResponse(
    val data: PromoPanel
) {
    val entities: List<PromoEntity>
        get() = data.promo.body?.images?.map { it.toEntity() } ?: emptyList()
}
