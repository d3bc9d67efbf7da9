/*
 * Holds one service record as Gson parses it from snake_case JSON keys and maps it to the
 * AppService entity. Every field is nullable with a null default, so a key missing from the JSON
 * leaves that field null. toEntity turns the raw status text into an AppServiceStatus and passes
 * the other fields through in the constructor's argument order.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Flags such as isNew, withSso, hasSubService, isCritical and isPassportRequired arrive as Int
 * rather than Boolean and are passed on unchanged. isPassportRequired takes its value from either
 * the ofw_required key or the is_passport_required key.
 */
data class AppServicesItem(
    val id: Long? = null,
    val name: String? = null,
    val status: String? = null,
    val code: String? = null,
    val type: String? = null,
    @SerializedName("redirect_url")
    val redirectUrl: String? = null,
    val description: String? = null,
    val sequence: Int? = null,
    @SerializedName("disable_message")
    val disableMessage: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    val alias: String? = null,
    @SerializedName("redirect_icon_url")
    val redirectIconUrl: String? = null,
    @SerializedName("banner_photo_url")
    val bannerPhotoUrl: String? = null,
    @SerializedName("is_new")
    val isNew: Int? = null,
    @SerializedName("with_sso")
    val withSso: Int? = null,
    val version: String? = null,
    @SerializedName("partner_code")
    val partnerCode: String? = null,
    @SerializedName("has_sub_service")
    val hasSubService: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("is_critical")
    val isCritical: Int? = null,
    @SerializedName(value = "ofw_required", alternate = ["is_passport_required"])
    val isPassportRequired: Int? = null,
) {
    fun toEntity(): AppService {
        // Only an "ACTIVE" status (any case) counts as active; everything else, null included, is inactive.
        val statusStr = status.toString()
        val appServiceStatus = if (statusStr.uppercase(Locale.getDefault()) == "ACTIVE") {
            AppServiceStatus.ACTIVE
        } else {
            AppServiceStatus.INACTIVE
        }
        // Arguments are positional, so their order must match AppService's constructor. A null id
        // becomes the text "null" through Kotlin's nullable toString.
        return AppService(
            id.toString(),
            name,
            appServiceStatus,
            code,
            type,
            redirectUrl,
            description,
            sequence,
            disableMessage,
            iconUrl,
            alias,
            redirectIconUrl,
            bannerPhotoUrl,
            isNew,
            withSso,
            version,
            partnerCode,
            hasSubService,
            createdAt,
            updatedAt,
            isCritical,
            isPassportRequired,
        )
    }
}
