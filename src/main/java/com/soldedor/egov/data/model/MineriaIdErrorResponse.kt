/*
 * Error envelope with an error object, a status number and message lists keyed by name, all
 * optional.
 */
package com.soldedor.egov.data.model

import java.io.Serializable
import java.util.HashMap

data class MineriaIdErrorResponse(
    val message: MineriaIdError? = null,
    val status: Int? = null,
    val errors: HashMap<String, List<String>>? = null,
): Serializable
