package com.soldedor.egov.data.model.forgotpin.response

import json.FieldAlias

/**
 * Both tokens default to null, so callers must handle either being absent.
 */
data class ForgotPinEmailAddressConfirmOtpResponse(
    @FieldAlias("temp_token")
    val tempToken: String? = null,
    val token: String? = null
)
