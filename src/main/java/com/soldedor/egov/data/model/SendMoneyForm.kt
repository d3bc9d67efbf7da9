/*
 * Pairs a code with a merchant, and is Serializable through Java serialization.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class SendMoneyForm(
    val code: String,
    val merchant:String,
): Serializable
