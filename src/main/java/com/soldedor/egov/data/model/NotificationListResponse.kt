/*
 * Envelope for a list reply: a status code, a message, and nested data holding the notifications,
 * all nullable.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NotificationListResponse(
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: NotificationData? = null
)
