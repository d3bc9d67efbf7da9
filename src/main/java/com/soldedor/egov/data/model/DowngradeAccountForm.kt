package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * All fields are optional and default to null; fullName carries the alias "name".
 */
data class DowngradeAccountForm(
    @FieldAlias("name")
    val fullName: String? = null,

    val mobile: String? = null,
    val email: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val otp: String? = null
)
