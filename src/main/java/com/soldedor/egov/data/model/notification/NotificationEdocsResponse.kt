/*
 * Outer response whose nullable data wraps the e-docs listings.
 */
package com.soldedor.egov.data.model.notification

data class NotificationEdocsResponse(
    val data: NotificationEdocsData? = null
)
