package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties are non-null with no defaults, so every value must be given, even if empty.
 */
data class NewKycPersonalInfoRequest(
    @field:b_2("first_name")
    val firstName: String,
    @field:b_2("middle_name")
    val middleName: String,
    @field:b_2("last_name")
    val lastName: String,
    @field:b_2("suffix")
    val suffix: String,
    @field:b_2("birth_date")
    val birthDate: String,
    @field:b_2("gender")
    val gender: String,
    @field:b_2("nationality")
    val nationality: String

)
