package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Wire keys differ from property names; billerCode is read from "institution", and amount stays a
 * String.
 */
data class SearchByRefNoResult(
    @FieldAlias("refno") val referenceNo: String,
    @FieldAlias("amount") val amount: String,
    @FieldAlias("institution") val billerCode: String
)
