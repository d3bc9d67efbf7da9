package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Accepts two layouts, a nested subject and flat fields; some flat fields also take short
 * alternates, such as "fn" for first_name.
 */
data class EIdResponse(
    @FieldAlias("DateIssued")
    val dateIssued: String? = null,
    @FieldAlias("Issuer")
    val issuer: String? = null,
    @FieldAlias("subject")
    val subject: Subject? = null,
    @FieldAlias("alg")
    val alg: String? = null,
    @FieldAlias("signature")
    val signature: String? = null,
    @FieldAlias("country")
    val country: String? = null,
    @FieldAlias(value = "first_name", alternate = ["fn"])
    val firstName: String? = null,
    @FieldAlias(value = "last_name", alternate = ["ln"])
    val lastName: String? = null,
    @FieldAlias(value = "middle_name", alternate = ["mn"])
    val middleName: String? = null,
    @FieldAlias("extension_name")
    val extensionName: String? = null,
    @FieldAlias("gender")
    val gender: String? = null,
    @FieldAlias("date_of_birth")
    val dateOfBirth: String? = null,
    @FieldAlias("photo")
    val photo: String? = null,
    val id: String? = null,
    val pcn: String? = null,
    @FieldAlias("sn")
    val suffixName: String? = null,
    @FieldAlias("bd")
    val birthdate: String? = null,
) {
    // Values from the nested subject win; the flat fields are the fallback.
    fun toNationalIdData(): NationalIdData {
        // Sex, fingerprint and place of birth come only from subject and are null without it. The
        // birth date falls back to bd, not date_of_birth.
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
     * Reads only the flat fields, so values present only under subject are left out.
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
