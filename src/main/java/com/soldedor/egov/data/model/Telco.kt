package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field defaults to null, so any subset of fields can be given.
 */
data class Telco(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val logo: String? = null,
    @field:FieldAlias("redirect_url")
    val redirectUrl: String? = null,
    @field:FieldAlias("created_at")
    val createdAt: String? = null,
    @field:FieldAlias("alias")
    val alias: String? = null,
)
