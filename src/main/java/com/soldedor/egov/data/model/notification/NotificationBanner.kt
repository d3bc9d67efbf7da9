/*
 * Models a notification banner read by Gson, with its redirect target, partner code and SSO flag,
 * and copies it field by field into a NotifBannerEntity for local storage. Snake_case JSON keys
 * map to camelCase properties through SerializedName, and every field defaults to null, so absent
 * keys parse without error.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationBanner(
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val banner: String? = null,
    @field:SerializedName("redirect_icon_url")
    val redirectIconUrl: String? = null,
    @field:SerializedName("redirect_url")
    val redirectUrl: String? = null,
    val status: String? = null,
    val version: String? = null,
    @field:SerializedName("partner_code")
    val partnerCode: String? = null,
    @field:SerializedName("with_sso")
    val withSso: Int? = null,
    val name: String? = null,
    @field:SerializedName("is_for_verification")
    val isForVerification: Int? = null,
) : Serializable {

    /**
     * Arguments are passed by name, so their order need not match the entity's constructor;
     * withSso and isForVerification stay integers rather than booleans.
     */
    fun toEntity(): NotifBannerEntity =
        NotifBannerEntity(
            id = id,
            title = title,
            description = description,
            banner = banner,
            redirectIconUrl = redirectIconUrl,
            redirectUrl = redirectUrl,
            status = status,
            withSso = withSso,
            version = version,
            partnerCode = partnerCode,
            name = name,
            isForVerification = isForVerification,
        )
}
