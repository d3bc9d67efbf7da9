package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The "government_id" payload key fills govId with RequiredIdTypesItems entries.
 */
data class RequiredIdTypesListing(
    @FieldAlias("government_id") val govId: List<RequiredIdTypesItems>
)
