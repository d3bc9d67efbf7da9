package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Keys follow the SerializedName names, so mobileNumber is sent as "mobile". Only the last five fields
 * accept null; only mobile has a default, an empty string.
 */
data class ProfileUpdateForm(
        @SerializedName("first_name")

        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("middle_name")
        val middleName: String,
        @SerializedName("birth_date")
        val birthDate: String,
        @SerializedName("nationality")
        val nationality: String,
        @SerializedName("suffix")
        val suffix: String,
        @SerializedName("passport_number")
        val passportNumber: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("mobile")
        val mobileNumber: String? = "",
        @SerializedName("country_code")
        val countryCode: String?,
        @SerializedName("mobile_prefix")
        val mobilePrefix: String?
)
