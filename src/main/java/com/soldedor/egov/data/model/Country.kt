package com.soldedor.egov.data.model

import java.io.Serializable

data class Country(
    val id: String,
    val name: String,
    val nationality: String,
) : Serializable {
    /**
     * The id becomes serverId and the name becomes countryName in the entity.
     */
    fun toCountryEntity() = CountryEntity(
        serverId = this.id,
        countryName = this.name,
        nationality = this.nationality
    )
}
