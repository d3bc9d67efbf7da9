package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The b_2 keys differ from the property names: municipalityCode uses "city" and address uses
 * "address_line_2".
 */
data class KycSubmitAddressRequest(
    @field:b_2("country") val countryId: String,
    @field:b_2("province") val provinceCode: String,
    @field:b_2("city") val municipalityCode: String,
    @field:b_2("barangay") val barangayCode: String,
    @field:b_2("street") val street: String,
    @field:b_2("address_line_2") val address: String,
    @field:b_2("postal_code") val postalCode: String,
)
