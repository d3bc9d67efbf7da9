/*
 * Sends only the selfie-with-ID URL, under the JSON key selfie_url.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class KycSubmitValidIdWithSelfieRequest(
    @field:SerializedName("selfie_url") val selfieWithIdUrl: String,
)
