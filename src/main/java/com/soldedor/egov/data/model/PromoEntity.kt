/*
 * Holds one promotion record as a Serializable data class whose fields are all nullable except id,
 * plus a helper that turns the integer passport flag into a Boolean.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class PromoEntity(
    val id: Long = 0,

    val sequence: Int?,
    val imageUrl: String?,

    val title: String?,

    val monthStart: String?,

    val dayStart: String?,

    val monthEnd: String?,

    val dayEnd: String?,

    val isActive: Boolean?,

    val label: String?,

    val activeLabel: String?,

    val redirectUrl: String?,

    val code: String?,

    val redirectIconUrl: String?,

    val withSSO: Int?,

    val version: String?,

    val partnerCode: String?,

    val description: String?,

    val alias: String?,

    val promoCode: String?,

    val isCritical: Int?,

    val isPassportRequired: Int?,
) : Serializable {
    /**
     * Only the value 1 counts as required, so null, 0 or any other integer gives false.
     */
    fun hasPassportRequired(): Boolean {
        return isPassportRequired == 1
    }
}
