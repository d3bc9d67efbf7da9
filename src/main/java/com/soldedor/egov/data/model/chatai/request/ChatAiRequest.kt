/*
 * Request body for a chat AI call, mapped by Gson to snake_case JSON keys; every field is optional
 * and defaults to null.
 */
package com.soldedor.egov.data.model.chatai.request

import com.google.gson.annotations.SerializedName

data class ChatAiRequest(
    @field:SerializedName("prompt")
    val prompt: String? = null,
    @field:SerializedName("category")
    val category: String? = null,
    @field:SerializedName("file_urls")
    val files: List<String>? = null,
    @field:SerializedName("file_url")
    val file: String? = null,
    @field:SerializedName("session_id")
    val sessionId: String? = null
)
