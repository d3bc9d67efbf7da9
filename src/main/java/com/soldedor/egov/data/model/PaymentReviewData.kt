/*
 * Holds one label and its text value, a row built by toReviewData.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class PaymentReviewData (
    val key: String,
    val value: String,
): Serializable
