/*
 * Gson-mapped response that carries a verification email's title and its body text, and either may
 * be null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class VerifyEmailResponse(
  val data: VerifyEmailData
) {

  data class VerifyEmailData(
    @SerializedName("body") val content: String?,
    @SerializedName("title") val title: String?
  )
}
