/*
 * Holds nullable notification logs and converts them to local database entities.
 */
package com.soldedor.egov.data.model.notification

import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import java.io.Serializable

data class NotificationLogsData(
    val listings: List<NotificationLog>? = null
) : Serializable {

    fun convertNotificationLogsToEntity(): List<NotifLogsEntity> {
        // Null listings give an empty list.
        return listings?.map { it.toEntity() } ?: emptyList()
    }
}
