/*
 * Holds one notification log entry; every field is nullable and defaults to null, so any subset
 * may be set.
 */
package com.soldedor.egov.data.database.local.entity

import java.io.Serializable

data class NotifLogsEntity(
    val id: Long? = null,
    val title: String? = null,
    val message: String? = null,
    val type: String? = null,
    val isUnRead: Int? = null,
    val createdAt: String? = null,
    val redirectIconUrl : String?= null
) : Serializable
