/*
 * Plain municipality record that converts to a MunicipalityEntity carrying the same four fields.
 */
package com.soldedor.egov.data.model

data class Municipality(
    val code: String,
    val regionCode: String,
    val provinceCode: String,
    val name: String,
) {
    /**
     * The entity's id is not passed, so it takes its default of 0L.
     */
    fun toMunicipalityEntity(): MunicipalityEntity {
        return MunicipalityEntity(
            code = code,
            regionCode = regionCode,
            provinceCode = provinceCode,
            name = name,
        )
    }
}
