/*
 * Unwraps nested listings and municipalities into Municipality objects, treating any absent level
 * or field as empty.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Municipalities response wrapper.
 */
public data class MunicipalitiesResponse(val listings: MunicipalityListing? = null) {

    /**
     * A null listings or null municipalities yields an empty list, not null; items keep their
     * order.
     */
    public fun toMunicipalities(): List<Municipality> = listings?.municipalities?.map { it.toMunicipality() } ?: emptyList()

    public data class MunicipalityListing(val municipalities: List<MunicipalityItems>? = null)

    public data class MunicipalityItems(
        val code: String? = null,
        @field:SerializedName(value = "region_code") val regionCode: String? = null,
        @field:SerializedName(value = "province_code") val provinceCode: String? = null,
        val name: String? = null,
    ) {

        // Null fields become empty strings; arguments are positional, so this order must match
        // Municipality's parameters.
        public fun toMunicipality(): Municipality = Municipality(
            code ?: "",
            regionCode ?: "",
            provinceCode ?: "",
            name ?: ""
        )
    }
}
