/*
 * Reads an eID payload that may arrive either with a nested subject or with flat, sometimes
 * abbreviated, keys, and converts it into one of two model shapes. Gson maps first_name or fn,
 * last_name or ln, and middle_name or mn onto the same properties, while sn and bd fill suffixName
 * and birthdate. Every field is nullable, so any key that is missing stays null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class EIdResponse(
    @SerializedName("DateIssued")
    val dateIssued: String? = null,
    @SerializedName("Issuer")
    val issuer: String? = null,
    @SerializedName("subject")
    val subject: Subject? = null,
    @SerializedName("alg")
    val alg: String? = null,
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName(value = "first_name", alternate = ["fn"])
    val firstName: String? = null,
    @SerializedName(value = "last_name", alternate = ["ln"])
    val lastName: String? = null,
    @SerializedName(value = "middle_name", alternate = ["mn"])
    val middleName: String? = null,
    @SerializedName("extension_name")
    val extensionName: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    val id: String? = null,
    val pcn: String? = null,
    @SerializedName("sn")
    val suffixName: String? = null,
    @SerializedName("bd")
    val birthdate: String? = null,
) {
    // Values from the nested subject win; the flat fields are the fallback.
    fun toNationalIdData(): NationalIdData {
        // Arguments are passed by position, so their order must match the NationalIdData
        // parameters; sex, fingerprint and place of birth have no flat fallback and stay null when
        // subject is absent.
        return NationalIdData(
            dateIssued,
            issuer,
            alg,
            signature,
            subject?.suffix ?: suffixName,
            subject?.lastName ?: lastName,
            subject?.firstName ?: firstName,
            subject?.middleName ?: middleName,
            subject?.sex,
            subject?.bestFingerprint,
            subject?.dateOfBirth ?: birthdate,
            subject?.placeOfBirth,
            subject?.mineriaCardNumber ?: pcn
        )
    }
    /**
     * Reads only the flat fields and ignores subject, so a payload with only nested data yields
     * mostly nulls here.
     */
    fun toMineriaIdData(): MineriaIdData{
        return MineriaIdData(
            country,
            firstName,
            lastName,
            middleName,
            extensionName,
            gender,
            dateOfBirth,
            signature,
            photo
        )
    }
}
