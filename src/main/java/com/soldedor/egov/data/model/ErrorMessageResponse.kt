/*
 * Error body whose fields are all optional; errors maps each key to its list of messages.
 */
package com.soldedor.egov.data.model

data class ErrorMessageResponse(
    val message: String? = null,
    val status: Int? = null,
    val errors: HashMap<String, List<String>>? = null,
    val code: Int? = null
)
