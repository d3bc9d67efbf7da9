/*
 * Plain record for one language entry, every field nullable and defaulting to null.
 */
package com.soldedor.egov.data.database.local.entity

data class LanguageEntity(
    val id: Long? = null,
    val key: String? = null,
    val label: String? = null,
    val value: String? = null,
)
