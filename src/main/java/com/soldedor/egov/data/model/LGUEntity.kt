/*
 * Serializable agency record whose nullable Int flags are read through predicates that treat them
 * as booleans.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class LGUEntity(
    val id : String,
    val name : String?,
    val description : String?,
    val type : String?,
    val municipalityCode : String?,
    val municipalityName : String?,
    val logo : String?,
    val isActive : Int?,
    val bannerPhotoUrl : String?,
    val isBannerActive : Int?,
    val redirectUrl : String?,
    val hexCode : String?,
    val withSSO : Int?,
    val hasSubAgencies : Int?,
    val createdAt : String?,
    val version : String?,
    val partnerCode : String?,
    val alias : String?,
    val isCritical : Int?,
    val isPassportRequired : Int?
) : Serializable{
    /**
     * True only for an explicit 0, so a null isActive reads as active.
     */
    fun hasNotActive(): Boolean = isActive == 0

    /**
     * Only the value 1 counts, so null or any other number means not required.
     */
    fun hasPassportRequired() = isPassportRequired == 1

    /**
     * Uses the same rule of 1 only, so a null flag means no sub-agencies.
     */
    fun hasSubAgencies(): Boolean = hasSubAgencies == 1
}
