/*
 * Wraps the agencies list, which Gson binds to the JSON key agencies.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class SubAgencies(
    @SerializedName("agencies") val agencies: List<SubAgenciesItems>
)
