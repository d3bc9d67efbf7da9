package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Defaults to an empty list, so the list itself is never null.
 */
data class NotificationData(
    @FieldAlias("notifications")
    val notifications: List<Notification> = emptyList()
)
