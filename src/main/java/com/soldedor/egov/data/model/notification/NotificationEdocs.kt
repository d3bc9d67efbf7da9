package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Every field but isUnread defaults to null. isUnread has no default, so every construction must
 * pass it.
 */
data class NotificationEdocs(
    val id: Long? = null,
    val email: String? = null,
    val name: String? = null,
    val type: String? = null,
    val action: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val description: String? = null,

    @field:FieldAlias("redirect_url")
    val redirectUrl: String? = null,


    @field:FieldAlias("redirect_icon_url")
    val redirectIconUrl: String? = null,

    @field:FieldAlias("with_sso")
    val withSso: Int? = null,
    val title: String? = null,
    val version: String? = null,

    @field:FieldAlias("partner_code")
    val partnerCode: String? = null,
    val status: String? = null,

    @field:FieldAlias("is_unread")
    val isUnread: Int,

    @field:FieldAlias("created_at")
    val createdAt: String? = null,
): Serializable {

  /**
   * withSso and isUnread are handed over as Int, with no conversion.
   */
  fun toEntity():NotifDocsEntity{
    // Arguments are positional, so their order must match the NotifDocsEntity constructor. Most
    // are String?, so a swapped pair would still compile.
    return NotifDocsEntity(
        id,
        email,
        name,
        type,
        action,
        subject,
        message,
        description,
        redirectUrl,
        redirectIconUrl,
        withSso,
        title,
        version,
        partnerCode,
        status,
        isUnread,
        createdAt
    )
  }
}
