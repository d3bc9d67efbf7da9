/*
 * Holds the two arrays of one notifications response, bound from the notification_lists and
 * notification_banners keys, and maps each into its own list of entities.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationListings(
    @field:SerializedName("notification_lists")
    val notifications: List<Notification>? = null,


    @field:SerializedName("notification_banners")
    val notificationBanners: List<NotificationBanner>? = null,
) : Serializable {

  /**
   * If its array is missing, each converter returns an empty list, never null.
   */
  fun convertsNotificationBannerToEntity(): List<NotifBannerEntity>{
    return notificationBanners?.map { it.toEntity() } ?: emptyList()
  }

  fun convertsNotificationToEntity(): List<NotifEntity>{
    return notifications?.map { it.toEntity() } ?: emptyList()
  }
}
