package com.soldedor.egov.data.model

import java.io.Serializable

/**
 * One row of the app_services table: a service the home screen lists.
 */
data class AppService(
    val id: String?,
    val name: String?,
    val status: AppServiceStatus,
    val code: String?,
    val type: String?,
    val redirectUrl: String?,
    val description: String?,
    val sequence: Int?,
    val disableMessage: String?,
    val iconUrl: String?,
    val alias: String?,
    val redirectIconUrl: String?,
    val bannerPhotoUrl: String?,
    val hasNew: Int?,
    val withSSO: Int?,
    val version: String?,
    val partnerCode: String?,
    val hasSubService: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    val isCritical: Int?,
    val isPassportRequired: Int?
) : Serializable
