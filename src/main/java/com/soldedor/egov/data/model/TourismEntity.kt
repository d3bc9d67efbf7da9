/*
 * Tourism listing with non-null strings; id defaults to 0 when not given.
 */
package com.soldedor.egov.data.model

data class TourismEntity(
    val id: Int = 0,
    val name: String,
    val photoUrl: String,
    val redirectUrl: String,
)
