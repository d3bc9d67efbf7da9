/*
 * Holds one mobile promo entry and builds peso-prefixed price labels from its denomination and
 * amount strings.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobilePromo(
    val id: Int,
    val network: String,
    val provider: String,
    @field:SerializedName("item_code")
    val itemCode: String,
    val code: String,
    @field:SerializedName("plan_code")
    val planCode: String,
    val denomination: String,
    val category: String,
    val description: String,
    val amount: String?,
) : Serializable {
    /**
     * Uses denomination verbatim, so "50" gives "₱ 50".
     */
    fun getAmountLabel() = "₱ $denomination"
    /**
     * Amount "99.50" yields "₱ 99", and a null amount yields "₱ 0".
     */
    fun getAmountValue() = "₱ ${getDenominationValue()}"

    // Part of the amount before the decimal point, or 0 when there is none
    fun getDenominationValue(): Any = amount?.split(Regex("\\."))?.getOrNull(0) ?: 0
}
