/*
 * Gson-mapped person record whose JSON keys mix casing styles, so each property names its key
 * explicitly; every field is an optional string defaulting to null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class Subject(
    @SerializedName("Suffix") val suffix: String? = null,
    @SerializedName("lName") val lastName: String? = null,
    @SerializedName("fName") val firstName: String? = null,
    @SerializedName("mName") val middleName: String? = null,
    @SerializedName("sex") val sex: String? = null,
    @SerializedName("BF") val bestFingerprint: String? = null,
    @SerializedName("DOB") val dateOfBirth: String? = null,
    @SerializedName("POB") val placeOfBirth: String? = null,
    @SerializedName("PCN") val mineriaCardNumber: String? = null
)
