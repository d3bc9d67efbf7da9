/*
 * Holds an address form as Serializable plain fields and converts it into KycSubmitAddressRequest,
 * which adds the Gson key names.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class KycAddressForm(
    val countryId: String,
    val provinceCode: String,
    val municipalityCode: String,
    val barangayCode: String,
    val street: String,
    val address: String,
    val postalCode: String,
) : Serializable {

    /**
     * Copies every field unchanged; renaming such as municipalityCode to "city" happens only
     * through the request's annotations.
     */
    fun toKycSubmitAddressRequest(): KycSubmitAddressRequest {
        return KycSubmitAddressRequest(
            countryId = countryId,
            provinceCode = provinceCode,
            municipalityCode = municipalityCode,
            barangayCode = barangayCode,
            street = street,
            address = address,
            postalCode = postalCode,
        )
    }
}
