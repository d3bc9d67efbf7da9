package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Keys follow the FieldAlias names, so mobileNumber is sent as "mobile". Only the last five fields
 * accept null; only mobile has a default, an empty string.
 */
data class ProfileUpdateForm(
        @FieldAlias("first_name")

        val firstName: String,
        @FieldAlias("last_name")
        val lastName: String,
        @FieldAlias("middle_name")
        val middleName: String,
        @FieldAlias("birth_date")
        val birthDate: String,
        @FieldAlias("nationality")
        val nationality: String,
        @FieldAlias("suffix")
        val suffix: String,
        @FieldAlias("passport_number")
        val passportNumber: String?,
        @FieldAlias("gender")
        val gender: String?,
        @FieldAlias("mobile")
        val mobileNumber: String? = "",
        @FieldAlias("country_code")
        val countryCode: String?,
        @FieldAlias("mobile_prefix")
        val mobilePrefix: String?
)
