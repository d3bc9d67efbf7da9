/*
 * Bundles four string fields into one Serializable value passed as a unit.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class ScanDataModel(
    val amount: String,
    val code: String,
    val mobile: String,
    val referenceid: String,
) : Serializable
