package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so any of them may be absent.
 */
data class Subject(
    @b_2("Suffix") val suffix: String? = null,
    @b_2("lName") val lastName: String? = null,
    @b_2("fName") val firstName: String? = null,
    @b_2("mName") val middleName: String? = null,
    @b_2("sex") val sex: String? = null,
    @b_2("BF") val bestFingerprint: String? = null,
    @b_2("DOB") val dateOfBirth: String? = null,
    @b_2("POB") val placeOfBirth: String? = null,
    @b_2("PCN") val mineriaCardNumber: String? = null
)
