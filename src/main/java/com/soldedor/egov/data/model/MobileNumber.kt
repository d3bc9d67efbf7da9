/*
 * Holds a phone number as country code, prefix and mobile string, each declared non-null and bound
 * to its JSON key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class MobileNumber(
    @field:SerializedName("country_code")
    val countryCode: String,
    @field:SerializedName("mobile")
    val mobileNumber: String,
    @field:SerializedName("mobile_prefix")
    val mobilePrefix: String,
)
