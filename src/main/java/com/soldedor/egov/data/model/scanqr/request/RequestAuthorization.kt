package com.soldedor.egov.data.model.scanqr.request

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Unlike its sibling models, not Serializable, so cannot go where Serializable is required.
 */
data class RequestAuthorization(
    @field:FieldAlias("qr_value")
    val qrValue: String? = null,
)
