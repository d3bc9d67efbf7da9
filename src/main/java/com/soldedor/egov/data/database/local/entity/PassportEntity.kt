/*
 * Holds one passport's fields as plain nullable values. All of them default to null, so callers
 * can set only the ones they have. It is Serializable and converts to the PassportData model
 * through toPassportData.
 */
package com.soldedor.egov.data.database.local.entity

import com.soldedor.egov.data.model.merchant_id.PassportData
import java.io.Serializable

/**
 * The user's passport as the passport table stores it (one row per passport id).
 */
data class PassportEntity(
    val id: Long? = null,
    val merchantProfileId: Long? = null,
    val idNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val suffix: String? = null,
    val filename: String? = null,
    val alias: String? = null,
    val type: String? = null,
    val fileUrl: String? = null,
    val nationality: String? = null,
    val gender: String? = null,
    val expiryDate: String? = null,
    val dateOfBirth: String? = null,
    val issuedDate: String? = null,
    val placeIssued: String? = null,
    val description: String? = null,
    val status: String? = null,
    val createdAt: String? = null
) : Serializable {
    /**
     * Copies every field to the same-named PassportData parameter with no conversion, so nulls
     * pass straight through. A field added to this class must also be added to this mapping.
     */
    fun toPassportData() = PassportData(
        id = id,
        merchantProfileId = merchantProfileId,
        idNumber = idNumber,
        firstName = firstName,
        lastName = lastName,
        middleName = middleName,
        suffix = suffix,
        filename = filename,
        alias = alias,
        type = type,
        fileUrl = fileUrl,
        nationality = nationality,
        gender = gender,
        expiryDate = expiryDate,
        dateOfBirth = dateOfBirth,
        issuedDate = issuedDate,
        placeIssued = placeIssued,
        description = description,
        status = status,
        createdAt = createdAt
    )
}
