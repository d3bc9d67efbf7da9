package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is optional and defaults to null. The suffix is keyed extension_name here, not
 * suffix.
 */
data class MineriaIdData(
    @b_2("country") val country: String? = null,
    @b_2("first_name") val firstName: String? = null,
    @b_2("last_name") val lastName: String? = null,
    @b_2("middle_name") val middleName: String? = null,
    @b_2("extension_name") val extensionName: String? = null,
    @b_2("gender") val gender: String? = null,
    @b_2("date_of_birth") val dateOfBirth: String? = null,
    @b_2("signature") val signature: String? = null,
    @b_2("photo") val photo: String? = null,
)
