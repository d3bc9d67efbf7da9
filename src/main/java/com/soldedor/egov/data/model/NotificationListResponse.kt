package com.soldedor.egov.data.model

import qs.FieldAlias

/**
 * data wraps a NotificationData list holder; every field may be null.
 */
data class NotificationListResponse(
    @FieldAlias("status")
    val status: Int? = null,

    @FieldAlias("message")
    val message: String? = null,

    @FieldAlias("data")
    val data: NotificationData? = null
)
