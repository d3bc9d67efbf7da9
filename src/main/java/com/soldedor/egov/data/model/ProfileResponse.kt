/*
 * Wraps a single ProfileResponseData in its non-null data property.
 */
package com.soldedor.egov.data.model

data class ProfileResponse(
    val data: ProfileResponseData
)
