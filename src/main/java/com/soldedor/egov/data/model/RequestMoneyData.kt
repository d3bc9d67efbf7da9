package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Implements Serializable, and amount stays a String sent unchanged under "amount".
 */
data class RequestMoneyData(
    @FieldAlias("code") val code: String,
    @FieldAlias("mobile") val recipient: String,
    @FieldAlias("amount") val amount: String,
    @FieldAlias("referenceid") val referenceId: String
) : Serializable
