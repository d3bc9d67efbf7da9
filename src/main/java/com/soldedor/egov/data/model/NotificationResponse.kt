package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * data holds a single Notification, not a list; every field may be null.
 */
data class NotificationResponse(
    @FieldAlias("status")
    val status: Int? = null,

    @FieldAlias("message")
    val message: String? = null,

    @FieldAlias("data")
    val data: Notification? = null
)
