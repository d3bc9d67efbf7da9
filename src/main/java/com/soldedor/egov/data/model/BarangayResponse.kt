/*
 * Models a barangay listing as read from JSON by Gson and maps it to Barangay objects. Every field
 * and nested list is nullable, and the mapping turns any missing value into an empty string or
 * empty list, so callers get non-null data.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class BarangayResponse(
    val listings: BarangayListing? = null
) {
    data class BarangayListing(
        val barangays: List<BarangayItems>? = null
    )

    data class BarangayItems(
        val code: String? = null,

        @SerializedName("region_code")
        val regionCode: String? = null,

        @SerializedName("province_code")
        val provinceCode: String? = null,

        @SerializedName("municipality_code")
        val municipalityCode: String? = null,

        val name: String? = null
    ) {
        fun toBarangay(): Barangay = Barangay(
            code = code.orEmpty(),
            regionCode = regionCode.orEmpty(),
            provinceCode = provinceCode.orEmpty(),
            municipalityCode = municipalityCode.orEmpty(),
            name = name.orEmpty()
        )
    }

    /**
     * A missing listings object or barangays list gives an empty list, not null.
     */
    fun toBarangays(): List<Barangay> = listings?.barangays?.map { it.toBarangay() }.orEmpty()
}
