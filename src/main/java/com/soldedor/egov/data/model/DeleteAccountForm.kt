/*
 * Holds subject, message and otp values, each defaulting to null when omitted.
 */
package com.soldedor.egov.data.model

data class DeleteAccountForm(
    val subject: String? = null,
    val message: String? = null,
    val otp: String? = null
)
