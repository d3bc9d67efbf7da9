/*
 * Wraps a single Biller; BillerResponse holds it as its data value.
 */
package com.soldedor.egov.data.model

data class BillerData(
    val biller: Biller
)
