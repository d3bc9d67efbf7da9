/*
 * Serializable wrapper around one orderedList string, which is null when not supplied.
 */
package com.soldedor.egov.data.model.goid

import java.io.Serializable

data class GoIDProvisionMapperList(
    val orderedList: String? = null
) : Serializable
