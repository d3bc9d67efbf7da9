package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * No defaults, so country_code, mobile and mobile_prefix must all be given on construction.
 */
data class MobileNumber(
    @field:FieldAlias("country_code")
    val countryCode: String,
    @field:FieldAlias("mobile")
    val mobileNumber: String,
    @field:FieldAlias("mobile_prefix")
    val mobilePrefix: String,
)
