/*
 * Stores a province with an id defaulting to 0L, and converts it back to a Province.
 */
package com.soldedor.egov.data.model

data class ProvinceEntity(
        val id: Long = 0L,
        val code: String,
        val regionCode: String,
        val name: String
) {

    /**
     * The id is dropped, so a round trip through toProvinceEntity resets it to 0L.
     */
    fun toProvince(): Province {
        return Province(
                code = this.code,
                regionCode = this.regionCode,
                name = this.name,
        )
    }
}
