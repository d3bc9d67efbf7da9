/*
 * Wrapper that holds the app services listing under a single field.
 */
package com.soldedor.egov.data.model

data class AppServicesData(
    val listings: AppServicesListing
)
