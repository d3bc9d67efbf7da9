/*
 * Municipality record with a Long id that defaults to 0L, and a conversion back to Municipality.
 */
package com.soldedor.egov.data.model

data class MunicipalityEntity(
    val id: Long = 0L,
    val code: String,
    val regionCode: String,
    val provinceCode: String,
    val name: String,
) {
    /**
     * The id is dropped here, so a round trip back through toMunicipalityEntity resets it to 0L.
     */
    fun toMunicipality(): Municipality {
        return Municipality(
            code = code,
            regionCode = regionCode,
            provinceCode = provinceCode,
            name = name,
        )
    }
}
