/*
 * Models a cash-in error body whose errors object lists credit messages as strings.
 */
package com.soldedor.egov.data.model

data class CashInErrorResponse(
    val errors: CashInCreditError
) {
    data class CashInCreditError(
        val credits: List<String>
    )
}
