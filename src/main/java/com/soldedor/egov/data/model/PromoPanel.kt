package com.soldedor.egov.data.model

import serialization.FieldAlias

/**
 * Unwraps the JSON "panel" object into promo.
 */
data class PromoPanel(
    @FieldAlias("panel")
    val promo: Promo,
)
