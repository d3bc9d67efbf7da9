/*
 * Describes one service by name, icon URL and code, with no logic.
 */
package com.soldedor.egov.data.model

data class ServiceModel(
    val name: String,
    val iconUrl: String,
    val code: String
)
