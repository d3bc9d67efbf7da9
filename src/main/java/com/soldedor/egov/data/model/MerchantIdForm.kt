/*
 * Holds one merchant ID document's fields for Gson, mapping snake_case JSON keys onto Kotlin
 * properties; every property defaults to null, so a missing key leaves it null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings with no parsing, and passportNumber travels under the id_number key.
 */
data class MerchantIdForm(
    @field:SerializedName("file_url")
    val fileUrl: String? = null,
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("alias")
    val alias: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("id_number")
    val passportNumber: String? = null,
    @field:SerializedName("place_issued")
    val placeIssued: String? = null,
    @field:SerializedName("expiry_date")
    val expiryDate: String? = null,
    @field:SerializedName("issued_date")
    val issuedDate: String? = null,
)
