/*
 * Carries an account downgrade request in which every field is nullable and defaults to null; in
 * JSON, fullName is written as "name".
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class DowngradeAccountForm(
    @SerializedName("name")
    val fullName: String? = null,

    val mobile: String? = null,
    val email: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val otp: String? = null
)
