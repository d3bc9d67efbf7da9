package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the selfie URL, keyed "selfie_url", apart from the valid-ID request.
 */
data class KycSubmitValidIdWithSelfieRequest(
    @field:b_2("selfie_url") val selfieWithIdUrl: String,
)
