/*
 * Holds a prompt's original, translated and transliterated forms; Gson fills prompt from the
 * original_prompt key.
 */
package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName

data class TranslatorData(
    @SerializedName("original_prompt")
    val prompt: String? = null,
    @SerializedName("translated_prompt")
    val translatedPrompt: String? = null,
    @SerializedName("transliterated_prompt")
    val transliteratedPrompt: String? = null,
)
