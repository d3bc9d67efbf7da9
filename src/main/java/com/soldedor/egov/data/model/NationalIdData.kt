package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so an instance can hold any subset of values.
 * The b_2 strings mix casing and are kept exactly as written.
 */
data class NationalIdData(
    @field:b_2("DateIssued")
    val dateIssued: String? = null,
    @field:b_2("Issuer")
    val issuer: String? = null,
    @field:b_2("alg")
    val alg: String? = null,
    @field:b_2("signature")
    val signature: String? = null,
    @field:b_2("Suffix")
    val suffix: String? = null,
    @field:b_2("lName")
    val lastName: String? = null,
    @field:b_2("fName")
    val firstName: String? = null,
    @field:b_2("mName")
    val middleName: String? = null,
    @field:b_2("sex")
    val sex: String? = null,
    @field:b_2("BF")
    val bestFingerprint: String? = null,
    @field:b_2("DOB")
    val dateOfBirth: String? = null,
    @field:b_2("POB")
    val placeOfBirth: String? = null,
    @field:b_2("PCN")
    val mineriaCardNumber: String? = null,
)
