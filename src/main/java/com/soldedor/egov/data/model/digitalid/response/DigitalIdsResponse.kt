/*
 * Top-level digital ID response with status code, message and payload.
 */
package com.soldedor.egov.data.model.digitalid.response

data class DigitalIdsResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: DigitalIdData? = null
)
