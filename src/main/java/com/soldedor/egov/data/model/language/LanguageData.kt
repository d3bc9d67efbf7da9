/*
 * One language entry from the server, copied into a LanguageEntity for local storage.
 */
package com.soldedor.egov.data.model.language

import com.soldedor.egov.data.database.local.entity.LanguageEntity
import java.io.Serializable

data class LanguageData(
    val key: String? = null,
    val label: String? = null,
    val value: String? = null
) : Serializable {
    /**
     * Named arguments keep this mapping independent of parameter order; null fields stay null.
     */
    fun toEntity() = LanguageEntity(
        key = this.key,
        label = this.label,
        value = this.value
    )
}
