/*
 * Describes one notification read from JSON. Each field maps to its snake_case key, and every
 * field is nullable with a null default.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("created_at_human")
    val createdAtHuman: String? = null
)
