/*
 * Holds a list of AI service records and maps each through its own toEntity into database
 * entities.
 */
package com.soldedor.egov.data.model.chatai.response

import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import java.io.Serializable

data class AiServiceResponse(
    val data: List<AiServices>? = null
) : Serializable {
    fun toEntity(): List<AiServicesEntity> {
        // Null data gives an empty list, not null.
        return this.data?.let { models ->
            models.map {
                it.toEntity()
            }
        } ?: listOf()

    }
}
