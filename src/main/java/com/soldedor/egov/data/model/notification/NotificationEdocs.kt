/*
 * Holds one e-docs notification parsed from JSON, where snake_case keys such as redirect_url and
 * is_unread bind through SerializedName and the other keys match property names. It converts
 * itself into a NotifDocsEntity for local storage. isUnread is the only parameter without a
 * default, so any code that builds this class directly must pass it.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationEdocs(
    val id: Long? = null,
    val email: String? = null,
    val name: String? = null,
    val type: String? = null,
    val action: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val description: String? = null,

    @field:SerializedName("redirect_url")
    val redirectUrl: String? = null,


    @field:SerializedName("redirect_icon_url")
    val redirectIconUrl: String? = null,

    @field:SerializedName("with_sso")
    val withSso: Int? = null,
    val title: String? = null,
    val version: String? = null,

    @field:SerializedName("partner_code")
    val partnerCode: String? = null,
    val status: String? = null,

    @field:SerializedName("is_unread")
    val isUnread: Int,

    @field:SerializedName("created_at")
    val createdAt: String? = null,
): Serializable {

  fun toEntity():NotifDocsEntity{
    // All seventeen fields are passed by position, so their order has to follow the
    // NotifDocsEntity constructor's parameters; null values are handed on as they are.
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
