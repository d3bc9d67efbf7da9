/*
 * Models a barangay by its own code and its region, province and municipality codes, and converts
 * it to the entity form.
 */
package com.soldedor.egov.data.model

data class Barangay(
    val code: String,
    val regionCode: String,
    val provinceCode: String,
    val municipalityCode: String,
    val name: String
) {
    /**
     * The entity's id is not set here, so it takes its default of 0.
     */
    fun toBarangayEntity() : BarangayEntity {
        return BarangayEntity(
            code = code,
            regionCode = regionCode,
            provinceCode = provinceCode,
            municipalityCode = municipalityCode,
            name = name
        )
    }
}
