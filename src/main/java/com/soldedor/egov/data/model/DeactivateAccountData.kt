/*
 * Carries the message text nested inside a deactivation response.
 */
package com.soldedor.egov.data.model

data class DeactivateAccountData(
    val message: String
)
