/*
 * Holds one nullable token parsed from the confirmation reply body.
 */
package com.soldedor.egov.data.model.register.response

data class RegisterMobileNumberConfirmOtpResponse(
    val token:String? = null
)
