/*
 * Carries one passport record read from JSON, with each property bound to its snake_case key
 * through Gson's SerializedName, and converts it into a PassportEntity for the local database
 * layer. Every field is nullable, so a partial record still maps through. Dates stay as raw
 * strings and are never parsed here.
 */
package com.soldedor.egov.data.model.merchant_id

import com.soldedor.egov.data.database.local.entity.PassportEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. As a
 * result, keys missing from the JSON stay null. Serializable lets the record pass through Java
 * serialization.
 */
data class PassportData(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("merchant_profile_id")
    val merchantProfileId: Long? = null,


    @SerializedName("id_number")
    val idNumber: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("middle_name")
    val middleName: String? = null,

    @SerializedName("suffix")
    val suffix: String? = null,

    @SerializedName("filename")
    val filename: String? = null,

    @SerializedName("alias")
    val alias: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("file_url")
    val fileUrl: String? = null,

    @SerializedName("nationality")
    val nationality: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("expiry_date")
    val expiryDate: String? = null,

    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,

    @SerializedName("issued_date")
    val issuedDate: String? = null,

    @SerializedName("place_issued")
    val placeIssued: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null

) : Serializable {
    /**
     * Passes all twenty values by position, so their order must match PassportEntity's constructor
     * parameters; reordering either side would swap same-typed String fields without any error.
     */
    fun toPassportEntity(): PassportEntity {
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
