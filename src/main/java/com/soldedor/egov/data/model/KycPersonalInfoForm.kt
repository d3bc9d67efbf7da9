package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * photoUrl is the only var, so it can be set after construction. Its SerializedName key is "photo".
 */
data class KycPersonalInfoForm(
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("middle_name") val middleName: String,
    @field:SerializedName("last_name") val lastName: String,
    @field:SerializedName("suffix") val suffix: String,
    @field:SerializedName("birth_date") val birthDate: String,
    @field:SerializedName("gender") val gender: String,
    @field:SerializedName("nationality") val nationality: String,
    @field:SerializedName("photo") var photoUrl: String,
)
