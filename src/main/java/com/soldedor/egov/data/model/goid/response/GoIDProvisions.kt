/*
 * Wraps the provision list, which Gson reads from the JSON listings key; null when that key is
 * missing.
 */
package com.soldedor.egov.data.model.goid.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoIDProvisions(
    @field:SerializedName("listings") val goIDProvisions: List<GoIDProvision>? = null,
) : Serializable
