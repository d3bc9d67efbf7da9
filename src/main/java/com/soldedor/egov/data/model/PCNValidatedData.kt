package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class PCNValidatedData(
    @field:SerializedName("id")
    val id: Int?,
    @field:SerializedName("PCN")
    val PCN: String?,
    @field:SerializedName("first_name")
    val firstName: String?,
    @field:SerializedName("middle_name")
    val middleName: String?,
    @field:SerializedName("last_name")
    val lastName: String?,
    @field:SerializedName("suffix")
    val suffix: String?,
    @field:SerializedName("gender")
    val gender: String?,
    @field:SerializedName("nationality")
    val nationality: String?,
    @field:SerializedName("birth_date")
    val birthDate: String?,
    @field:SerializedName("address")
    val address: String?,
    @field:SerializedName("email_address")
    val email: String?
) {
    // Maps to a MineriaProfile, turning missing fields into empty strings
    fun toMineriaProfile(): MineriaProfile {
        // Arguments are positional: birthDate comes before gender, and suffix after nationality,
        // following MineriaProfile's order rather than this class's. id and address are not
        // carried over.
        return MineriaProfile(
            PCN ?: "",
            firstName ?: "",
            middleName ?: "",
            lastName ?: "",
            birthDate ?: "",
            gender ?: "",
            nationality ?: "",
            suffix ?: "",
            email ?: ""
        )
    }
}
