/*
 * Holds one agency record that Gson reads from JSON, with the SerializedName annotations mapping
 * snake_case keys onto the Kotlin properties, and turns it into an LGUEntity through toEntity.
 * Every property is nullable, and all but isCritical and isPassportRequired default to null, so
 * absent keys leave them null. The conversion copies most fields across one to one. The exceptions
 * are the id, which becomes a string, the nested sub-agency list, which the private helper
 * collapses into a flag, and withSsoAuthentication, which is stored as the entity's withSSO.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * The passport flag is filled from either the ofw_required or the is_passport_required key. Flags
 * such as isActive stay Int values and go to the entity unchanged.
 */
data class LGUAgencies(
    val id : Long? = null,
    val name : String? = null,
    val description : String? = null,
    val type : String? = null,
    @SerializedName("municipality_code")
    val municipalityCode: String? = null,
    @SerializedName("municipality_name")
    val municipalityName : String? = null,
    val logo : String? = null,
    @SerializedName("redirect_url")
    val redirectUrl: String? = null,
    @SerializedName("banner_photo_url")
    val bannerPhotoUrl: String? = null,
    @SerializedName("is_banner_active")
    val isBannerActive: Int? = null,
    @SerializedName("hex_code")
    val hexCode: String? = null,
    @SerializedName("with_sso_authentication")
    val withSsoAuthentication: Int? = null,
    @SerializedName("is_active")
    val isActive: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val version: String? = null,
    @SerializedName("partner_code")
    val partnerCode: String? = null,
    @SerializedName("sub_agencies")
    val subAgencies: List<SubAgenciesItems>? = null,
    val alias: String? = null,
    val isCritical: Int?,
    @SerializedName(
        value = "ofw_required",
        alternate = ["is_passport_required"]
    )
    val isPassportRequired: Int?
){
    // 1 when there is at least one sub-agency, 0 otherwise
    private fun hasSubAgencies(): Int = if(subAgencies.isNullOrEmpty()) 0 else 1

    /**
     * A null id becomes the text "null". The sub-agency list is reduced to a 0/1 flag.
     */
    fun toEntity(): LGUEntity = LGUEntity(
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
        hasSubAgencies = hasSubAgencies(),
        createdAt = createdAt,
        version = version,
        partnerCode = partnerCode,
        alias = alias,
        isCritical = isCritical,
        isPassportRequired  = isPassportRequired
    )

}
