package notification

import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.data.model.Result

/**
 * The in-app notification groups, and marking them all read (getVersion).
 */
interface InAppNotificationRepository {
    suspend fun getInAppNotification(): Result<List<NotifEntity>>

    suspend fun getVersion(): Result<String>
}
