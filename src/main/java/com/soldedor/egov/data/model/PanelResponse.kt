/*
 * Unwraps data.listings.panels and converts each panel into a Panel entity, keeping their order.
 */
package com.soldedor.egov.data.model

data class PanelResponse(
    val data: PanelData
) {
    fun getEntities(): List<Panel> {
        return data.listings.panels.map {
            it.toEntity()
        }
    }

}
