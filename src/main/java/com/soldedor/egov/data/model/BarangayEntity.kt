/*
 * Stores a barangay with an extra numeric id and maps it back to the plain Barangay model.
 */
package com.soldedor.egov.data.model

data class BarangayEntity(
    val id: Long = 0,
    val code: String,
    val regionCode: String,
    val provinceCode: String,
    val municipalityCode: String,
    val name: String
) {
    /**
     * The id is dropped, so a round trip through toBarangayEntity resets it to 0.
     */
    fun toBarangay() : Barangay {
        return Barangay(
            code = code,
            regionCode = regionCode,
            provinceCode = provinceCode,
            municipalityCode = municipalityCode,
            name = name
        )
    }
}
