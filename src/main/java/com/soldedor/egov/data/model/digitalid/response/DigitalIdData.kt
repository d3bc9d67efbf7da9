/*
 * Payload of a digital ID response: listings plus an optional error read from the error_message
 * key.
 */
package com.soldedor.egov.data.model.digitalid.response

import com.soldedor.egov.data.model.MineriaIdError
import com.google.gson.annotations.SerializedName

data class DigitalIdData(
    @field:SerializedName("error_message") val mineriaIdError: MineriaIdError? = null,
    val listings: List<DigitalIdListings>? = null
)
