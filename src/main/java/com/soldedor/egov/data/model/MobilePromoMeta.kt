package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Promo metadata.
 */
public data class MobilePromoMeta(
    val code: String,
    @field:SerializedName(value = "min_amount") val minAmount: Double,
    @field:SerializedName(value = "max_amount") val maxAmount: Double,
    val instruction: String,
) : Serializable
