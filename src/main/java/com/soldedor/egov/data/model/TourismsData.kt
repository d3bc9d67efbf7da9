/*
 * Wraps a list of TourismData entries under one listings field.
 */
package com.soldedor.egov.data.model

data class TourismsData(
    val listings: List<TourismData>
)
