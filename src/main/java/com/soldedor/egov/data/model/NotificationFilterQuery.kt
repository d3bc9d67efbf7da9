/*
 * Carries the type and keyword for filtering notifications.
 */
package com.soldedor.egov.data.model

data class NotificationFilterQuery(
    val type: String,
    val keyword: String
) {
    /**
     * Ignores both fields and always returns an empty map.
     */
    fun toMap(): Map<String, String> = emptyMap()
}
