/*
 * Holds mobile, email and reason for deactivation, each defaulting to null.
 */
package com.soldedor.egov.data.model

data class DeactivateAccountForm(
    val mobile: String? = null,
    val email: String? = null,
    val reason: String? = null
)
