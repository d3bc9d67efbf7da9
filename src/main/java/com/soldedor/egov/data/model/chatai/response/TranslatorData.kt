package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * prompt is read from original_prompt, not from a key named prompt.
 */
data class TranslatorData(
    @FieldAlias("original_prompt")
    val prompt: String? = null,
    @FieldAlias("translated_prompt")
    val translatedPrompt: String? = null,
    @FieldAlias("transliterated_prompt")
    val transliteratedPrompt: String? = null,
)
