/*
 * Unwraps the nested ID types, mapping them to RequirementIdType again on every idTypes read.
 */
package com.soldedor.egov.data.model

data class RequiredIdTypesResponse(val data: RequiredIdTypesListing) {
    val idTypes: List<RequirementIdType>
        get() = data.govId.map { it.toEntity() }
}
