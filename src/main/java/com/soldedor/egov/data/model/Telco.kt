/*
 * Gson model whose fields are all nullable with null defaults, so any JSON key that is absent
 * stays null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class Telco(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val logo: String? = null,
    @field:SerializedName("redirect_url")
    val redirectUrl: String? = null,
    @field:SerializedName("created_at")
    val createdAt: String? = null,
    @field:SerializedName("alias")
    val alias: String? = null,
)
