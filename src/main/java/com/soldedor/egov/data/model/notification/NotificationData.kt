/*
 * Wraps the optional listings object of a notification response, which stays null when absent.
 */
package com.soldedor.egov.data.model.notification

data class NotificationData(
    val listings: NotificationListings? = null
)
