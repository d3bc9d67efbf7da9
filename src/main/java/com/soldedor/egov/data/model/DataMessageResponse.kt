/*
 * Pairs a top-level message with a nested DataMessage; either may be null.
 */
package com.soldedor.egov.data.model

data class DataMessageResponse(
    val message: String?,
    val data: DataMessage?
)
