/*
 * Gson-mapped response that wraps wallet transfer details read from "wallet_transfer". WalletInfo
 * can then be turned into a RequestMoneyData for a given recipient.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateMoneyResponse(
  val data: DataInfo
) {
  data class DataInfo(
    @SerializedName("wallet_transfer") val walletInfo: WalletInfo
  ) {
    data class WalletInfo(
      val type: String,
      val refno: String,
      val code: String,
      val amount: String,
      val status: String
    ) : Serializable {

      /**
       * Helper method that converts WalletInfo object to RequestMoneyData
       */
      fun toRequestMoneyData(recipient: String): RequestMoneyData {
        // Arguments are passed by position, so their order must match RequestMoneyData's
        // constructor: code, then recipient, amount and refno.
        return RequestMoneyData(
          code,
          recipient,
          amount,
          refno
        )
      }
    }
  }
}
