/*
 * Same status and message envelope as the list reply, but data holds a single notification.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: Notification? = null
)
