/*
 * Gson model for personal-info data, with the same seven non-null strings as the form.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each field to a snake_case key, so firstName is written as first_name.
 */
data class NewKycPersonalInfoRequest(
    @field:SerializedName("first_name")
    val firstName: String,
    @field:SerializedName("middle_name")
    val middleName: String,
    @field:SerializedName("last_name")
    val lastName: String,
    @field:SerializedName("suffix")
    val suffix: String,
    @field:SerializedName("birth_date")
    val birthDate: String,
    @field:SerializedName("gender")
    val gender: String,
    @field:SerializedName("nationality")
    val nationality: String

)
