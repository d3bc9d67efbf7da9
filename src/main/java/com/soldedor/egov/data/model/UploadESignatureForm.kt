/*
 * Carries a single nullable signature string under the JSON key signature.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class UploadESignatureForm(
    @SerializedName("signature") val signature: String? = null
)
