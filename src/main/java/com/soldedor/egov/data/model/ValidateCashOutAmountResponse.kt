/*
 * Gson-mapped response that holds an optional amount and convenience fee as strings; each is null
 * when absent.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ValidateCashOutAmountResponse(
  val data: Data? = null
) {

  data class Data(
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("convenience_fee") val convenienceFee: String? = null
  )
}
