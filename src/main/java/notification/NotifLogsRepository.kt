/*
 * Declares a suspending lookup of in-app notification logs filtered by a query, returning the
 * matching entities in a Result.
 */
package notification

import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery

interface NotifLogsRepository {
    suspend fun getPaginatedInAppNotificationLogs(query: NotifFilterQuery): Result<List<NotifLogsEntity>>
}
