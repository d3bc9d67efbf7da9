package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so an item built without a given value holds null
 * there rather than failing.
 */
data class SubAgenciesItems(

    val id : Long? = null,

    @b_2(value = "agency_id")
    val agencyId : Long? = null,
    val name : String? = null,
    val description : String? = null,
    val type : String? = null,
    val logo : String? = null,

    @b_2(value = "redirect_url")
    val redirectUrl : String? = null,
    val sequence : Int? = null,

    @b_2(value = "with_sso_authentication")
    val withSsoAuthentication : Int? = null,

    @b_2(value = "is_active")
    val isActive : Int? = null,

    @b_2(value = "created_at")
    val createdAt : String? = null,

    @b_2(value = "updated_at")
    val updatedAt : String? = null,
    val version : String? = null,

    @b_2(value = "partner_code")
    val partnerCode : String? = null,
    val alias : String? = null,

    @b_2(value = "is_critical")
    val isCritical : Int? = null,

    @b_2(value = "ofw_required", alternate = ["is_passport_required"])
    val isPassportRequired : Int? = null,
)

{
    /**
     * Only the two ids change type, from Long to String. Kotlin's nullable toString turns a
     * missing id into the text "null", not a null. All other fields are copied as they are, nulls
     * included.
     */
    fun toEntity(): SubAgencyEntity{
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
