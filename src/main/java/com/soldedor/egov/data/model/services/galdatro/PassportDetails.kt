/*
 * Holds passport fields as plain strings, all nullable and defaulting to null; the MRZ converter
 * fills it and returns an all-null instance when parsing fails.
 */
package com.soldedor.egov.data.model.services.galdatro

data class PassportDetails(
    val passportNumber: String? = null,
    val nationality: String? = null,
    val dateOfBirth: String? = null,
    val dateOfExpiry: String? = null,
    val issuedDate: String? = null,
    val issuingState: String? = null,
    val gender: String? = null,
    val documentType: String? = null,
    val countryCode: String? = null,
    val lastName: String? = null,
    val firstName: String? = null
)
