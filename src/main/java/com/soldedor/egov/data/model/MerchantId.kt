/*
 * Models one merchant listing read from snake_case JSON keys and turns it into a MerchantIdEntity
 * for local storage. Every field is nullable and defaults to null, and toEntity passes each value
 * across unchanged, so a missing key reaches the entity as null.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.google.gson.annotations.SerializedName

data class MerchantId(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("merchant_profile_id")
    val merchantProfileId: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("file_url")
    val fileUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
) {
    /**
     * The JSON "id" becomes the entity's merchantId, and every other field keeps its name.
     */
    fun toEntity() = MerchantIdEntity(
        merchantId = id,
        merchantProfileId = merchantProfileId,
        firstName = firstName,
        lastName = lastName,
        filename = filename,
        alias = alias,
        type = type,
        fileUrl = fileUrl,
        description = description,
        createdAt = createdAt
    )
}
