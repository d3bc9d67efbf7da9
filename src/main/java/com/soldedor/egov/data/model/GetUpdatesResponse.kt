/*
 * Exposes the updates panel's body images as entities, or an empty list when absent.
 */
package com.soldedor.egov.data.model

data class GetUpdatesResponse(
    val data: UpdatesPanel
) {
    val entities: List<LatestUpdateAdEntity>
        get() = data.updates.body?.images?.map { it.toEntity() } ?: emptyList()
}
