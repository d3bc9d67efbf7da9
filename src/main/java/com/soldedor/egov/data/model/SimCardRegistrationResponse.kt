/*
 * Response envelope whose status, message and data are all nullable and default to null.
 */
package com.soldedor.egov.data.model

data class SimCardRegistrationResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: SimCardRegistrationData? = null
)
