/*
 * Holds one sub-agency record that Gson parses from JSON, with SerializedName binding snake_case
 * keys to camelCase properties, and turns it into the SubAgencyEntity used for local storage.
 * Every property is nullable and defaults to null, so keys missing from the JSON leave it null;
 * isPassportRequired accepts either ofw_required or is_passport_required.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.google.gson.annotations.SerializedName

data class SubAgenciesItems(

    val id : Long? = null,

    @SerializedName(value = "agency_id")
    val agencyId : Long? = null,
    val name : String? = null,
    val description : String? = null,
    val type : String? = null,
    val logo : String? = null,

    @SerializedName(value = "redirect_url")
    val redirectUrl : String? = null,
    val sequence : Int? = null,

    @SerializedName(value = "with_sso_authentication")
    val withSsoAuthentication : Int? = null,

    @SerializedName(value = "is_active")
    val isActive : Int? = null,

    @SerializedName(value = "created_at")
    val createdAt : String? = null,

    @SerializedName(value = "updated_at")
    val updatedAt : String? = null,
    val version : String? = null,

    @SerializedName(value = "partner_code")
    val partnerCode : String? = null,
    val alias : String? = null,

    @SerializedName(value = "is_critical")
    val isCritical : Int? = null,

    @SerializedName(value = "ofw_required", alternate = ["is_passport_required"])
    val isPassportRequired : Int? = null,
)

{
    /**
     * Copies each field one to one, renaming withSsoAuthentication to withSSO; the integer flags
     * pass through unchanged.
     */
    fun toEntity(): SubAgencyEntity{
       // The two Long ids become strings through toString, so a null id or agencyId is stored as
       // the text "null", not as null.
       return SubAgencyEntity(
           id = this.id.toString(),
           agencyId = this.agencyId.toString(),
           name =  this.name,
           description = this.description,
           type = this.type,
           logo = this.logo,
           redirectUrl = this.redirectUrl,
           sequence = this.sequence,
           withSSO = this.withSsoAuthentication,
           isActive = this.isActive,
           createdAt = this.createdAt,
           updatedAt = this.updatedAt,
           version = this.version,
           partnerCode = this.partnerCode,
           alias = this.alias,
           isCritical = this.isCritical,
           isPassportRequired = this.isPassportRequired,
       )
    }
}
