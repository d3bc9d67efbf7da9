/*
 * Holds a country record and converts it to Country with countryId, name and nationality, leaving
 * out the numeric id.
 */
package com.soldedor.egov.data.model

data class CountryEntity(
    val id: Long = 0,
    val countryId: String,
    val name: String,
    val nationality: String
) {
    fun toCountry() = Country(
        countryId,
        name,
        nationality
    )
}
