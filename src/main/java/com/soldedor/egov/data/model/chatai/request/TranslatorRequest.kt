package com.soldedor.egov.data.model.chatai.request

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field defaults to null, so callers set only what they need.
 */
data class TranslatorRequest(
    @field:FieldAlias("prompt")
    val prompt: String? = null,
    @field:FieldAlias("source_lang")
    val sourceLanguage: String? = null,
    @field:FieldAlias("target_lang")
    val targetLanguage: String? = null,
    @field:FieldAlias("file_url")
    val file: String? = null
)
