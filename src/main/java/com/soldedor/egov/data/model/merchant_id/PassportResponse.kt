package com.soldedor.egov.data.model.merchant_id

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * All fields default to null. data may be absent, so check it before use.
 */
data class PassportResponse(
    @FieldAlias("status")
    val status: Int? = null,
    @FieldAlias("message")
    val message: String? = null,
    @FieldAlias("data")
    val data: PassportData? = null,

    ) {}
