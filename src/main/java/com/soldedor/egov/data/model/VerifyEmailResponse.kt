package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

data class VerifyEmailResponse(
  val data: VerifyEmailData
) {

  /**
   * content and title are both nullable; callers must handle either being missing.
   */
  data class VerifyEmailData(
    @b_2("body") val content: String?,
    @b_2("title") val title: String?
  )
}
