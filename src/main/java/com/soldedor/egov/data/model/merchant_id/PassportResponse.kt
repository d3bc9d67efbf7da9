/*
 * Envelope for a passport reply: a status code, a message and a PassportData, each null when its
 * key is absent.
 */
package com.soldedor.egov.data.model.merchant_id

import com.google.gson.annotations.SerializedName

data class PassportResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: PassportData? = null,

    ) {}
