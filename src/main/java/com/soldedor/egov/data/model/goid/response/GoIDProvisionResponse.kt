/*
 * Top-level response wrapper: Gson places the provision payload from the JSON data key here, null
 * if absent.
 */
package com.soldedor.egov.data.model.goid.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoIDProvisionResponse(
    @field:SerializedName("data") val data: GoIDProvisions? = null
) : Serializable
