/*
 * Wraps one Promo read from the JSON key "panel".
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class PromoPanel(
    @SerializedName("panel")
    val promo: Promo,
)
