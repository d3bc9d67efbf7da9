/*
 * Wraps a single required string value named data.
 */
package com.soldedor.egov.data.model

data class EIdForm(
    val data : String
)
