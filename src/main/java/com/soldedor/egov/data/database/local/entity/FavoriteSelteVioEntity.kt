/*
 * Holds one favorite entry's display, link and flag data as a Serializable value; only id is
 * required, and its flags are stored as Int rather than Boolean.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class FavoriteSelteVioEntity constructor(
    val id: Int,

    val name: String? = null,

    val description: String? = null,

    val type: String? = null,

    val logo: String? = null,

    val banner: String? = null,

    val secondaryBanner: String? = null,

    val isActive: Int = 0,

    val sequence: Int = 0,

    val redirectUrl: String? = null,

    val icon: String? = null,

    val version: String? = null,

    val partnerCode: String? = null,

    val withSSO: Int = 0,

    val label: String? = null,

    val alias: String? = null,

    val isCritical: Int? = null,

    val isPassportRequired: Int? = null,

    ) : Serializable {
    /**
     * Only the value 1 counts as required; null, 0 or any other number gives false.
     */
    fun hasPassportRequired(): Boolean {
        return isPassportRequired != null && isPassportRequired == 1
    }
}
