package com.soldedor.egov.data.model.scanqr.request

import serialization.FieldAlias

/**
 * Unlike its sibling models, not Serializable, so cannot go where Serializable is required.
 */
data class RequestAuthorization(
    @field:FieldAlias("qr_value")
    val qrValue: String? = null,
)
