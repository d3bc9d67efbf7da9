/*
 * Holds a buy-load request's mobile, network, amount and code, all kept as strings.
 */
package com.soldedor.egov.data.model

data class BuyLoadForm(
    val mobile: String,
    val network: String,
    val amount: String,
    val code: String,
)
