package com.soldedor.egov.data.model

import qs.FieldAlias

/**
 * Defaults to an empty list, so the list itself is never null.
 */
data class NotificationData(
    @FieldAlias("notifications")
    val notifications: List<Notification> = emptyList()
)
