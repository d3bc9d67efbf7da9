/*
 * Holds one serializable record and copies it into a FavoriteSelteVioEntity with the same field
 * values.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

/**
 * isPassportRequired has no default, so every construction must pass it explicitly, even if only
 * as null.
 */
data class SelteVioEntity(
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
    val isPassportRequired: Int?
) : Serializable {
    /**
     * Arguments are passed by position, so their order must match FavoriteSelteVioEntity's
     * constructor; a swap between two same-typed fields would compile and silently mix up the
     * values.
     */
    fun toFavoriteEntity() = FavoriteSelteVioEntity(
        id,
        name,
        description,
        type,
        logo,
        banner,
        secondaryBanner,
        isActive,
        sequence,
        redirectUrl,
        icon,
        version,
        partnerCode,
        withSSO,
        label,
        alias,
        isCritical,
        isPassportRequired
    )
}
