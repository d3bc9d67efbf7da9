package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field defaults to null, so absent keys give null; passportNumber is read from and written
 * as id_number.
 */
data class MerchantIdForm(
    @field:FieldAlias("file_url")
    val fileUrl: String? = null,
    @field:FieldAlias("type")
    val type: String? = null,
    @field:FieldAlias("alias")
    val alias: String? = null,
    @field:FieldAlias("description")
    val description: String? = null,
    @field:FieldAlias("id_number")
    val passportNumber: String? = null,
    @field:FieldAlias("place_issued")
    val placeIssued: String? = null,
    @field:FieldAlias("expiry_date")
    val expiryDate: String? = null,
    @field:FieldAlias("issued_date")
    val issuedDate: String? = null,
)
