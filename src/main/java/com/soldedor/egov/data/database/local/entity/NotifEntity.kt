/*
 * Describes one notification group with its unread count, and reports whether its status marks it
 * inactive.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class NotifEntity(
    val id: Long? = null,
    val icon: String? = null,
    val name: String? = null,
    val code: String? = null,
    val status: String? = null,
    val unreadCount: Int? = null,
    val isForVerification: Int? = null
) : Serializable {
    fun hasNotActive(): Boolean {
        // Case-insensitive, so "inactive" matches too; a null status gives false.
        return (status?.uppercase() == "INACTIVE") || (status?.uppercase() == "IN-ACTIVE")
    }
}
