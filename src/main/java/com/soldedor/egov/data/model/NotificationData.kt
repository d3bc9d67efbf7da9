/*
 * Wraps the JSON notifications array as a list, which is empty by default.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NotificationData(
    @SerializedName("notifications")
    val notifications: List<Notification> = emptyList()
)
