package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * fields set.
 */
data class MerchantId(
    @b_2("id")
    val id: Int? = null,
    @b_2("merchant_profile_id")
    val merchantProfileId: Int? = null,
    @b_2("first_name")
    val firstName: String? = null,
    @b_2("last_name")
    val lastName: String? = null,
    @b_2("filename")
    val filename: String? = null,
    @b_2("alias")
    val alias: String? = null,
    @b_2("type")
    val type: String? = null,
    @b_2("file_url")
    val fileUrl: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("created_at")
    val createdAt: String? = null,
) {
    /**
     * Copies each field unchanged, nulls included, so MerchantIdEntity accepts null for every one
     * of these parameters.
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
