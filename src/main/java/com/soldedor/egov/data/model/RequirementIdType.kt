/*
 * ID type record; id defaults to 0 and is separate from remoteId.
 */
package com.soldedor.egov.data.model

data class RequirementIdType(
    val id: Long = 0,
    val remoteId: Long,
    val name: String,
    val code: String
)
