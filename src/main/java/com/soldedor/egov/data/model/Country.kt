/*
 * Country value that supports Java serialization and converts to a storage entity.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class Country(
    val id: String,
    val name: String,
    val nationality: String,
) : Serializable {
    /**
     * Copies id into countryId and passes name and nationality unchanged.
     */
    fun toCountryEntity() = CountryEntity(
        countryId = this.id,
        name = this.name,
        nationality = this.nationality
    )
}
