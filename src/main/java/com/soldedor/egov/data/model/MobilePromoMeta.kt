package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Promo metadata.
 */
public data class MobilePromoMeta(
    val code: String,
    @field:FieldAlias(value = "min_amount") val minAmount: Double,
    @field:FieldAlias(value = "max_amount") val maxAmount: Double,
    val instruction: String,
) : Serializable
