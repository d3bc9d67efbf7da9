/*
 * Holds a registration-confirmation token, which here may be null.
 */
package com.soldedor.egov.data.model

data class ConfirmRegisterResponse(
    val token: String?,
)
