/*
 * Minimal pairing of a code with its description, both optional.
 */
package com.soldedor.egov.data.model.digitalid.response

data class DlCodeDescription(
    val code: String? = null,
    val description: String? = null
)
