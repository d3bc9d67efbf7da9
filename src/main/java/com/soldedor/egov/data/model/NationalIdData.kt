package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an instance can hold any subset of values.
 * The SerializedName strings mix casing and are kept exactly as written.
 */
data class NationalIdData(
    @field:SerializedName("DateIssued")
    val dateIssued: String? = null,
    @field:SerializedName("Issuer")
    val issuer: String? = null,
    @field:SerializedName("alg")
    val alg: String? = null,
    @field:SerializedName("signature")
    val signature: String? = null,
    @field:SerializedName("Suffix")
    val suffix: String? = null,
    @field:SerializedName("lName")
    val lastName: String? = null,
    @field:SerializedName("fName")
    val firstName: String? = null,
    @field:SerializedName("mName")
    val middleName: String? = null,
    @field:SerializedName("sex")
    val sex: String? = null,
    @field:SerializedName("BF")
    val bestFingerprint: String? = null,
    @field:SerializedName("DOB")
    val dateOfBirth: String? = null,
    @field:SerializedName("POB")
    val placeOfBirth: String? = null,
    @field:SerializedName("PCN")
    val mineriaCardNumber: String? = null,
)
