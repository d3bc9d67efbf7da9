/*
 * Holds seven non-null personal-info strings as a Serializable form and turns them into the
 * request model field for field.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class NewKycPersonalInfoForm(
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val suffix: String,
    val birthDate: String,
    val gender: String,
    val nationality: String
) : Serializable {

    /**
     * Copies each value unchanged, with no trimming or checks, so empty strings pass straight
     * through.
     */
    fun toNewKycPersonalInfoRequest(): NewKycPersonalInfoRequest{
        return NewKycPersonalInfoRequest(
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            suffix = suffix,
            birthDate = birthDate,
            gender = gender,
            nationality = nationality
        )
    }

}
