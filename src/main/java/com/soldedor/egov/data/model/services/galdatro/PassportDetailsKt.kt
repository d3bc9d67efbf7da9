/*
 * Turns a passport MRZ, given as both lines joined into one string, into PassportDetails by
 * slicing fixed character positions; the JvmName keeps Java callers on PassportDetailsKt.
 */
@file:JvmName("PassportDetailsKt")

package com.soldedor.egov.data.model.services.galdatro

import com.soldedor.egov.util.extension.reformatDate

fun convertMrzToPassportDetails(mrzData: String, issuedDate: String = ""): PassportDetails {
    return try {
        // Extract data based on MRZ format positions
        val passportNumber = mrzData.substring(44, 53)
        // Index 53 is skipped, as is index 63 between the birth date and the sex character.
        val nationality = mrzData.substring(54, 57)
        // Dates are reformatted from yyMMdd to MMddyyyy
        val dateOfBirth = mrzData.substring(57, 63).reformatDate("yyMMdd", "MMddyyyy")
        val dateOfExpiry = mrzData.substring(65, 71).reformatDate("yyMMdd", "MMddyyyy")
        val gender = mrzData[64].toString()
        val documentType = mrzData.substring(0, 1)
        val issuingState = ""
        val countryCode = mrzData.substring(2, 5)

        // Extract names
        val lastName = mrzData.substring(5, 44).substringBefore("<<").replace("<", " ").trim()
        val firstName = mrzData.substring(5, 44).substringAfter("<<").replace("<", " ").trim()

        PassportDetails(
            passportNumber = passportNumber,
            nationality = nationality,
            dateOfBirth = dateOfBirth,
            dateOfExpiry = dateOfExpiry,
            issuedDate = issuedDate,
            issuingState = issuingState,
            gender = gender,
            documentType = documentType,
            countryCode = countryCode,
            lastName = lastName,
            firstName = firstName
        )

    } catch (e: Exception) {
        // Any failure, such as input under 71 characters, yields all-null fields, dropping
        // issuedDate too.
        PassportDetails()
    }
}
