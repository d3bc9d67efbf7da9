/*
 * Wraps a notification page number as a one-entry parameter map keyed page.
 */
package com.soldedor.egov.data.model.notification

data class NotifFilterQuery(
    val page: String,
) {
    fun toMap() = mapOf(
        "page" to page,
    )
}
