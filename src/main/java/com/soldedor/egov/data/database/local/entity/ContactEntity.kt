/*
 * Holds a contact's number, type and availability time, all nullable.
 */
package com.soldedor.egov.data.database.local.entity

data class ContactEntity(
    val id: Long? = null,
    val timeAvailability: String? = null,
    val type: String? = null,
    val number: String? = null
)
