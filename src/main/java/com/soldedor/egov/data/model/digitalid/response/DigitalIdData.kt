package com.soldedor.egov.data.model.digitalid.response

import com.soldedor.egov.data.model.MineriaIdError
import com.google.gson.annotations.SerializedName as FieldAlias

data class DigitalIdData(
    @field:FieldAlias("error_message") val mineriaIdError: MineriaIdError? = null,
    val listings: List<DigitalIdListings>? = null
)
