/*
 * Top-level wrapper of a single-biller reply, with the Biller under data.
 */
package com.soldedor.egov.data.model

data class BillerResponse(
    val data: BillerData
)
