package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * photoUrl is the only var, so it can be set after construction. Its b_2 key is "photo".
 */
data class KycPersonalInfoForm(
    @field:b_2("first_name") val firstName: String,
    @field:b_2("middle_name") val middleName: String,
    @field:b_2("last_name") val lastName: String,
    @field:b_2("suffix") val suffix: String,
    @field:b_2("birth_date") val birthDate: String,
    @field:b_2("gender") val gender: String,
    @field:b_2("nationality") val nationality: String,
    @field:b_2("photo") var photoUrl: String,
)
