/*
 * One code entry with description, categories, classification and clutch types; clutchType is read
 * from the clutch_type key.
 */
package com.soldedor.egov.data.model.digitalid.response

import com.google.gson.annotations.SerializedName

data class DlCode(
    val code: String? = null,
    val description: String? = null,
    val categories: List<String>? = null,
    val classification: String? = null,
    @field:SerializedName("clutch_type") val clutchType: List<String>? = null
)
