package com.soldedor.egov.data.model.goid.response

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Null and empty are distinct here: null means no listings field came back.
 */
data class GoIDProvisions(
    @field:b_2("listings") val goIDProvisions: List<GoIDProvision>? = null,
) : Serializable
