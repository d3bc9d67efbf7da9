/*
 * Holds an amount kept as a String, with an id defaulting to 0.
 */
package com.soldedor.egov.data.model

data class Balance(
    val id: Long = 0,
    val amount: String
)
