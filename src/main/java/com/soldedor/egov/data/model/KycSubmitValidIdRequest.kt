/*
 * Pairs an ID number with its image URL; the JSON keys requirement_id and file_url differ from the
 * property names.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class KycSubmitValidIdRequest(
    @field:SerializedName("requirement_id") val requirementIdTypeId: Long,
    @field:SerializedName("file_url") val idImageUrl: String,
    @field:SerializedName("id_number") val idNumber: String,
)
