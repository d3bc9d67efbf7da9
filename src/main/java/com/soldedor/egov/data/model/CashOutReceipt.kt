/*
 * Holds a cash-out receipt as three non-null strings and implements Serializable.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class CashOutReceipt(
    val referenceNumber: String,
    val amount: String,
    val createdAt: String,
) : Serializable
