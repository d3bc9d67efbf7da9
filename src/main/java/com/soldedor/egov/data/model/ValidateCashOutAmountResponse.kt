package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

data class ValidateCashOutAmountResponse(
  val data: Data? = null
) {

  /**
   * Both fields default to null, so callers must handle a missing amount or fee.
   */
  data class Data(
    @b_2("amount") val amount: String? = null,
    @b_2("convenience_fee") val convenienceFee: String? = null
  )
}
