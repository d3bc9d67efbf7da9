/*
 * Wraps a single non-null SearchByRefNoResult under the data property.
 */
package com.soldedor.egov.data.model

data class SearchByRefNoResponse(
    val data: SearchByRefNoResult,
)
