/*
 * Gson-mapped agency record whose properties are all nullable, with @SerializedName linking
 * snake_case JSON keys to camelCase property names. toEntity copies every value into an NGAEntity
 * and keeps the Int flags as numbers rather than turning them into booleans.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * isPassportRequired has no default, so code that builds NGAData directly must pass it. Gson fills
 * it from ofw_required, or from is_passport_required when that key appears instead. Flag fields
 * such as isActive arrive as Int? values.
 */
data class NGAData(
    val id: Long? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    @SerializedName(value = "municipality_code") val municipalityCode: String? = null,
    @SerializedName(value = "municipality_name") val municipalityName: String? = null,
    val logo: String? = null,
    @SerializedName(value = "is_active") val isActive: Int? = null,
    @SerializedName(value = "banner_photo_url") val bannerPhotoUrl: String? = null,
    @SerializedName(value = "is_banner_active") val isBannerActive: Int? = null,
    @SerializedName(value = "redirect_url") val redirectUrl: String? = null,
    @SerializedName(value = "hex_code") val hexCode: String? = null,
    @SerializedName(value = "with_sso_authentication") val withSsoAuthentication: Int? = null,
    @SerializedName(value = "has_sub_agencies") val hasSubAgencies: Int? = null,
    @SerializedName(value = "created_at") val createdAt: String? = null,
    val version: String? = null,
    @SerializedName(value = "partner_code") val partnerCode: String? = null,
    @SerializedName(value = "updated_at") val updatedAt: String? = null,
    val alias: String? = null,
    @SerializedName(value = "is_critical") val isCritical: Int? = null,
    @SerializedName(
        value = "ofw_required",
        alternate = ["is_passport_required"], // fallback
    )
    val isPassportRequired: Int?,
) {
    /**
     * The Long? id becomes text through toString, so 42 maps to "42" and a null id maps to the
     * string "null". withSsoAuthentication is the only property stored under a different name,
     * withSSO.
     */
    fun toEntity(): NGAEntity = NGAEntity(
        id = id.toString(),
        name = name,
        description = description,
        type = type,
        municipalityCode = municipalityCode,
        municipalityName = municipalityName,
        logo = logo,
        isActive = isActive,
        bannerPhotoUrl = bannerPhotoUrl,
        isBannerActive = isBannerActive,
        redirectUrl = redirectUrl,
        hexCode = hexCode,
        withSSO = withSsoAuthentication,
        hasSubAgencies = hasSubAgencies,
        createdAt = createdAt,
        version = version,
        partnerCode = partnerCode,
        updatedAt = updatedAt,
        alias = alias,
        isCritical = isCritical,
        isPassportRequired = isPassportRequired,
    )
}
