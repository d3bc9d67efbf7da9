/*
 * Gson parses a nested country listing, mapping country_name to countryName, and the result is
 * flattened into non-null Country values.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class CountriesResponse(
    val listings: CountryListing? = null,
) {
    /**
     * Returns an empty list when the listing or its countries are null, so callers never receive
     * null.
     */
    fun toCountries(): List<Country> = listings?.countries?.map {
        it.toCountry()
    } ?: emptyList()

    data class CountryListing(
        val countries: List<CountryItems>? = null,
    )

    data class CountryItems(
        val id: String? = null,
        @SerializedName("country_name")
        val countryName: String? = null,
        val nationality: String? = null,
    ){
        // Each null field becomes an empty string rather than failing the conversion.
        fun toCountry() = Country(
           id = this.id ?: "",
            name = this.countryName ?:"",
            nationality = this.nationality ?:""
        )
    }
}
