/*
 * Wraps the ID type list read from the "government_id" key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class RequiredIdTypesListing(
    @SerializedName("government_id") val govId: List<RequiredIdTypesItems>
)
