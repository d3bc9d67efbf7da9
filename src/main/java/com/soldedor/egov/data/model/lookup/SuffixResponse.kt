/*
 * Wraps a lookup reply holding a numeric status, a message and a list of strings.
 */
package com.soldedor.egov.data.model.lookup

data class SuffixResponse(
    val status: Int,
    val message: String,
    val data: List<String>
)
