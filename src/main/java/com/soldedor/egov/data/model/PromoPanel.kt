package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Unwraps the JSON "panel" object into promo.
 */
data class PromoPanel(
    @FieldAlias("panel")
    val promo: Promo,
)
