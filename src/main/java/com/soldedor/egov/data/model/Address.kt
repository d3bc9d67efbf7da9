/*
 * Holds a postal address that Gson maps from JSON, with each property bound through
 * @SerializedName to a snake_case key such as postal_code.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key address_line_2 binds to the property addressLine, so here the Kotlin name does not
 * follow the key.
 */
data class Address(

        @SerializedName("street") val street: String,
        @SerializedName("barangay") val barangay: String,
        @SerializedName("province") val province: String,
        @SerializedName("city") val city: String,
        @SerializedName("postal_code") val postalCode: String,
        @SerializedName("country") val country: String,
        @SerializedName("address_line_2") val addressLine: String

)
