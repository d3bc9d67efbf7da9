/*
 * Holds a province's code, region code and name, and converts it to a ProvinceEntity.
 */
package com.soldedor.egov.data.model

data class Province(
        val code: String,
        val regionCode: String,
        val name: String,
) {

    /**
     * The new entity's id keeps its 0L default.
     */
    fun toProvinceEntity(): ProvinceEntity {
        return ProvinceEntity(
                code = this.code,
                regionCode = this.regionCode,
                name = this.name,
        )
    }
}
