package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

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
