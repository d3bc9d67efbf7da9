package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * requirementIdTypeId is a Long keyed "requirement_id". idImageUrl is keyed "file_url".
 */
data class KycSubmitValidIdRequest(
    @field:b_2("requirement_id") val requirementIdTypeId: Long,
    @field:b_2("file_url") val idImageUrl: String,
    @field:b_2("id_number") val idNumber: String,
)
