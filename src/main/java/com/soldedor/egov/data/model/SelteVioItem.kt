/*
 * Holds one item parsed by Gson from JSON, with every field nullable, and copies it into either of
 * two database entity types. Both conversion methods pass the same fields in the same order. id,
 * isActive, sequence and withSSO fall back to 0 when absent, while isCritical and
 * isPassportRequired are passed on as nullable values.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.google.gson.annotations.SerializedName

/**
 * The last property has no default, so Kotlin callers must pass it. Gson fills it from either the
 * "ofw_required" key or the "is_passport_required" key.
 */
data class SelteVioItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("secondary_banner") val secondaryBanner: String? = null,
    @SerializedName("is_active") val isActive: Int? = null,
    @SerializedName("sequence") val sequence: Int? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("partner_code") val partnerCode: String? = null,
    @SerializedName("with_sso") val withSSO: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("is_critical") val isCritical: Int? = null,
    @SerializedName(value = "ofw_required", alternate = ["is_passport_required"]) val isPassportRequired: Int?
) {
    /**
     * Arguments are positional, so their order must match the SelteVioEntity constructor; for
     * example a null sequence is stored as 0.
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
     * Mirrors toEntity field for field, so a field added to one conversion must also be added here
     * to keep the two entities in step.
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
