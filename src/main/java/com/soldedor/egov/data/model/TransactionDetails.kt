/*
 * Holds a reference number, an optional logo and label/value detail rows, all Serializable.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class TransactionDetails(
    val referenceNumber: String,
    val logo: String = "",
    val details: List<Detail>
) : Serializable {
    data class Detail(
        val label: String,
        val value: String
    ) : Serializable
}
