/*
 * Wraps the list of panel records nested under a panel response's listings.
 */
package com.soldedor.egov.data.model

data class PanelListings(
    val panels: List<PanelItemResponse>,
)
