package com.soldedor.egov.data.model.merchant_id

import com.soldedor.egov.data.database.local.entity.PassportEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field is nullable with a null default, so any key may be absent from the payload. Dates
 * stay as unparsed strings. Serializable allows passing it through Java serialization.
 */
data class PassportData(
    @FieldAlias("id")
    val id: Long? = null,

    @FieldAlias("merchant_profile_id")
    val merchantProfileId: Long? = null,


    @FieldAlias("id_number")
    val idNumber: String? = null,

    @FieldAlias("first_name")
    val firstName: String? = null,

    @FieldAlias("last_name")
    val lastName: String? = null,

    @FieldAlias("middle_name")
    val middleName: String? = null,

    @FieldAlias("suffix")
    val suffix: String? = null,

    @FieldAlias("filename")
    val filename: String? = null,

    @FieldAlias("alias")
    val alias: String? = null,

    @FieldAlias("type")
    val type: String? = null,

    @FieldAlias("file_url")
    val fileUrl: String? = null,

    @FieldAlias("nationality")
    val nationality: String? = null,

    @FieldAlias("gender")
    val gender: String? = null,

    @FieldAlias("expiry_date")
    val expiryDate: String? = null,

    @FieldAlias("date_of_birth")
    val dateOfBirth: String? = null,

    @FieldAlias("issued_date")
    val issuedDate: String? = null,

    @FieldAlias("place_issued")
    val placeIssued: String? = null,

    @FieldAlias("description")
    val description: String? = null,

    @FieldAlias("status")
    val status: String? = null,

    @FieldAlias("created_at")
    val createdAt: String? = null

) : Serializable {
    fun toPassportEntity(): PassportEntity {
        // Arguments are positional and must follow PassportEntity's constructor order. Most are
        // Strings, so a swapped pair still compiles but stores values in the wrong fields.
        return PassportEntity(
            id,
            merchantProfileId,
            idNumber,
            firstName,
            lastName,
            middleName,
            suffix,
            filename,
            alias,
            type,
            fileUrl,
            nationality,
            gender,
            expiryDate,
            dateOfBirth,
            issuedDate,
            placeIssued,
            description,
            status,
            createdAt
        )
    }

}
