package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

data class PCNValidatedData(
    @field:FieldAlias("id")
    val id: Int?,
    @field:FieldAlias("PCN")
    val PCN: String?,
    @field:FieldAlias("first_name")
    val firstName: String?,
    @field:FieldAlias("middle_name")
    val middleName: String?,
    @field:FieldAlias("last_name")
    val lastName: String?,
    @field:FieldAlias("suffix")
    val suffix: String?,
    @field:FieldAlias("gender")
    val gender: String?,
    @field:FieldAlias("nationality")
    val nationality: String?,
    @field:FieldAlias("birth_date")
    val birthDate: String?,
    @field:FieldAlias("address")
    val address: String?,
    @field:FieldAlias("email_address")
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
