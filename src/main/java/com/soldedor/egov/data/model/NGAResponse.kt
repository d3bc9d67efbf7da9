/*
 * Unwraps the response's agency list and converts each item, in order, into an NGAEntity.
 */
package com.soldedor.egov.data.model

data class NGAResponse (
    val data: NGAsData
    ) {
    fun convertItemsToEntity(): List<NGAEntity> {
        return data.agencies.map { it.toEntity() }
    }}
