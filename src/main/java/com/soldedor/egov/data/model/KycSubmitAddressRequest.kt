package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys differ from the property names: municipalityCode uses "city" and address uses
 * "address_line_2".
 */
data class KycSubmitAddressRequest(
    @field:SerializedName("country") val countryId: String,
    @field:SerializedName("province") val provinceCode: String,
    @field:SerializedName("city") val municipalityCode: String,
    @field:SerializedName("barangay") val barangayCode: String,
    @field:SerializedName("street") val street: String,
    @field:SerializedName("address_line_2") val address: String,
    @field:SerializedName("postal_code") val postalCode: String,
)
