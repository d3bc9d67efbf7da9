package com.soldedor.egov.data.model.goid.response

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Null when the payload is absent, so callers must handle a missing data block.
 */
data class GoIDProvisionResponse(
    @field:b_2("data") val data: GoIDProvisions? = null
) : Serializable
