/*
 * Carries one email value; without SerializedName, Gson keys it by property name.
 */
package com.soldedor.egov.data.model

data class KycEmailVerificationForm(
    val email: String,
)
