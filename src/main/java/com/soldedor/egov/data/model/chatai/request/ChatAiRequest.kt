package com.soldedor.egov.data.model.chatai.request

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Carries both a file list and a single file; every field defaults to null.
 */
data class ChatAiRequest(
    @field:FieldAlias("prompt")
    val prompt: String? = null,
    @field:FieldAlias("category")
    val category: String? = null,
    @field:FieldAlias("file_urls")
    val files: List<String>? = null,
    @field:FieldAlias("file_url")
    val file: String? = null,
    @field:FieldAlias("session_id")
    val sessionId: String? = null
)
