/*
 * Wraps the list of service items nested inside the response data.
 */
package com.soldedor.egov.data.model

data class AppServicesListing(
    val services: List<AppServicesItem>
)
