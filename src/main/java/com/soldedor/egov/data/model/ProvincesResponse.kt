/*
 * Converts a parsed province listing into Province values, replacing each missing list with an
 * empty list and each missing field with an empty string.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ProvincesResponse(
    val listings: ProvinceListing? = null
) {
    fun toProvinces(): List<Province> {
        // Null listings or null provinces give an empty list rather than null, so callers can
        // iterate without checks.
        return listings?.provinces?.map { it.toProvince() } ?: emptyList()
    }

    data class ProvinceListing(
        val provinces: List<ProvinceItems>? = null
    )

    data class ProvinceItems(
        val code: String? = null,
        @SerializedName("region_code")
        val regionCode: String? = null,
        val name: String? = null
    ){
        fun toProvince(): Province {
            return Province(
                code = code.orEmpty(),
                regionCode = regionCode.orEmpty(),
                name = name.orEmpty()
            )
        }
    }

}
