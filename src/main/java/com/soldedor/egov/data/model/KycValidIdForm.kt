/*
 * Holds an ID type id, an image URL and an ID number, and copies all three unchanged into a
 * KycSubmitValidIdRequest.
 */
package com.soldedor.egov.data.model

data class KycValidIdForm(
    val requirementIdTypeId: Long,
    val idImageUrl: String,
    val idNumber: String
) {
    fun toKycSubmitValidIdRequest(): KycSubmitValidIdRequest {
        return KycSubmitValidIdRequest(
            requirementIdTypeId = requirementIdTypeId,
            idImageUrl = idImageUrl,
            idNumber = idNumber
        )
    }
}
