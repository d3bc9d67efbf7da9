/*
 * Holds one notification log entry read from JSON and converts it into a NotifLogsEntity.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationLog(
    val id: Long? = null,
    val title: String? = null,
    val message: String? = null,
    val type: String? = null,

    @field:SerializedName("is_unread")
    val isUnread: Int,

    @field:SerializedName("created_at")
    val createdAt: String? = null,

    @field:SerializedName("redirect_icon_url")
    val redirectIconUrl: String? = null,
):Serializable{

  fun toEntity(): NotifLogsEntity{
    // The seven fields go by position, so their order must follow NotifLogsEntity's constructor.
    // isUnread has no default, so code that builds this class must supply it.
    return NotifLogsEntity(
        id,
        title,
        message,
        type,
        isUnread,
        createdAt,
        redirectIconUrl
    )
  }
}
