/*
 * Wraps the e-docs listings and maps them to entities.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import java.io.Serializable

data class NotificationEdocsData (
    val listings: List<NotificationEdocs>? = null,
): Serializable{
  fun convertNotificationDocsToEntity(): List<NotifDocsEntity>{
    // A null listings yields an empty list, never null.
    return listings?.map { it.toEntity() } ?: emptyList()
  }
}
