/*
 * Holds one agency record with every field nullable except id, plus Int flags read by the boolean
 * checks below; it implements Serializable.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class NGAEntity(
    val id: String,
    val name: String?,
    val description: String?,
    val type: String?,
    val municipalityCode: String?,
    val municipalityName: String?,
    val logo: String?,
    val isActive: Int?,
    val bannerPhotoUrl: String?,
    val isBannerActive: Int?,
    val redirectUrl: String?,
    val hexCode: String?,
    val withSSO: Int?,
    val hasSubAgencies: Int?,
    val createdAt: String?,
    val version: String?,
    val partnerCode: String?,
    val updatedAt: String?,
    val alias: String?,
    val isCritical: Int?,
    val isPassportRequired: Int?
) : Serializable {

    /**
     * True only when isActive is exactly 0, so a null flag returns false.
     */
    fun hasNotActive(): Boolean {
        return isActive != null && isActive == 0
    }

    /**
     * Only a flag of 1 gives true; null, 0 or any other value gives false.
     */
    fun hasPassportRequired(): Boolean {
        return isPassportRequired != null && isPassportRequired == 1
    }

    /**
     * Follows the passport check's rule: null or any value other than 1 gives false.
     */
    fun hasSubAgencies(): Boolean {
        return hasSubAgencies != null && hasSubAgencies == 1
    }
}
