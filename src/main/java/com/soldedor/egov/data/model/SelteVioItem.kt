package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.google.gson.annotations.SerializedName as b_2

/**
 * isPassportRequired is the only field without a default, so code constructing this must pass it,
 * even as null.
 */
data class SelteVioItem(
    @b_2("id") val id: Int? = null,
    @b_2("name") val name: String? = null,
    @b_2("description") val description: String? = null,
    @b_2("type") val type: String? = null,
    @b_2("logo") val logo: String? = null,
    @b_2("banner") val banner: String? = null,
    @b_2("secondary_banner") val secondaryBanner: String? = null,
    @b_2("is_active") val isActive: Int? = null,
    @b_2("sequence") val sequence: Int? = null,
    @b_2("redirect_url") val redirectUrl: String? = null,
    @b_2("icon") val icon: String? = null,
    @b_2("version") val version: String? = null,
    @b_2("partner_code") val partnerCode: String? = null,
    @b_2("with_sso") val withSSO: Int? = null,
    @b_2("label") val label: String? = null,
    @b_2("alias") val alias: String? = null,
    @b_2("is_critical") val isCritical: Int? = null,
    @b_2(value = "ofw_required", alternate = ["is_passport_required"]) val isPassportRequired: Int?
) {
    /**
     * A null id, isActive, sequence or withSSO becomes 0 here, while isCritical and
     * isPassportRequired stay nullable and pass through unchanged.
     */
    fun toEntity(): SelteVioEntity {
        return SelteVioEntity(
            id ?: 0,
            name,
            description,
            type,
            logo,
            banner,
            secondaryBanner,
            isActive ?: 0,
            sequence ?: 0,
            redirectUrl,
            icon,
            version,
            partnerCode,
            withSSO ?: 0,
            label,
            alias,
            isCritical,
            isPassportRequired
        )
    }

    /**
     * This mirrors toEntity argument for argument, by position, so adding or reordering a field in
     * one mapping must be matched in the other.
     */
    fun toFavoriteEntity(): FavoriteSelteVioEntity {
        return FavoriteSelteVioEntity(
            id ?: 0,
            name,
            description,
            type,
            logo,
            banner,
            secondaryBanner,
            isActive ?: 0,
            sequence ?: 0,
            redirectUrl,
            icon,
            version,
            partnerCode,
            withSSO ?: 0,
            label,
            alias,
            isCritical,
            isPassportRequired
        )
    }
}
