/*
 * Response wrapper whose optional data field carries the notification logs payload.
 */
package com.soldedor.egov.data.model.notification

data class NotificationLogsResponse(
    val data: NotificationLogsData? = null
)
