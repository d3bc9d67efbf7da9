/*
 * Request body for a translation call: prompt text or a file URL plus source and target languages,
 * under snake_case JSON keys.
 */
package com.soldedor.egov.data.model.chatai.request

import com.google.gson.annotations.SerializedName

data class TranslatorRequest(
    @field:SerializedName("prompt")
    val prompt: String? = null,
    @field:SerializedName("source_lang")
    val sourceLanguage: String? = null,
    @field:SerializedName("target_lang")
    val targetLanguage: String? = null,
    @field:SerializedName("file_url")
    val file: String? = null
)
