/*
 * Converts the response's language entries into storage entities.
 */
package com.soldedor.egov.data.model.language

import java.io.Serializable

data class LanguageResponse(val data: List<LanguageData>? = null) : Serializable {
    /**
     * A missing data list gives an empty list rather than null.
     */
    fun toEntity() = data?.map { it.toEntity() } ?: emptyList()
}
