/*
 * Wraps a single non-null PanelListings under the listings property.
 */
package com.soldedor.egov.data.model

data class PanelData(
    val listings: PanelListings
)
