/*
 * Holds one update panel with an id, name, code and optional body.
 */
package com.soldedor.egov.data.model

data class Updates(
    val id: Int,
    val name: String,
    val code: String,
    val body: UpdatesBody?
)
