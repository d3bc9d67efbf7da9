package com.soldedor.egov.data.model

/**
 * Promo response.
 */
public data class MobilePromoResponse(
    val data: MobilePromoData,
    val message: String,
)
