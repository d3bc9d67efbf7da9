/*
 * Request body that carries a QR value as qr_value; it is not Serializable.
 */
package com.soldedor.egov.data.model.scanqr.request

import com.google.gson.annotations.SerializedName

data class RequestAuthorization(
    @field:SerializedName("qr_value")
    val qrValue: String? = null,
)
