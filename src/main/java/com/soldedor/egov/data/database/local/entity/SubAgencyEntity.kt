/*
 * Holds one Serializable sub-agency record whose nullable Int flags are read by two checks that
 * count only an explicit 0 or 1 as set.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class SubAgencyEntity(
    val id: String,
    val agencyId: String?,
    val name: String?,
    val description: String?,
    val type: String?,
    val logo: String?,
    val redirectUrl: String?,
    val sequence: Int?,
    val withSSO: Int?,
    val isActive: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    val version: String?,
    val partnerCode: String?,
    val alias: String?,
    val isCritical: Int?,
    val isPassportRequired: Int?
) : Serializable {
    /**
     * A null isActive gives false, so only an explicit 0 counts as inactive.
     */
    fun hasNotActive(): Boolean {
        return isActive != null && isActive == 0
    }
    /**
     * Null or any value other than 1 gives false.
     */
    fun hasPassportRequired(): Boolean {
        return (isPassportRequired != null && isPassportRequired == 1)
    }
}
