/*
 * Combines a status code, message and DeactivateAccountData; every field defaults to null.
 */
package com.soldedor.egov.data.model

data class DeactivateAccountResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: DeactivateAccountData? = null
)
