/*
 * Response wrapper whose optional data field carries a notification payload.
 */
package com.soldedor.egov.data.model.notification

data class NotificationResponse(
    val data: NotificationData? = null
)
