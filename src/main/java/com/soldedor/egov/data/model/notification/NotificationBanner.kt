package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Every field defaults to null, so a payload lacking any key still builds an instance.
 */
data class NotificationBanner(
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val banner: String? = null,
    @field:b_2("redirect_icon_url")
    val redirectIconUrl: String? = null,
    @field:b_2("redirect_url")
    val redirectUrl: String? = null,
    val status: String? = null,
    val version: String? = null,
    @field:b_2("partner_code")
    val partnerCode: String? = null,
    @field:b_2("with_sso")
    val withSso: Int? = null,
    val name: String? = null,
    @field:b_2("is_for_verification")
    val isForVerification: Int? = null,
) : Serializable {

    /**
     * Named arguments keep this mapping independent of NotifBannerEntity's parameter order;
     * withSso and isForVerification are copied as Int without conversion.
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
