/*
 * Converts a listed ID type into RequirementIdType, storing id as remoteId with a blank code.
 */
package com.soldedor.egov.data.model

data class RequiredIdTypesItems(
    val id: Long,
    val name: String
) {
    fun toEntity() = RequirementIdType(remoteId = id, name = name, code = "")
}
