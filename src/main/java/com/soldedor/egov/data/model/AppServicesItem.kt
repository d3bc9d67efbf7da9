package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.Locale

/**
 * Every field is nullable with a null default, so an item with missing keys still builds.
 */
data class AppServicesItem(
    val id: Long? = null,
    val name: String? = null,
    val status: String? = null,
    val code: String? = null,
    val type: String? = null,
    @b_2("redirect_url")
    val redirectUrl: String? = null,
    val description: String? = null,
    val sequence: Int? = null,
    @b_2("disable_message")
    val disableMessage: String? = null,
    @b_2("icon_url")
    val iconUrl: String? = null,
    val alias: String? = null,
    @b_2("redirect_icon_url")
    val redirectIconUrl: String? = null,
    @b_2("banner_photo_url")
    val bannerPhotoUrl: String? = null,
    @b_2("is_new")
    val isNew: Int? = null,
    @b_2("with_sso")
    val withSso: Int? = null,
    val version: String? = null,
    @b_2("partner_code")
    val partnerCode: String? = null,
    @b_2("has_sub_service")
    val hasSubService: Int? = null,
    @b_2("created_at")
    val createdAt: String? = null,
    @b_2("updated_at")
    val updatedAt: String? = null,
    @b_2("is_critical")
    val isCritical: Int? = null,
    @b_2(value = "ofw_required", alternate = ["is_passport_required"])
    val isPassportRequired: Int? = null,
) {
    /**
     * Every field except id and status passes through unchanged, nulls included; status collapses
     * to ACTIVE or INACTIVE.
     */
    fun toEntity(): AppService {
        // Only an "ACTIVE" status (any case) counts as active; everything else, null included, is inactive.
        val statusStr = status.toString()
        val appServiceStatus = if (statusStr.uppercase(Locale.getDefault()) == "ACTIVE") {
            AppServiceStatus.ACTIVE
        } else {
            AppServiceStatus.INACTIVE
        }
        // Arguments are positional, so their order must match the AppService constructor. A null
        // id becomes the string "null", not null.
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
