/*
 * Serializable holder of a payment reference number and amount, both kept as strings and both
 * optional.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class PreFilledPaymentForm(
    val referenceNo : String = "", val amount : String = ""
): Serializable
