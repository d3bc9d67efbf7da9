/*
 * Serializable cash-out recipient details whose six string fields each default to empty, so
 * callers may supply any subset.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class CashOutBankDetails(
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val address: String = "",
    val mobileNumber: String = "",
    val accountNumber: String = ""
    ) :Serializable
